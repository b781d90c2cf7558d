/*
 * Starts the dream service through the same binder calls the system makes, with a proxy standing
 * in as the dream manager. It then checks that a running dream resumes a paused network, hides the
 * top bar and fills its section rows. It also checks that detaching pauses the network again only
 * when no app activity has been opened.
 */
package flipboard.daydream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IRemoteCallback;
import android.service.dreams.DreamActivity;
import android.service.dreams.DreamService;
import android.service.dreams.IDreamManager;
import android.service.dreams.IDreamService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;

import flipboard.ServerRule;
import flipboard.activities.FeedActivity;
import flipboard.app.R;
import flipboard.io.NetworkManager;

@RunWith(RobolectricTestRunner.class)
public class FlipboardDreamTest {
	@Rule
	public ServerRule rule = new ServerRule();
	/**
	 * Set by the proxy when attach asks for the window activity; it stays null until then.
	 */
	private Intent window;
	/**
	 * Kept so a test can detach the same dream that dream() started.
	 */
	private IDreamService binder;

	/** Starts a dream as Android does: binds and attaches it, then opens the window activity it asks for. */
	private FlipboardDream dream() throws Exception {
		ShadowServiceManager.addBinderService(DreamService.DREAM_SERVICE, IDreamManager.class, (IDreamManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IDreamManager.class}, (proxy, method, args) -> {
			if (method.getName().equals("startDreamActivity")) {
				window = (Intent) args[0];
			}
			// Methods returning boolean get false, because null cannot be unboxed to a primitive;
			// every other call returns null.
			return method.getReturnType() == boolean.class ? false : null;
		}));
		FlipboardDream dream = Robolectric.buildService(FlipboardDream.class).create().get();
		binder = IDreamService.Stub.asInterface(dream.onBind(new Intent(DreamService.SERVICE_INTERFACE)));
		binder.attach(new Binder(), false, false, new IRemoteCallback.Stub() {
			@Override
			public void sendResult(Bundle data) {
			}
		});
		// Attach posts its work, so the looper must idle before window is set; without this the
		// activity below would be built from a null intent.
		ShadowLooper.idleMainLooper();
		Robolectric.buildActivity(DreamActivity.class, window).setup();
		ShadowLooper.idleMainLooper();
		return dream;
	}

	@Test
	public void dreamShowsSectionsAndPausesNetworkOnlyWhenAppInactive() throws Exception {
		// Paused first so the next assertion shows that the dream resumed it.
		NetworkManager.instance.pause();
		FlipboardDream dream = dream();
		assertFalse(NetworkManager.instance.isPaused());
		assertEquals(View.GONE, dream.findViewById(R.id.top_bar).getVisibility());
		ViewGroup rows = dream.findViewById(R.id.container_day_dream);
		ServerRule.await(() -> rows.getChildCount() == 2);
		assertEquals("Cover Stories", ((TextView) rows.getChildAt(0)).getText().toString());
		binder.detach();
		ShadowLooper.idleMainLooper();
		assertTrue(NetworkManager.instance.isPaused());

		// Once the feed screen has fetched its section, the app counts as active, so the second
		// dream's detach leaves the network running.
		Robolectric.buildActivity(FeedActivity.class).setup();
		ServerRule.await(() -> !rule.server.received("/section").isEmpty());
		// Rebinding replaces window and binder with the new dream's.
		dream();
		binder.detach();
		ShadowLooper.idleMainLooper();
		assertFalse(NetworkManager.instance.isPaused());
	}
}
