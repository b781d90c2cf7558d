package flipboard.util;

import java.util.Locale;

public class Format {
	/** String.format in the root locale; a message without arguments is returned as it is. */
	public static String format(String format, Object... args) {
		if (args == null || args.length == 0) {
			return format;
		}
		return String.format(Locale.ROOT, format, args);
	}
}
