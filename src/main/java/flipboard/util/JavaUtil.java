/*
 * Collects the http and https URLs in a text, each ending before whitespace, an angle bracket or a
 * double quote; FLTextUtil.linkify places its clickable spans at the URLs returned here.
 */
package flipboard.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JavaUtil {
	private static final Pattern URL = Pattern.compile("https?://[^\\s<>\"]+");

	/** The URLs in the text from the index on, in order. */
	public static List<String> findUrls(String text, int from) {
		List<String> urls = new ArrayList<>();
		Matcher matcher = URL.matcher(text);
		int at = from;
		// Each search starts at the end of the last match, so matches never overlap; a from beyond
		// the text's length makes find throw.
		while (matcher.find(at)) {
			urls.add(matcher.group());
			at = matcher.end();
		}
		return urls;
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
