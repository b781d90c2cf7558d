package flipboard.service;

import android.content.Context;

import flipboard.util.Log;

/** Keeps the device's push registration in step with the user. */
public abstract class PushServiceManager {
	protected static final Log log = Log.getLog("push");

	protected final Context context;

	protected PushServiceManager(Context context) {
		this.context = context;
	}

	/** Only a signed-in user gets pushes. */
	protected boolean isUserValid(User user) {
		return user != null && !user.isAnonymous();
	}

	public abstract void updateRegistration(User user);

	public abstract void unregister(User user);

	public abstract boolean isRegisteredOnServer(Context context);
}
