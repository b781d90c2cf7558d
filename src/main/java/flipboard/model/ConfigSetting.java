package flipboard.model;

import java.util.List;

/**
 * The app's settings, read at start from res/raw/config.json (FlipboardManager.getConfig()).
 */
public class ConfigSetting {
	public String TermsOfUseURLString;
	public String PrivacyPolicyURLString;
	/** The content API's base URL; the "flap_base_url" preference overrides it. */
	public String FlapBaseURL;
	/** Where a new reader gets the app, linked from shared items. */
	public String SignupURLString;
	public String GoogleNotificationSenderID;
	/** Seconds a push registration stays fresh on the server. */
	public long NotificationIdRefreshOnServerInterval;
	/** The services the app knows (FlipboardManager.getConfigService). */
	public List<ConfigService> services;
	/** Where Kindle users subscribe, shown in the subscription banner. */
	public String NYTSubscribeLinkKindle;
	/** Seconds between the screensaver's feed fetches. */
	public long DaydreamFeedFetchInterval;
}
