/*
 * Reads a delimited text file one row per call: the first line becomes the column names, and each
 * later line becomes an ElasticBox from those names to its fields. Splitting reads the shared
 * CSVParameters, so settings must be changed before the first read to apply to the header.
 */
package es.evnetix.io;

import es.evnetix.box.ElasticBox;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public class CSVReader {

	private BufferedReader reader;
	private CSVParameters parameters = new CSVParameters();
	private String[] header;

	public CSVReader(String file) throws IOException {
		reader = new BufferedReader(new FileReader(file));
	}

	public CSVParameters getCSVParameters() {
		return parameters;
	}

	// returns the next row keyed by the header line's column names, or null at the end of the file
	public ElasticBox read() throws IOException {
		String line = reader.readLine();
		// On the first call only, the header uses up a line, so the row returned is the one after
		// it; a header-only file returns null.
		if (header == null && line != null) {
			header = split(line);
			line = reader.readLine();
		}
		if (line == null) {
			return null;
		}
		String[] fields = split(line);
		ElasticBox box = new ElasticBox();
		// Stops at the shorter array, so extra fields are dropped and missing trailing columns are
		// absent rather than empty.
		for (int k = 0; k < header.length && k < fields.length; k++) {
			box.put(header[k], fields[k]);
		}
		return box;
	}

	private String[] split(String line) {
		// Pattern.quote makes "|" split literally instead of acting as a regex alternation; the -1
		// limit keeps trailing empty fields, so "a;" gives two fields.
		String[] fields = line.split(Pattern.quote(parameters.separator), -1);
		String q = parameters.fieldQuote;
		for (int k = 0; k < fields.length; k++) {
			String f = fields[k];
			// The length check leaves a field that is only one quote, such as "\"", unchanged.
			if (!q.isEmpty() && f.length() >= 2 * q.length() && f.startsWith(q) && f.endsWith(q)) {
				fields[k] = f.substring(q.length(), f.length() - q.length());
			}
		}
		return fields;
	}

	public void close() throws IOException {
		reader.close();
	}

}
