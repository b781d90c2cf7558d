package flipboard.settings;

import android.content.Context;
import android.content.SharedPreferences;

import flipboard.service.FlipboardManager;

/** Preferences kept apart for one part of the app, named after its class. */
public class Settings {
	public static SharedPreferences getPrefsFor(Class<?> part) {
		return FlipboardManager.instance.appContext.getSharedPreferences(part.getName(), Context.MODE_PRIVATE);
	}
}
