/*
 * Opens the home feed for user "1", waits for the first item's view to be laid out, and anchors an
 * inline flip panel below it. Checks that flipping into a magazine posts the caption, the target
 * and a usage event. Also checks that refused flips and refused upload reservations show the right
 * toast and close the panel. Finally, a magazine made from the panel's create screen becomes the
 * flip target.
 */
package flipboard.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import contentserver.ContentServer;
import flipboard.ServerRule;
import flipboard.activities.FeedActivity;
import flipboard.app.R;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.service.User;
import flipboard.usage.UsageEvent;
import flipboard.util.SocialHelper;

@RunWith(RobolectricTestRunner.class)
public class InlineFlipTest {
	@Rule
	public ServerRule rule = new ServerRule();

	private FeedActivity activity;
	private Section section;
	private InlineFlipUIController controller;

	@Before
	public void openFlip() {
		FlipboardManager.instance.user = new User("1");
		activity = Robolectric.buildActivity(FeedActivity.class, new Intent().putExtra(FeedActivity.EXTRA_SECTION_ID, "home")).setup().get();
		// The assignment inside the condition keeps the section once home exists and has items.
		ServerRule.await(() -> (section = FlipboardManager.instance.user.getSection("home")) != null && section.hasItems());
		// Anchored below the item's view on the page, as a flip from the item opens it.
		ArrayList<View> shown = new ArrayList<>();
		ServerRule.await(() -> {
			shown.clear();
			// Searches the whole window for views that show the first item's title.
			activity.getWindow().getDecorView().findViewsWithText(shown, section.items.get(0).title, View.FIND_VIEWS_WITH_TEXT);
			// A height above zero means layout has run, so the panel gets a measured anchor.
			return !shown.isEmpty() && shown.get(0).getHeight() > 0;
		});
		// Kept so tests can pick a magazine or attach an image without going through the views.
		controller = SocialHelper.createInlineFlip(activity, shown.get(0), section, section.items.get(0), UsageEvent.FlipItemNavFrom.layout_button);
	}

	private String toast() {
		ServerRule.await(() -> ShadowToast.getLatestToast() != null);
		// Toasts here are the app's FLToast, whose text is read directly.
		return ((FLToast) ShadowToast.getLatestToast()).getText().toString();
	}

	@Test
	public void flipReachesServerWithCaptionAndUsage() {
		((EditText) activity.findViewById(R.id.inline_flip_caption)).setText("Worth a read");
		((LinearLayout) activity.findViewById(R.id.inline_flip_magazines)).getChildAt(0).performClick();
		// The compose request is read below without its own wait, so it has to arrive before the
		// usage report awaited here.
		ServerRule.await(() -> rule.server.received("/usage").size() == 1);
		ContentServer.Request flip = rule.server.received("/flip/compose").get(0);
		assertEquals("Worth a read", flip.string("text"));
		// The first magazine button targets magazine-1, the user's first magazine.
		assertEquals("magazine-1", flip.string("target"));
		assertEquals("flip", rule.server.received("/usage").get(0).string("action"));
		// A missing caption view means the panel closed after the flip.
		assertNull(activity.findViewById(R.id.inline_flip_caption));
	}

	@Test
	public void refusedFlipShowsOnlineOrOfflineMessage() {
		rule.server.route("/flip/compose", request -> {
			throw new IllegalArgumentException("refused");
		});
		InlineFlipUIController.selectMagazine(controller, FlipboardManager.instance.user.getMagazines().get(0));
		assertEquals(activity.getString(R.string.flip_failed), toast());

		// Cleared so toast() waits for the offline message instead of returning the first one.
		ShadowToast.reset();
		// A null active network makes the device read as offline, which selects the other message.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		InlineFlipUIController.selectMagazine(controller, FlipboardManager.instance.user.getMagazines().get(0));
		assertEquals(activity.getString(R.string.flip_failed_offline), toast());
	}

	@Test
	public void refusedReservationDismisses() {
		rule.server.route("/upload/reserve", request -> {
			throw new IllegalStateException("full");
		});
		// The image path is never read, because the reserve request fails first.
		controller.attachImage("/nowhere.png");
		assertEquals(activity.getString(R.string.upload_reserve_failed), toast());
		assertNull(activity.findViewById(R.id.inline_flip_caption));
	}

	@Test
	public void magazineMadeOnCreateScreenIsFlippedInto() {
		// On the default screen the panel's last button can be brought whole into view.
		View button = activity.findViewById(R.id.inline_flip_create_screen);
		// Idled so layout finishes before the button is measured.
		ShadowLooper.idleMainLooper();
		button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
		Rect visible = new Rect();
		// A visible height equal to the full height means no part of the button is clipped.
		assertTrue(button.getHeight() > 0 && button.getGlobalVisibleRect(visible) && visible.height() == button.getHeight());
		button.performClick();
		Intent create = shadowOf(activity).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(flipboard.activities.CreateMagazineActivity.class, create).setup().get();
		LinearLayout form = (LinearLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("Weekend");
		form.getChildAt(1).performClick();
		ServerRule.await(screen::isFinishing);
		// Hands the create screen's result to the feed activity, as the framework would when that
		// screen finishes.
		shadowOf(activity).receiveResult(create, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		ServerRule.await(() -> rule.server.received("/flip/compose").size() == 1);
		// The new magazine is second in the user's list, after magazine-1.
		assertEquals(FlipboardManager.instance.user.getMagazines().get(1).remoteid, rule.server.received("/flip/compose").get(0).string("target"));
	}
}
