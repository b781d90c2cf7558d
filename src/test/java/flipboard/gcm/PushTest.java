/*
 * Tests push registration end to end against the test server. The push manager starts a
 * registration intent, which is fed back into the intent service; the service stores the id
 * locally and posts it to the registrations table, and unregistering removes it. Other tests cover
 * a refused registration, a logged-out user with a stored id, incoming messages becoming
 * notifications, and server errors reaching a request observer. ServerRule.await polls for the
 * work that finishes asynchronously.
 */
package flipboard.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import flipboard.ServerRule;
import flipboard.activities.CreateAccountActivity;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;
import flipboard.service.User;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Rule
	public ServerRule rule = new ServerRule();

	private final Context context = RuntimeEnvironment.getApplication();
	private final FlipboardManager manager = FlipboardManager.instance;

	private void deliver(Intent intent) {
		// Runs a single start command, start id 1, on a fresh service, as the system does when an
		// intent is delivered.
		Robolectric.buildService(FlipboardGCMIntentService.class, intent).create().startCommand(0, 1);
	}

	private JsonArray tokens() {
		// The table is keyed by user uid; returning an empty array for a user with no entry lets
		// callers test for size 0 without a null check.
		return rule.server.table("registrations").has("1") ? rule.server.table("registrations").getAsJsonArray("1") : new JsonArray();
	}

	@Test
	public void registrationReachesServerAndUnregisterRemovesIt() {
		manager.user = new User("1");
		// Each test here that expects a registration request grants the receive permission first.
		shadowOf((Application) context).grantPermissions("com.google.android.c2dm.permission.RECEIVE");
		manager.pushServiceManager.updateRegistration(manager.user);
		Intent registration = shadowOf((Application) context).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", registration.getAction());
		deliver(registration);
		ServerRule.await(() -> GCMRegistrar.isRegisteredOnServer(context));
		// The started intent itself carries the id; the server and the local store must both end
		// up with this same value.
		String token = registration.getStringExtra("registration_id");
		assertEquals(token, tokens().get(0).getAsString());
		assertEquals(token, GCMRegistrar.getRegistrationId(context));

		manager.pushServiceManager.unregister(manager.user);
		// Removal is asynchronous, so the wait ends only when the user's token list is empty.
		ServerRule.await(() -> tokens().size() == 0);
		assertFalse(GCMRegistrar.isRegisteredOnServer(context));
	}

	@Test
	public void signingInRegistersTheNewUser() {
		shadowOf((Application) context).grantPermissions("com.google.android.c2dm.permission.RECEIVE");
		ViewGroup form = (ViewGroup) Robolectric.buildActivity(CreateAccountActivity.class).setup().get().<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("ada@example.com");
		((EditText) form.getChildAt(1)).setText("secret");
		form.getChildAt(2).performClick();
		// Sign-in finishes asynchronously, so the registration intent is awaited rather than read
		// at once.
		ServerRule.await(() -> shadowOf((Application) context).peekNextStartedService() != null);
		Intent registration = shadowOf((Application) context).getNextStartedService();
		deliver(registration);
		// Read after delivery, because signing in set a new user, and that user's uid keys the
		// table.
		String uid = manager.user.uid;
		ServerRule.await(() -> rule.server.table("registrations").has(uid));
		assertEquals(registration.getStringExtra("registration_id"), rule.server.table("registrations").getAsJsonArray(uid).get(0).getAsString());
	}

	@Test
	public void refusedRegistrationLeavesFlagFalse() {
		manager.user = new User("99");
		// The flag is set to true first, so the wait proves that delivering the refused
		// registration cleared it.
		GCMRegistrar.setRegisteredOnServer(context, true);
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "abc"));
		ServerRule.await(() -> !GCMRegistrar.isRegisteredOnServer(context));
		// Exactly one register request shows the post was sent once.
		assertEquals(1, rule.server.received("/notifications/register").size());
	}

	@Test
	public void loggedOutUserWithStoredIdUnregisters() {
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "abc"));
		// Delivering the registration stores the id even with no user signed in.
		ServerRule.await(() -> "abc".equals(GCMRegistrar.getRegistrationId(context)));
		GCMRegistrar.setRegisteredOnServer(context, true);
		GCMPushServiceManager pushManager = new GCMPushServiceManager(context);
		// Per the test name, uid "0" is the logged-out user. Updating with it while an id is
		// stored starts an unregister and clears the on-server flag at once.
		pushManager.updateRegistration(new User("0"));
		Intent unregistered = shadowOf((Application) context).getNextStartedService();
		assertEquals("abc", unregistered.getStringExtra("unregistered"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(context));
		// A user signing in afterwards gets a new id, not the dead one.
		deliver(unregistered);
		// Delivering the unregister result empties the stored id.
		ServerRule.await(() -> GCMRegistrar.getRegistrationId(context).isEmpty());
		shadowOf((Application) context).grantPermissions("com.google.android.c2dm.permission.RECEIVE");
		pushManager.updateRegistration(new User("1"));
		assertTrue(shadowOf((Application) context).getNextStartedService().hasExtra("registration_id"));
	}

	@Test
	public void messageBecomesNotificationUnlessHelpshiftTakesIt() {
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("origin", "helpshift").putExtra("alert", "desk"));
		// A dateSent that is not a date still yields a notification. The helpshift message before
		// it yields none, so the count settles at one.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "New stories").putExtra("dateSent", "x"));
		ServerRule.await(() -> shadowOf(notifications).size() == 1);
		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("New stories", posted.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void clientErrorsReachTheObserver() {
		// Null means no callback yet; any result, including success, sets a string that the
		// assertion can show.
		AtomicReference<String> failure = new AtomicReference<>();
		Flap.TypedResultObserver observer = new Flap.TypedResultObserver() {
			@Override
			public void notifySuccess(Object result) {
				failure.set("success");
			}

			@Override
			public void notifyFailure(String message) {
				failure.set(message);
			}
		};
		// An unrouted path fails with the server's own message.
		Flap.send("/nowhere", manager.user, null, observer);
		ServerRule.await(() -> failure.get() != null);
		assertEquals("no such path: /nowhere", failure.get());

		// Reset so the next wait sees only the second request's result.
		failure.set(null);
		// A handler that throws passes its exception message to notifyFailure.
		rule.server.route("/broken", request -> {
			throw new IllegalStateException("down");
		});
		Flap.send("/broken", manager.user, null, observer);
		ServerRule.await(() -> failure.get() != null);
		assertEquals("down", failure.get());
	}
}
