package flipboard.util;

import android.content.Context;
import android.content.Intent;

/** The support desk's push hooks. */
public class HelpshiftHelper {
	/** The desk is told that this device now takes pushes. */
	public static void onPushRegistered(Context context) {
		context.getSharedPreferences("helpshift", Context.MODE_PRIVATE).edit().putBoolean("push_registered", true).apply();
	}

	/** A push from the desk is its own: it carries origin "helpshift". */
	public static boolean handlePushIntent(Context context, Intent intent) {
		return "helpshift".equals(intent.getStringExtra("origin"));
	}
}
