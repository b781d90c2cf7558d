/*
 * Schedules a one-shot alarm a day ahead whose broadcast reaches Receiver, which builds a local
 * NotificationMessage from the comeback string and the current time and hands it to
 * NotificationIntentHelper to post.
 */
package flipboard.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import flipboard.app.R;
import flipboard.model.NotificationMessage;
import flipboard.service.FlipboardManager;

/** Brings the user back: a notification a day after the first launch in the home feed. */
public class ComebackNotificationManager {
	public static void schedule() {
		Context context = FlipboardManager.instance.appContext;
		// Request code 0 and a plain intent make each call match the same PendingIntent, so a
		// later schedule replaces the pending alarm rather than adding one.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(context, Receiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, operation);
	}

	/** Posts the comeback notification when the alarm fires. */
	public static class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			NotificationMessage message = new NotificationMessage();
			message.alert = context.getString(R.string.comeback_notification);
			// Seconds, since showNotification multiplies dateSent by 1000.
			message.dateSent = System.currentTimeMillis() / 1000;
			NotificationIntentHelper.showNotification(context, message);
		}
	}
}
