/*
 * Writes to android.util.Log under a tag of "flipboard." plus the given name, at info, warning or
 * error level; a throwable is logged as its string together with its stack trace.
 */
package flipboard.util;

/**
 * A named log over android.util.Log; messages are formatted with Format.format.
 */
public class Log {
	public static final Log main = getLog("main");

	private final String name;

	private Log(String name) {
		this.name = name;
	}

	public static Log getLog(String name) {
		// Each call makes a new Log, so getLog("main") gives the tag "flipboard.main".
		return new Log("flipboard." + name);
	}

	public void print(String message, Object... args) {
		android.util.Log.i(name, Format.format(message, args));
	}

	public void log(String message, Object... args) {
		print(message, args);
	}

	public void warning(String message, Object... args) {
		android.util.Log.w(name, Format.format(message, args));
	}

	/**
	 * The message is logged as written and never formatted.
	 */
	public void warn(String message) {
		android.util.Log.w(name, message);
	}

	public void error(Throwable e) {
		android.util.Log.e(name, String.valueOf(e), e);
	}

	public void logException(Throwable e) {
		error(e);
	}
}
