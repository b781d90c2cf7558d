/*
 * Stand-in for Google Cloud Messaging's registrar (not served). The device side of GCM is not
 * rebuilt: register mints a registration id here and delivers it to the app's intent service as GCM
 * would; the id and the "registered on server" flag are kept in SharedPreferences.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private static final long DEFAULT_LIFESPAN = 604800000L;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	/** GCM needs no more than the stand-in has. */
	public static void checkDevice(Context context) {
	}

	/** The app must declare a service for GCM's registration intents. */
	public static void checkManifest(Context context) {
		if (context.getPackageManager().queryIntentServices(intent(context, GCMBaseIntentService.ACTION_REGISTRATION), 0).isEmpty()) {
			throw new IllegalStateException("No service handles " + GCMBaseIntentService.ACTION_REGISTRATION);
		}
	}

	public static void register(Context context, String... senderIds) {
		context.startService(intent(context, GCMBaseIntentService.ACTION_REGISTRATION).putExtra("registration_id", "gcm-" + UUID.randomUUID()));
	}

	/** Unregisters the device. */
	public static void unregister(Context context) {
		context.startService(intent(context, GCMBaseIntentService.ACTION_REGISTRATION).putExtra("unregistered", getRegistrationId(context)));
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	/** Whether the id is registered on the app's server and the registration has not expired. */
	public static boolean isRegisteredOnServer(Context context) {
		SharedPreferences prefs = prefs(context);
		return prefs.getBoolean("onServer", false) && System.currentTimeMillis() < prefs.getLong("onServerExpirationTime", 0);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		long lifespan = prefs(context).getLong("onServerLifeSpan", DEFAULT_LIFESPAN);
		prefs(context).edit().putBoolean("onServer", flag).putLong("onServerExpirationTime", System.currentTimeMillis() + lifespan).apply();
	}

	public static void setRegisterOnServerLifespan(Context context, long lifespan) {
		prefs(context).edit().putLong("onServerLifeSpan", lifespan).apply();
	}

	static void store(Context context, String id) {
		prefs(context).edit().putString("regId", id).apply();
	}

	private static Intent intent(Context context, String action) {
		return new Intent(action).setPackage(context.getPackageName());
	}
}
