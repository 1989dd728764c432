/*
 * Reads a tab-separated file row by row through CSVReader and turns each row into one SQL update
 * on prn_prospecto, keyed by idprospecto. The statements go to numbered .sql files of 1000
 * statements each. Field quoting is switched off and the separator is set before the first read.
 */
package es.evnetix.io;

import es.evnetix.box.ElasticBox;
import es.evnetix.box.Utils;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

public class Main {

	public static void main(String[] args) throws Exception {
		String file = "C:\\Users\\sample.user\\Desktop\\gdpr\\BACKUP_FASE_2\\RECUPERA_29.csv";
		String fileUpdate = "C:\\Data\\MCdist\\data\\updates\\OfuscadosUpdate_29_";
		CSVReader cr = new CSVReader(file);
		cr.getCSVParameters().setFieldQuote("");
		cr.getCSVParameters().setSeparator("\t");
		// i counts rows already read, and j is the number of the next output file, starting at 1.
		int i = 0;
		int j = 1;
		BufferedOutputStream bos = null;
		ElasticBox box = null;
		while (null != (box = cr.read())) {
			// start a new output file every 1000 rows
			if (i++ % 1000 == 0) {
				// On the first row bos is still null, so nothing is closed; after that the
				// previous file is closed before the next opens, so rows 1–1000 go to _1.sql and
				// row 1001 starts _2.sql.
				if (bos != null) {
					bos.close();
				}
				// Prints i after its increment, so 1, 1001, 2001 and so on.
				System.out.println(i);
				bos = new BufferedOutputStream(new FileOutputStream(fileUpdate + (j++) + ".sql"));
			}
			//PROSPECT_CLIENT_NAME;PROSPECT_CLIENT_SURNAME1;PROSPECT_CLIENT_SURNAME2;PROSPECT_ADRESS_STREETNAME;PROSPECT_ADRESS_STREETNUMBER;PROSPECT_ADRESS_CITY;PROSPECT_ADRESS_EXTRA;PROSPECT_ADRESS_STREETTYPE
			StringBuilder sql = new StringBuilder("update prn_prospecto set ");
			sql.append(" NOMBRE = '"+quitaApos(box.getAsString("PROSPECT_CLIENT_NAME"))+"' ,");
			sql.append(" APELLIDO1 = '"+quitaApos(box.getAsString("PROSPECT_CLIENT_SURNAME1"))+"' ,");
			sql.append(" APELLIDO2 = '"+quitaApos(box.getAsString("PROSPECT_CLIENT_SURNAME2"))+"' ,");
			sql.append(" NOMBREVIA = '"+quitaApos(box.getAsString("PROSPECT_ADRESS_STREETNAME"))+"' ,");
			sql.append(" NUMVIA = '"+quitaApos(box.getAsString("PROSPECT_ADRESS_STREETNUMBER"))+"' ,");
			sql.append(" POBLACION = '"+quitaApos(box.getAsString("PROSPECT_ADRESS_CITY"))+"' ,");
			sql.append(" RESTOVIA = '"+quitaApos(box.getAsString("PROSPECT_ADRESS_EXTRA"))+"' ,");
			sql.append(" TIPOVIA = '"+quitaApos(box.getAsString("PROSPECT_ADRESS_STREETTYPE"))+"' ");
			sql.append(" where idprospecto = '" + quitaApos(box.getAsString("idprospecto")) + "';\n");
			// getBytes() encodes with the platform default charset.
			bos.write(sql.toString().getBytes());
		}
		cr.close();
		// With no rows read, bos stays null and no file is created.
		if (bos!=null) {
			bos.close();
		}

	}
	
	// removes apostrophes so values can be placed inside SQL quotes
	static String quitaApos (String cad) {
		// Every apostrophe is dropped, so "O'Neil" becomes "ONeil".
		return Utils.changeAll(cad, "'", "");
	}

}
