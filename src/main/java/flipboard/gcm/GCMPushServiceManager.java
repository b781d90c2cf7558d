/*
 * Keeps the device's GCM registration id in step with the Flipboard notification server for a
 * user. updateRegistration is the entry point. For a valid user it sends a known id to the server,
 * or asks GCM for a new one after device, manifest and permission checks. For an invalid user it
 * unregisters from GCM and the server, unless the manager is set to retain the registration.
 * Server results are kept in GCMRegistrar's registered-on-server flag, and the id is cached in a
 * field.
 */
package flipboard.gcm;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.android.gcm.GCMRegistrar;

import flipboard.model.ConfigSetting;
import flipboard.service.Flap;
import flipboard.service.FlapClientResponseListener;
import flipboard.service.FlapNetworkException;
import flipboard.service.FlipboardManager;
import flipboard.service.NotificationServiceResponse;
import flipboard.service.PushServiceManager;
import flipboard.service.User;
import flipboard.util.AndroidUtil;
import flipboard.util.Log;

public class GCMPushServiceManager extends PushServiceManager {

    /**
     * Cached id; while it is null or empty, getRegistrationId reloads it from GCMRegistrar. It is
     * cleared after a GCM unregister.
     */
    private String registrationId = null;

    public GCMPushServiceManager(Context context) {
        super(context);
    }

    @Override
    public final void updateRegistration(User user) {
        // Local copy read once at the start; the unregister branch below still passes it to the
        // server after the field is cleared.
        String registrationId = getRegistrationId();
        if (isUserValid(user)) {
            if (!TextUtils.isEmpty(registrationId)) {
                // With a known id, the server registration is sent again on every call.
                registerTokenWithServer(registrationId, user);
            } else {
                ConfigSetting configSetting = FlipboardManager.instance.getConfigSetting();
                if (isUserValid(user)) {
                    try {
                        // checkDevice throws when the device cannot use GCM, and checkManifest
                        // throws when the manifest lacks the required GCM entries; either one
                        // stops registration after logging.
                        GCMRegistrar.checkDevice(context);
                    } catch (UnsupportedOperationException e) {
                        Log.main.logException(e);
                        return;
                    }
                    try {
                        GCMRegistrar.checkManifest(context);
                    } catch (IllegalStateException e) {
                        Log.main.logException(e);
                        return;
                    }
                    // Third gate: without the receive permission, GCM is reported unsupported and
                    // nothing is registered.
                    boolean isSupported = AndroidUtil.hasPermission(context, "com.google.android.c2dm.permission.RECEIVE");
                    if (!isSupported) {
                        Log.main.print("GCM not supported. Device does not have GCM receive permission");
                    } else if (TextUtils.isEmpty(registrationId)) {
                        // The new id arrives later through the intent service's onRegistered
                        // callback, which passes it to registerTokenWithServer.
                        GCMRegistrar.register(context, configSetting.GoogleNotificationSenderID);
                    } else {
                        if (!GCMRegistrar.isRegisteredOnServer(context)) {
							registerTokenWithServer(registrationId, user);
                        }
                    }
                }
            }
        } else if (!FlipboardManager.instance.retainPushRegistration && !TextUtils.isEmpty(registrationId)) {
            // Reached for an invalid user unless retainPushRegistration is set.
            // GCMRegistrar.unregister runs only when the device and manifest checks pass.
            if(isGcmAvailable()) {
                GCMRegistrar.unregister(this.context);
                // The id is dead once unregistered; the next valid user registers a new one.
                this.registrationId = null;
            }
            // unregisterTokenFromServer clears the registered flag, but its server request runs
            // only for a valid user, which this branch has already ruled out.
            if (GCMRegistrar.isRegisteredOnServer(this.context))
                unregisterTokenFromServer(registrationId, user);
        }
    }

    @Override
    public final void unregister(User user) {
        // Only the server side is undone, and only for a valid user with an id; the GCM
        // registration and the cached id remain.
        String registrationId = getRegistrationId();
        if ((isUserValid(user)) && (!TextUtils.isEmpty(registrationId))) {
            unregisterTokenFromServer(registrationId, user);
        }
    }

