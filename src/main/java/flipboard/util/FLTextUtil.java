package flipboard.util;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.util.List;

import flipboard.model.FeedSectionLink;
import flipboard.service.Section;

public class FLTextUtil {
	/**
	 * The text with each URL and each section link's title (from the index on) made clickable; a
	 * section link opens its section. Null when the text has nothing to link.
	 */
	public static SpannableString linkify(Context context, String text, List<FeedSectionLink> links, final Bundle sourceNavigationParameters, int from) {
		if (text == null) {
			return null;
		}
		SpannableString linked = new SpannableString(text);
		boolean found = false;
		int searchFrom = from;
		for (String url : JavaUtil.findUrls(text, from)) {
			int start = text.indexOf(url, searchFrom);
			linked.setSpan(new URLSpan(url), start, start + url.length(), 0);
			searchFrom = start + url.length();
			found = true;
		}
		if (links != null) {
			for (final FeedSectionLink link : links) {
				int start = link.title != null && link.remoteid != null ? text.indexOf(link.title, from) : -1;
				if (start >= 0) {
					linked.setSpan(new ClickableSpan() {
						@Override
						public void onClick(View view) {
							SocialHelper.openSectionLink(new Section(link), view.getContext(), sourceNavigationParameters);
						}
					}, start, start + link.title.length(), 0);
					found = true;
				}
			}
		}
		return found ? linked : null;
	}
}
