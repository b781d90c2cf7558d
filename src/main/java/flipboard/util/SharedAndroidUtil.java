package flipboard.util;

import android.content.Context;

public class SharedAndroidUtil {
	/** Whether the user went through onboarding on this device before: the "has_onboarded_before" setting. */
	public static boolean hasOnboardedBefore(Context context) {
		return context.getSharedPreferences("flipboard_settings", Context.MODE_PRIVATE).getBoolean("has_onboarded_before", false);
	}
}
