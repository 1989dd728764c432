package es.evnetix.box;

import java.util.HashMap;

// one row's values keyed by column name
public class ElasticBox extends HashMap<String, String> {

	public String getAsString(String key) {
		return get(key);
	}

}
