/*
 * Receives Google Cloud Messaging callbacks for the app, using the sender ID from the current
 * config. A non-empty registration id goes to the GCM push manager, when one exists, for sending
 * to the notification server, and Helpshift is told of the registration. Incoming messages go to
 * Helpshift first. Any message it does not claim is built into a NotificationMessage from the
 * intent's string extras and shown. Errors are only logged.
 */
package flipboard.gcm;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import flipboard.json.JsonSerializationWrapper;
import flipboard.model.NotificationMessage;
import flipboard.notifications.NotificationIntentHelper;
import flipboard.service.FlipboardManager;
import flipboard.util.HelpshiftHelper;
import flipboard.util.Log;

public class FlipboardGCMIntentService extends GCMBaseIntentService {
	public static Log log = Log.getLog("gcm");
	
	public FlipboardGCMIntentService() {
		// The sender ID is read at construction, so FlipboardManager and its config must already
		// be set up when the system creates this service.
		super(FlipboardManager.instance.getConfigSetting().GoogleNotificationSenderID);
	}

	@Override
	public final void onError(String error) {
        log.print("Received error: " + error);
	}
	
    @Override
    protected final boolean onRecoverableError(Context context, String errorId) {
    	log.print("Received recoverable error: " + errorId);
        // The base class's answer decides whether the failed operation is retried.
        return super.onRecoverableError(context, errorId);
    }

	@Override
	protected final void onRegistered(String registrationId) {
		// A null or empty id is ignored entirely, including the Helpshift call.
		if (null != registrationId && registrationId.length() > 0) {
			GCMPushServiceManager pushServiceManager = GCMPushServiceManager.getInstance();
			if (null != pushServiceManager) {
				pushServiceManager.registerTokenWithServer(registrationId, FlipboardManager.instance.user);
			}
            HelpshiftHelper.onPushRegistered(this);
		}
	}

	@Override
	protected final void onUnregistered(String registrationId) {
	}

	@Override
	protected final void onMessage(Context context, Intent intent) {
        // A true result means Helpshift consumed the push, so no Flipboard notification is shown.
        if (HelpshiftHelper.handlePushIntent(this, intent)) {
            return;
        }
		NotificationMessage notificationMessage = parseNotificationMessage(intent);

		NotificationIntentHelper.showNotification(context, notificationMessage);
	}

	private static NotificationMessage parseNotificationMessage(Intent intent) {
		NotificationMessage notificationMessage = new NotificationMessage();
		notificationMessage.uid = intent.getStringExtra("uid");
		notificationMessage.alert = intent.getStringExtra("alert");
        notificationMessage.actionURL = intent.getStringExtra("actionURL");
        notificationMessage.ignoreUid = intent.getStringExtra("ignoreUid");
        notificationMessage.smallImage = intent.getStringExtra("smallImage");
        notificationMessage.largeImage = intent.getStringExtra("largeImage");
        // Long.parseLong throws on a missing (null) extra as well as on non-numeric text, so
        // either case logs the exception and yields 0; "12345" gives 12345L.
        notificationMessage.dateSent = extractLong(intent.getStringExtra("dateSent"), 0L);
        notificationMessage.usage_event_type = intent.getStringExtra("usage_event_type");
        notificationMessage.flab_cell_id = intent.getStringExtra("flab_cell_id");
        notificationMessage.flab_experiment_id = intent.getStringExtra("flab_experiment_id");
        notificationMessage.expireAt = extractLong(intent.getStringExtra("expireAt"), 0L);
        String groupJson = intent.getStringExtra("group");
        if (groupJson != null) {
            // The group arrives as JSON and is assigned only when present and parsed to non-null;
            // otherwise the field keeps its default.
            NotificationMessage.Group group = JsonSerializationWrapper.fromJson(groupJson, NotificationMessage.Group.class);
            if (group != null) {
                notificationMessage.group = group;
            }
        }
		return notificationMessage;
	}

    /**
     * Never throws on bad input: any NumberFormatException is logged and the given default is
     * returned instead.
     */
    private static long extractLong(String value, long defaultVal) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            Log.main.logException(e);
        }
        return defaultVal;
    }
}
