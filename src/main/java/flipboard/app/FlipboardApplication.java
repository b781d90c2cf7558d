package flipboard.app;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import flipboard.service.FlipboardManager;
import flipboard.util.AppStateHelper;

public class FlipboardApplication extends Application {
	public static FlipboardApplication instance;

	/** When this build was made, from build.properties that the build writes. */
	public String buildDate;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Properties build = new Properties();
		try (InputStream in = FlipboardApplication.class.getResourceAsStream("/build.properties")) {
			build.load(in);
		} catch (IOException e) {
			flipboard.util.Log.main.error(e);
		}
		buildDate = build.getProperty("build.date");
		AppStateHelper.start(this);
		FlipboardManager.instance = new FlipboardManager(this);
		flipboard.abtest.Experiments.loadServerExperiments(FlipboardManager.instance.sharedPreferences);
		FlipboardManager.instance.pushServiceManager.updateRegistration(FlipboardManager.instance.user);
	}

	/** A phone's screen is under 600dp on its smaller side. */
	public boolean isPhone() {
		return getResources().getConfiguration().smallestScreenWidthDp < 600;
	}

	/** A/B tests run unless the "ab_test_enabled" setting turns them off. */
	public boolean isAbTestEnabled() {
		return FlipboardManager.instance.sharedPreferences.getBoolean("ab_test_enabled", true);
	}
}
