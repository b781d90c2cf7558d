package flipboard.model;

/**
 * The app's settings, read at start from res/raw/config.json (FlipboardManager.getConfig()).
 */
public class ConfigSetting {
	public String TermsOfUseURLString;
	public String PrivacyPolicyURLString;
	/** The content API's base URL; the "flap_base_url" preference overrides it. */
	public String FlapBaseURL;
	public String GoogleNotificationSenderID;
	/** Seconds a push registration stays fresh on the server. */
	public long NotificationIdRefreshOnServerInterval;
}
