/*
 * Holds the literal field separator and optional quote string CSVReader uses.
 */
package es.evnetix.io;

public class CSVParameters {

	String separator = ";";
	// "" means no quoting
	String fieldQuote = "\"";

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public void setFieldQuote(String fieldQuote) {
		this.fieldQuote = fieldQuote;
	}

}
