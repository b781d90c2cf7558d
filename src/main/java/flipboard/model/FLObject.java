/*
 * Holds a JSON object as an insertion-ordered map whose getters coerce values loosely; toString
 * serializes it back to JSON.
 */
package flipboard.model;

import java.util.LinkedHashMap;
import java.util.Map;

import flipboard.json.JsonSerializationWrapper;

/** A JSON object as it comes from the server or the preferences. */
public class FLObject extends LinkedHashMap<String, Object> {
	public FLObject() {
	}

	public FLObject(Map<String, ?> values) {
		super(values);
	}

	@SuppressWarnings("unchecked")
	public FLObject getObject(String key) {
		Object value = get(key);
		// A nested map comes back as a new FLObject copy, so edits to it don't reach this map; any
		// non-map value gives null.
		return value instanceof Map ? new FLObject((Map<String, ?>) value) : null;
	}

	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String defaultValue) {
		Object value = get(key);
		return value != null ? value.toString() : defaultValue;
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		Object value = get(key);
		// Non-Boolean values go through Boolean.parseBoolean, so "TRUE" gives true and the number
		// 1 gives false; only an absent or null value gets the default.
		return value instanceof Boolean ? (Boolean) value : value != null ? Boolean.parseBoolean(value.toString()) : defaultValue;
	}

	@Override
	public String toString() {
		return JsonSerializationWrapper.toJson(this);
	}
}
