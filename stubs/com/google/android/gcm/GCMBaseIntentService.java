/*
 * Stand-in for Google Cloud Messaging's client library (not served): the app's push intent service
 * base. It turns the registration and message intents that GCMRegistrar delivers into the callbacks
 * the app overrides.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService-" + (senderIds.length > 0 ? senderIds[0] : ""));
	}

	public abstract void onError(String error);

	protected abstract void onRegistered(String registrationId);

	protected abstract void onUnregistered(String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	/** A recoverable error; true lets the library retry. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (ACTION_RECEIVE.equals(intent.getAction())) {
			onMessage(this, intent);
		} else if (ACTION_REGISTRATION.equals(intent.getAction())) {
			String error = intent.getStringExtra("error");
			String unregistered = intent.getStringExtra("unregistered");
			if ("SERVICE_NOT_AVAILABLE".equals(error)) {
				onRecoverableError(this, error);
			} else if (error != null) {
				onError(error);
			} else if (unregistered != null) {
				GCMRegistrar.store(this, "");
				onUnregistered(unregistered);
			} else {
				String id = intent.getStringExtra("registration_id");
				GCMRegistrar.store(this, id);
				onRegistered(id);
			}
		}
	}
}
