package flipboard.json;

import com.google.gson.Gson;

import java.io.Reader;

/** JSON to and from the app's model classes, by field name. */
public class JsonSerializationWrapper {
	private static final Gson gson = new Gson();

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	public static <T> T fromJson(Reader json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
