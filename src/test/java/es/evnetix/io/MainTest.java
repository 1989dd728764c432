/*
 * Runs Main on a tab-separated file at a fixed path and checks the SQL update files it writes, and
 * checks CSVReader's splitting on its own. Each test writes its own input, and clean deletes the
 * input and both output files afterwards, so one test never sees another's files.
 */
package es.evnetix.io;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;

public class MainTest {

	static final String IN = "C:\\Users\\sample.user\\Desktop\\gdpr\\BACKUP_FASE_2\\RECUPERA_29.csv";
	static final String OUT = "C:\\Data\\MCdist\\data\\updates\\OfuscadosUpdate_29_";
	/**
	 * Nine columns; each row line in the first test ends with a tab, so its ninth field,
	 * PROSPECT_ADRESS_STREETTYPE, is empty and shows as TIPOVIA = ''.
	 */
	static final String HEADER = "PROSPECT_CLIENT_SURNAME2\tidprospecto\tPROSPECT_CLIENT_NAME\tPROSPECT_CLIENT_SURNAME1\tPROSPECT_ADRESS_STREETNAME\tPROSPECT_ADRESS_STREETNUMBER\tPROSPECT_ADRESS_CITY\tPROSPECT_ADRESS_EXTRA\tPROSPECT_ADRESS_STREETTYPE\r\n";

	@After
	public void clean() {
		new File(IN).delete();
		new File(OUT + "1.sql").delete();
		new File(OUT + "2.sql").delete();
	}

	@Test
	public void writesThousandUpdatesPerFile() throws Exception {
		StringBuilder in = new StringBuilder(HEADER);
		// Rows 1 to 1001: the first 1000 are expected in file 1, and row 1001 alone in file 2.
		for (int k = 1; k <= 1001; k++) {
			in.append("s2\t" + k + "\tO'Neil\"\ts1\tst\t7\tcity\textra\t\r\n");
		}
		Files.writeString(Path.of(IN), in);
		Main.main(null);
		assertEquals(1000, Files.readAllLines(Path.of(OUT + "1.sql")).size());
		// The expected text has the apostrophe dropped from O'Neil" while the trailing double
		// quote stays.
		assertEquals("update prn_prospecto set  NOMBRE = 'ONeil\"' , APELLIDO1 = 's1' , APELLIDO2 = 's2' , NOMBREVIA = 'st' , NUMVIA = '7' , POBLACION = 'city' , RESTOVIA = 'extra' , TIPOVIA = ''  where idprospecto = '1001';\n",
				Files.readString(Path.of(OUT + "2.sql")));
	}

	@Test
	public void headerOnlyWritesNoFile() throws Exception {
		Files.writeString(Path.of(IN), HEADER);
		Main.main(null);
		assertFalse(new File(OUT + "1.sql").exists());
	}

	@Test
	public void readerSplitsLiterallyAndTakesQuotesOff() throws Exception {
		// The quoted "1" under column a must come back without quotes.
		Files.writeString(Path.of(IN), "a|b\n\"1\"|2\n");
		CSVReader cr = new CSVReader(IN);
		cr.getCSVParameters().setSeparator("|");
		assertEquals("1", cr.read().getAsString("a"));
		cr.close();
	}

}
