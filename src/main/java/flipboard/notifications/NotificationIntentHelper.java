/*
 * Turns a NotificationMessage into an Android notification on a single channel; tapping it opens
 * the message's URL or launches the app.
 */
package flipboard.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import flipboard.app.R;
import flipboard.model.NotificationMessage;

public class NotificationIntentHelper {
	static final String CHANNEL = "flipboard";

	/** Posts the message as a notification; a tap opens its actionURL, or the app without one. */
	public static void showNotification(Context context, NotificationMessage message) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists adds no second channel, so doing it before
		// each post keeps the channel present for the builder.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		// The launch intent can be null, which is why the content intent is set only when one
		// exists.
		Intent open = message.actionURL != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(message.actionURL)) : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Notification.Builder builder = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message.alert)
				.setWhen(message.dateSent * 1000)
				.setAutoCancel(true);
		if (open != null) {
			builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
		}
		if (message.group != null) {
			builder.setGroup(message.group.id);
		}
		// NotificationMessage does not override hashCode, so the id follows object identity and
		// separate message objects normally post separate notifications.
		manager.notify(message.hashCode(), builder.build());
	}
}
