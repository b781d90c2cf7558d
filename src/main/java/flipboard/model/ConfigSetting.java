package flipboard.model;

/**
 * The app's settings, read at start from res/raw/config.json (FlipboardManager.getConfig()).
 */
public class ConfigSetting {
	public String TermsOfUseURLString;
	public String PrivacyPolicyURLString;
}
