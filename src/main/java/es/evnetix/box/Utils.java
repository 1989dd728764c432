package es.evnetix.box;

public class Utils {

	// replaces every occurrence of from in cad, literally, by to
	public static String changeAll(String cad, String from, String to) {
		return cad.replace(from, to);
	}

}