    @Override
    public final boolean isRegisteredOnServer(Context context) {
        // Reports the flag set by the server callbacks, subject to the lifespan stored in
        // registerTokenWithServer.
        return GCMRegistrar.isRegisteredOnServer(context);
    }
    
    /**
     * Returns null, with a warning, when the manager is missing or of another type, so callers
     * must check for null.
     */
    static GCMPushServiceManager getInstance() {
    	PushServiceManager pushServiceManager = FlipboardManager.instance.pushServiceManager;
    	GCMPushServiceManager gcmPushServiceManager = null;
    	if (null != pushServiceManager && pushServiceManager instanceof GCMPushServiceManager) {    		
    		gcmPushServiceManager = (GCMPushServiceManager) pushServiceManager;
    	} else {
    		log.warn("GCMPushServiceManager not available");
    	}
    	return gcmPushServiceManager;
    }

    /**
     * The id is read from GCMRegistrar only while the cache is empty; it is cleared when the device
     * unregisters.
     */
    private String getRegistrationId() {
        if (TextUtils.isEmpty(registrationId)) {
                registrationId = GCMRegistrar.getRegistrationId(context);
        }
        return registrationId;
    }

    /**
     * True only when both checkDevice and checkManifest pass without throwing.
     */
    private boolean isGcmAvailable() {
        boolean available = false;
        try {
            GCMRegistrar.checkDevice(context);
        } catch (UnsupportedOperationException e) {
            return available;
        }
        try {
            GCMRegistrar.checkManifest(context);
            available = true;
        } catch (IllegalStateException e) {

        }
        return available;
    }

    /**
     * Package-private so the intent service can send an id received in onRegistered. The lifespan
     * is stored before the request, and the asynchronous response later sets the registered flag.
     */
    final void registerTokenWithServer(String regId, User user) {
        // register id with the server only if the user is valid
        if (isUserValid(user)) {
            ConfigSetting configSetting = FlipboardManager.instance.getConfigSetting();
            // The interval is in seconds, so 86400 gives 86400000 ms. A value of zero or less
            // falls back to a week.
            if (configSetting.NotificationIdRefreshOnServerInterval > 0L) {
            	GCMRegistrar.setRegisterOnServerLifespan(context, 1000L * configSetting.NotificationIdRefreshOnServerInterval);
            } else {
            	GCMRegistrar.setRegisterOnServerLifespan(context, DateUtils.WEEK_IN_MILLIS);
            }
            new Flap.NotificationRequest(FlipboardManager.instance, user).register(regId, new FlapClientResponseListener<NotificationServiceResponse>() {

                @Override
                public void onSuccess(NotificationServiceResponse response) {
                    super.onSuccess(response);
                    //server return success
                    GCMRegistrar.setRegisteredOnServer(context, true);
                }

                @Override
                public void onFailure(FlapNetworkException error) {
                    super.onFailure(error);
                    // A failed request marks the id unregistered, so isRegisteredOnServer reports
                    // false afterward.
                    GCMRegistrar.setRegisteredOnServer(context, false);
                }
            });
        }
    }

    /**
     * The flag is cleared up front, so it reads false even when no request is sent or the request
     * fails.
     */
    private void unregisterTokenFromServer(String regId, User user) {
        //mark the token as no longer registered on the server
        GCMRegistrar.setRegisteredOnServer(context, false);
        if (isUserValid(user)) {
            //unregister the stored token from server
            new Flap.NotificationRequest(FlipboardManager.instance, user).unregister(regId, new FlapClientResponseListener<NotificationServiceResponse>() {

                @Override
                public void onSuccess(NotificationServiceResponse response) {
                    super.onSuccess(response);
                    // server return success
                    GCMRegistrar.setRegisteredOnServer(context, false);
                }

                @Override
                public void onFailure(FlapNetworkException error) {
                    // Failure leaves the flag as it was already cleared above.
                    super.onFailure(error);
                }
            });
        }
    }
}
