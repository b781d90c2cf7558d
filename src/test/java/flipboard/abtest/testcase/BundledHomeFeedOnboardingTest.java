/*
 * Checks BundledHomeFeedOnboarding on a device that has onboarded before, with ServerRule's
 * content server. The device is outside the test group and needs no onboarding. The first-launch
 * flag is stored but not reported. Ending the first launch leaves an alarm that posts the comeback
 * notification. Asking for default sections reaches the server once.
 */
package flipboard.abtest.testcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import flipboard.ServerRule;
import flipboard.service.FlipboardManager;

@RunWith(RobolectricTestRunner.class)
public class BundledHomeFeedOnboardingTest {
	@Rule
	public ServerRule rule = new ServerRule();

	@Test
	public void disabledGroupTakesEveryUdidAndFirstLaunchEndsWithComebackNotification() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = FlipboardManager.instance.sharedPreferences;
		prefs.edit().putBoolean("has_onboarded_before", true).commit();
		assertFalse(BundledHomeFeedOnboarding.isInTestGroup());
		assertFalse(BundledHomeFeedOnboarding.needsOnboarding());

		// The preference is written even though isFirstLaunchInHomeFeed still answers false for
		// this device.
		BundledHomeFeedOnboarding.setFirstLaunch(true);
		assertTrue(prefs.getBoolean("in_home_feed_first_launch", false));
		assertFalse(BundledHomeFeedOnboarding.isFirstLaunchInHomeFeed());
		BundledHomeFeedOnboarding.markFirstLaunchDone();
		assertFalse(prefs.getBoolean("in_home_feed_first_launch", true));
		// The notification is posted only after the next scheduled alarm is fired by hand and the
		// main looper runs the work it queued.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		ShadowLooper.idleMainLooper();
		Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("New stories are waiting in your home feed", posted.extras.getString(Notification.EXTRA_TEXT));

		BundledHomeFeedOnboarding.requestDefaultSections();
		// Polls until the server has logged exactly one request to /sections/default.
		ServerRule.await(() -> rule.server.received("/sections/default").size() == 1);
	}
}
