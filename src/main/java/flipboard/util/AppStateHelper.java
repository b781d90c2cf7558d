package flipboard.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import flipboard.activities.FlipboardActivity;
import flipboard.io.NetworkManager;

/**
 * Knows whether the app is in the foreground: one of its screens (a FlipboardActivity) is resumed;
 * the window Android opens for a dream is not one. FlipboardApplication starts it.
 */
public class AppStateHelper implements Application.ActivityLifecycleCallbacks {
	private static AppStateHelper instance;
	private int resumed;

	public static AppStateHelper getInstance() {
		return instance;
	}

	/** Makes the app's helper and has it follow the app's activities. */
	public static void start(Application application) {
		instance = new AppStateHelper();
		application.registerActivityLifecycleCallbacks(instance);
	}

	public boolean isActive() {
		return resumed > 0;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (activity instanceof FlipboardActivity) {
			resumed++;
			// A dream that ended while the app was in the background left the network paused.
			NetworkManager.instance.resume();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (activity instanceof FlipboardActivity) {
			resumed--;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
