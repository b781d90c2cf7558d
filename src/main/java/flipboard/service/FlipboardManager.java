package flipboard.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStreamReader;
import java.util.UUID;

import flipboard.app.R;
import flipboard.gcm.GCMPushServiceManager;
import flipboard.json.JsonSerializationWrapper;
import flipboard.model.ConfigSetting;

/**
 * The app's state: preferences, the user and the config. Created by FlipboardApplication at start.
 */
public class FlipboardManager {
	public static FlipboardManager instance;

	public final Context appContext;
	public final SharedPreferences sharedPreferences;
	public final String udid;
	public String buildTag;
	public boolean developerMode;
	public User user;
	public PushServiceManager pushServiceManager;
	/** Keeps the push registration when no valid user is signed in. */
	public boolean retainPushRegistration;
	private final ConfigSetting config;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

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

	public ConfigSetting getConfigSetting() {
		return config;
	}

	public static boolean isLoggedIn() { return !instance.user.isAnonymous(); }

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
}
