package flipboard.service;

import net.hockeyapp.android.CrashManagerListener;

/** Describes the app's state in the crash reports saved through HockeyApp. */
public class FlCrashListener extends CrashManagerListener {
	@Override
	public String getDescription() {
		FlipboardManager manager = FlipboardManager.instance;
		return "udid: " + manager.udid + "\nuid: " + manager.user.uid;
	}
}
