package flipboard.util;

import android.app.Activity;
import android.content.Intent;

import flipboard.activities.ServiceLoginActivity;

public class ActivityUtil {
	/** Opens the sign-in screen for the app's own service. */
	public static void openLogin(Activity activity) {
		activity.startActivity(new Intent(activity, ServiceLoginActivity.class).putExtra("service", "flipboard"));
	}
}
