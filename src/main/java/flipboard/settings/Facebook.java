package flipboard.settings;

/** The user's choices for sharing through Facebook. */
public class Facebook {
	/** Keeps the answer to "share likes?", so it is asked once. */
	public static void setOpenGraphAutoshareActionsEnabled(boolean enabled) {
		Settings.getPrefsFor(Facebook.class).edit().putBoolean("implicit_share_facebook", enabled).apply();
	}
}
