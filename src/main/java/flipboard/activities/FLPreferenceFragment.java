package flipboard.activities;

/** The app's settings screen's keys. */
public class FLPreferenceFragment {
	/** The preference counting how often the user was asked to follow the app on a service. */
	public static String getFollowPromptKey(String serviceId, String uid) {
		return "follow_prompt_count_" + serviceId + "_" + uid;
	}
}
