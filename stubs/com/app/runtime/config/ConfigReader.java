package com.app.runtime.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host runtime's config reader: KEY=VALUE entries separated by ';'. A null or
 * empty config holds no entries.
 */
public class ConfigReader {
	private final Map<String, String> values = new HashMap<String, String>();

	public ConfigReader(String cfg) {
		if (cfg == null)
			return;
		for (String entry : cfg.split(";")) {
			int eq = entry.indexOf('=');
			if (eq > 0)
				values.put(entry.substring(0, eq), entry.substring(eq + 1));
		}
	}

	/** The value of key, or null when the config does not hold it. */
	public String getValue(String key) {
		return values.get(key);
	}
}
