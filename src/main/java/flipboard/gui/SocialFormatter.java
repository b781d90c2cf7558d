/*
 * Each method loads a string resource and fills its placeholder with the service's name through
 * Format.format; the three messages differ only in the resource they start from.
 */
package flipboard.gui;

import android.content.Context;

import flipboard.app.R;
import flipboard.model.ConfigService;
import flipboard.util.Format;

/** The texts of social actions, worded for the service they go through. */
public class SocialFormatter {
	/**
	 * A null service throws a NullPointerException at getName, before any text is made.
	 */
	public static String getLikeLoginMessage(Context context, ConfigService service) {
		return Format.format(context.getString(R.string.like_login_message), service.getName());
	}

	public static String getShareLoginMessage(Context context, ConfigService service) {
		return Format.format(context.getString(R.string.share_login_message), service.getName());
	}

	public static String getActionFailedMessage(Context context, ConfigService service) {
		return Format.format(context.getString(R.string.action_failed_message), service.getName());
	}
}
