package flipboard.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;

import java.io.InputStreamReader;
import java.util.Timer;
import java.util.UUID;

import flipboard.app.R;
import flipboard.gcm.GCMPushServiceManager;
import flipboard.json.JsonSerializationWrapper;
import flipboard.model.ConfigService;
import flipboard.model.ConfigSetting;
import flipboard.service.audio.FLAudioManager;

/**
 * The app's state: preferences, the user and the config. Created by FlipboardApplication at start.
 */
public class FlipboardManager {
	public static FlipboardManager instance;
	/** Subscriptions to services may be offered; on in this build. */
	public static boolean subscriptionsEnabled = true;
	/** The device is an Amazon Kindle. */
	public static final boolean isKindle = "Amazon".equalsIgnoreCase(Build.MANUFACTURER);

	public final Context appContext;
	public final SharedPreferences sharedPreferences;
	public final String udid;
	public String buildTag;
	public boolean developerMode;
	public User user;
	public PushServiceManager pushServiceManager;
	/** Keeps the push registration when no valid user is signed in. */
	public boolean retainPushRegistration;
	/** Client test 85 sets it. */
	public boolean singleGridEnabled;
	public final Typeface typeface = Typeface.DEFAULT;
	public final Typeface regularTypeface = Typeface.DEFAULT;
	public final Typeface boldTypeface = Typeface.DEFAULT_BOLD;
	/** True while the user's data is being replaced by a sync. */
	boolean busy;
	private final ConfigSetting config;
	/** Runs the app's scheduled work on its own thread. */
	public final Timer timer = new Timer("flipboard", true);
	private final Flap flap = new Flap();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private FLAudioManager audioManager;

	public FlipboardManager(Context context) {
		appContext = context.getApplicationContext();
		sharedPreferences = appContext.getSharedPreferences("flipboard_settings", Context.MODE_PRIVATE);
		String id = sharedPreferences.getString("udid", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sharedPreferences.edit().putString("udid", id).apply();
		}
		udid = id;
		developerMode = sharedPreferences.getBoolean("developer_mode", false);
		config = JsonSerializationWrapper.fromJson(new InputStreamReader(appContext.getResources().openRawResource(R.raw.config)), ConfigSetting.class);
		user = new User(sharedPreferences.getString("uid", "0"));
		pushServiceManager = new GCMPushServiceManager(appContext);
	}

	public ConfigSetting getConfig() {
		return config;
	}

	public Flap getFlap() {
		return flap;
	}

	public boolean isBusy() {
		return busy;
	}

	public static String getSignupUrl() {
		return instance.config.SignupURLString;
	}

	/** A restricted profile may not add accounts, so sign-ins and links that add sections are off. */
	public static boolean isRestricted() {
		UserManager users = (UserManager) instance.appContext.getSystemService(Context.USER_SERVICE);
		return users.getUserRestrictions().getBoolean(UserManager.DISALLOW_MODIFY_ACCOUNTS);
	}

	public ConfigSetting getConfigSetting() {
		return config;
	}

	/** The config's service with the id; when the config has none, a service of that id and nothing more. */
	public ConfigService getConfigService(String id) {
		for (ConfigService service : config.services) {
			if (service.id.equals(id)) {
				return service;
			}
		}
		ConfigService service = new ConfigService();
		service.id = id;
		return service;
	}

	/** Whether the user has signed in: the user is not anonymous. */
	public static boolean isLoggedIn() {
		return !instance.user.isAnonymous();
	}

	/** Why a request to the service failed. */
	public static class ServiceRequestError extends Exception {
		public ServiceRequestError(String message) {
			super(message);
		}
	}

	/** Runs the runnable on the main thread, after what is already queued there. */
	public void postOnMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public void runOnUiThread(Runnable runnable) {
		postOnMainThread(runnable);
	}

	public void postOnUiThread(Runnable runnable) {
		postOnMainThread(runnable);
	}

	public void post(Runnable runnable) {
		postOnMainThread(runnable);
	}

	public void postNamedOnMainThread(String name, Runnable runnable) {
		postOnMainThread(runnable);
	}

	public void runOnUIThreadAfterRender(String name, Runnable runnable) {
		postOnMainThread(runnable);
	}

	/** The app's audio manager, made on first use, on the main thread. */
	public FLAudioManager getAudioManager() {
		if (audioManager == null) {
			audioManager = new FLAudioManager();
		}
		return audioManager;
	}

	/** Makes the user the app's user, fetches the user's sections, accounts and magazines again and moves the push registration to the user. */
	public void updateUser(User user) {
		this.user = user;
		user.sync();
		pushServiceManager.updateRegistration(user);
	}
}
