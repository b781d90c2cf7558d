/*
 * Opens the feed activity on sections served by the test server and drives section-level actions:
 * accepting invites, hints, commentary, sharing, ads, audio playback and the debug menu. Results
 * are checked through the requests the server recorded, and through dialogs and toasts. The
 * helpers read the controller and activity fields that open() sets.
 */
package flipboard.gui.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import flipboard.ServerRule;
import flipboard.activities.FeedActivity;
import flipboard.activities.ItemShareOptionsFragment;
import flipboard.activities.JsonExplorerActivity;
import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.model.FeedItem;
import flipboard.model.Invite;
import flipboard.model.Magazine;
import flipboard.service.FlipboardManager;
import flipboard.service.HintManager;
import flipboard.service.Section;
import flipboard.service.User;

@RunWith(RobolectricTestRunner.class)
public class SectionActionsTest {
	@Rule
	public ServerRule rule = new ServerRule();

	private ActivityController<FeedActivity> controller;
	private FeedActivity activity;

	/**
	 * Sets the signed-in user, opens the feed on one section and waits until the fragment has the
	 * given number of pages, end page included; tech, for example, opens with 4.
	 */
	private SectionFragment open(String uid, String sectionId, int pages) {
		FlipboardManager.instance.user = new User(uid);
		controller = Robolectric.buildActivity(FeedActivity.class, new Intent().putExtra(FeedActivity.EXTRA_SECTION_ID, sectionId)).setup();
		activity = controller.get();
		// Both controller and activity are set above, and every other helper reads them, so open
		// must run first.
		ServerRule.await(() -> fragment() != null && fragment().groups.size() == pages);
		return fragment();
	}

	private SectionFragment fragment() {
		// The section fragment is the one placed in the content container.
		return (SectionFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private static AlertDialog dialog() {
		// Waits until the latest dialog is a showing AlertDialog; once that dialog is dismissed,
		// the next call waits for a new one.
		ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void awaitToast(String text) {
		ServerRule.await(() -> ShadowToast.getLatestToast() instanceof FLToast && text.equals(((FLToast) ShadowToast.getLatestToast()).getText().toString()));
	}

	private int received(String path) {
		return rule.server.received(path).size();
	}

	private void offline() {
		// A null active network makes the app read as offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void inviteIsAcceptedAtTheNextUpdateAndFailureIsTold() {
		SectionFragment fragment = open("1", "magazine-1", 2);
		Invite invite = new Invite();
		invite.title = "Ada's Picks";
		// Notifying only queues the invite, as the zero count below shows; it is sent on the next
		// refresh.
		fragment.section.notifyObservers(Section.Message.ACCEPT_INVITE, invite);
		assertEquals(0, received("/invite/accept"));
		fragment.section.refresh(false, null, null);
		assertEquals("You are now a contributor to Ada's Picks.", shadowOf(dialog()).getMessage().toString());
		JsonArray contributors = rule.server.table("sections").getAsJsonObject("magazine-1").getAsJsonArray("contributors");
		// The accepting user's uid "1" is appended last to the magazine's contributors.
		assertEquals("1", contributors.get(contributors.size() - 1).getAsJsonObject().get("authorUsername").getAsString());
		// Dismissed so the next dialog() waits for the failure dialog instead of returning this
		// one.
		dialog().dismiss();

		offline();
		fragment.section.notifyObservers(Section.Message.ACCEPT_INVITE, invite);
		fragment.section.refresh(false, null, null);
		assertEquals(activity.getString(R.string.accept_invite_failed_title), shadowOf(dialog()).getTitle().toString());
		assertEquals(activity.getString(R.string.accept_invite_failed_message), shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void hintsShowOnceOnTheHomeSectionAndATouchHidesTheFlipHint() {
		// The field is static, so the finally block puts it back to 0 to keep other tests
		// unaffected.
		HintManager.hintMode = 2;
		try {
			SectionFragment fragment = open("0", "home", 3);
			// The screen's one toast shows the home tab hint, then the flip hint.
			assertEquals(2, shadowOf(activity.getApplication()).getShownToasts().stream().filter(toast -> toast == activity.getToast()).count());
			// The flip hint is the one shown last.
			assertEquals(activity.getString(R.string.flip_or_tap_hint), ((FLToast) ShadowToast.getLatestToast()).getText().toString());
			long now = SystemClock.uptimeMillis();
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
				// A down at x 250, then a move and an up at x 50, all at y 200: a leftward drag
				// across the pages.
				fragment.flipTransitionViews.dispatchTouchEvent(MotionEvent.obtain(now, now, action, action == MotionEvent.ACTION_DOWN ? 250 : 50, 200, 0));
			}
			assertTrue(shadowOf(activity.getToast()).isCancelled());
			// The fragment drops its reference to the cancelled hint.
			assertEquals(null, fragment.touchHint);
		} finally {
			HintManager.hintMode = 0;
		}
	}

	@Test
	public void commentaryIsPostedThenThePublicMagazineRefreshesAndAPrivateOneCloses() {
		SectionFragment fragment = open("1", "magazine-1", 2);
		fragment.submitCommentary("Great picks", FlipboardManager.instance.user.getMagazines().get(0));
		// Confirming the dialog sends the commentary.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A second section request means the public magazine refreshed after the post.
		ServerRule.await(() -> received("/section") == 2);
		assertEquals("Great picks", rule.server.received("/section/commentary").get(0).string("text"));

		Magazine hidden = new Magazine();
		// For a private magazine, confirming finishes the activity instead of refreshing.
		hidden.magazineVisibility = "private";
		fragment.submitCommentary("Quiet picks", hidden);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ServerRule.await(() -> activity.isFinishing());
	}

	@Test
	public void sharingTheSectionShowsItsShareOptions() {
		SectionFragment fragment = open("0", "home", 3);
		fragment.shareButton.performClick();
		// Sharing shows a toast with the section title before the share options appear.
		awaitToast("Shared Cover Stories");
		ServerRule.await(() -> activity.getSupportFragmentManager().findFragmentByTag("item_share_options") != null);
		FeedItem shared = ((ItemShareOptionsFragment) activity.getSupportFragmentManager().findFragmentByTag("item_share_options")).item;
		// The shared item's source URL is the server URL followed by "/s/" and the section id.
		assertEquals(rule.server.url() + "/s/home", shared.sourceURL);
		assertEquals("section", shared.type);
	}

	@Test
	public void adReceivedBecomesAPageWithoutScrubberUnlessItHasNoCreative() {
		// Two page ads for tech, each allowed after one page; only the second has a creative.
		rule.server.table("ads").add("tech", JsonParser.parseString("[{ad_type: 'page', min_pages_before_shown: 1},"
				+ "{ad_type: 'page', min_pages_before_shown: 1, creative: 'https://ads.example/1.png'}]"));
		SectionFragment fragment = open("0", "tech", 4);
		fragment.flipTransitionViews.flipTo(1);
		// Flipping past the first page triggers one ad query.
		ServerRule.await(() -> received("/ads/query") == 1);
		fragment.flipTransitionViews.flipTo(2);
		// The ad goes in as a fifth group at index 3, ahead of the end page; before it, tech had
		// pages 0 to 2 plus the end page, four in all.
		ServerRule.await(() -> fragment.groups.size() == 5);
		assertTrue(fragment.groups.get(3) instanceof Group$AdGroup);
		fragment.flipTransitionViews.flipTo(3);
		assertTrue(fragment.flipTransitionViews.getViewAt(3) instanceof SectionAdPage);
		// The scrubber is hidden while an ad page is shown.
		assertEquals(View.INVISIBLE, fragment.scrubber.getVisibility());
		// Made again with the view, the ad keeps its page.
		fragment.flipTransitionViews.flipTo(2);
		ShadowLooper.idleMainLooper();
		// Flipping away and back does not insert a second ad group.
		assertEquals(5, fragment.groups.size());
		// Recreating rebuilds the views, and the fragment captured above is awaited until it holds
		// five views again.
		controller.recreate();
		ServerRule.await(() -> fragment.flipTransitionViews.getFlippableViews().size() == 5);
		assertTrue(fragment.flipTransitionViews.getViewAt(3) instanceof SectionAdPage);
		// Let go two pages away and made again, or made again on it, the ad page keeps its ad.
		fragment.flipTransitionViews.flipTo(1);
		fragment.flipTransitionViews.flipTo(3);
		assertTrue(fragment.flipTransitionViews.getViewAt(3) instanceof SectionAdPage);
		assertEquals(View.INVISIBLE, fragment.scrubber.getVisibility());
		// Recreated while the ad page is shown, the page must still hold the ad and keep the
		// scrubber hidden.
		controller.recreate();
		ServerRule.await(() -> fragment.flipTransitionViews.getFlippableViews().size() == 5);
		assertTrue(fragment.flipTransitionViews.getViewAt(3) instanceof SectionAdPage);
		assertEquals(View.INVISIBLE, fragment.scrubber.getVisibility());
	}

	@Test
	public void facebookNativeAdIsQueuedAndToldWhileTheScreenIsThere() {
		rule.server.table("ads").add("tech", JsonParser.parseString("[{ad_type: 'native_facebook', placement_id: 'p1'}]"));
		SectionFragment fragment = open("0", "tech", 4);
		fragment.flipTransitionViews.flipTo(1);
		// The toast reports that no ad came back and that a fake one is inserted.
		awaitToast("No ad from Facebook, inserting fake ad");
		// Queue size taken while the screen exists, to compare after the screen is destroyed.
		int queued = fragment.adItems.size();
		// One that comes after the screen went is queued with no toast.
		controller.pause().stop().destroy();
		flipboard.model.Ad ad = new flipboard.model.Ad();
		ad.ad_type = "native_facebook";
		// Inserted directly after destroy, with only the ad type set.
		fragment.insertNativeAd(ad);
		ShadowLooper.idleMainLooper();
		// The ad is still queued, making one more than before.
		assertEquals(queued + 1, fragment.adItems.size());
	}

	@Test
	public void playerStatesReachThePagesAndErrorsAreTold() {
		SectionFragment fragment = open("0", "tech", 4);
		// The first page's third item and the first item of page index 2.
		FeedItem first = fragment.groups.get(0).items.get(2);
		FeedItem song = fragment.groups.get(2).items.get(0);
		for (FeedItem item : new FeedItem[] {first, song}) {
			// Fake media of 60000 ms duration with no preparation delay, so play prepares at once.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.sourceURL), new ShadowMediaPlayer.MediaInfo(60000, 0));
			fragment.audioManager.play(item);
			// Idled so each play's state changes reach the pages before the next play starts.
			ShadowLooper.idleMainLooper();
		}
		// Starting the song replaces the first item in the audio view.
		assertFalse(fragment.audioView.getText().toString().contains(first.title));
		// The song's page is made once the song plays.
		fragment.flipTransitionViews.flipTo(2);
		SectionPage page = (SectionPage) fragment.flipTransitionViews.getViewAt(2);
		// The page's item view background carries the playing colour.
		assertEquals(SectionPage.AUDIO_PLAYING, ((android.graphics.drawable.ColorDrawable) page.getChildAt(1).getBackground()).getColor());
		// 3 is AudioManager.STREAM_MUSIC, so the volume keys control playback.
		assertEquals(3, activity.getVolumeControlStream());
		assertEquals(View.VISIBLE, fragment.audioView.getVisibility());

		FeedItem broken = fragment.groups.get(0).items.get(1);
		// Preparing this source now throws, which drives the error path.
		ShadowMediaPlayer.addException(DataSource.toDataSource(broken.sourceURL), new IOException("unreachable"));
		fragment.audioManager.play(broken);
		awaitToast(activity.getString(R.string.audio_error));
		// The audio view hides after an error.
		assertEquals(View.GONE, fragment.audioView.getVisibility());
		// The same failure while offline switches to the offline message.
		offline();
		fragment.audioManager.play(broken);
		awaitToast(activity.getString(R.string.audio_error_offline));
	}

	@Test
	public void debugMenuOpensTheJsonExplorerAndRefreshes() {
		// Developer mode lets a long press open the debug menu.
		FlipboardManager.instance.developerMode = true;
		SectionFragment fragment = open("0", "tech", 4);
		// Child 1 of the first page is the first item's view.
		View itemView = ((SectionPage) fragment.flipTransitionViews.getViewAt(0)).getChildAt(1);
		assertTrue(itemView.performLongClick());
		shadowOf(dialog()).clickOnItem(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// tech-0 is the id of tech's first item.
		assertEquals("tech-0", intent.getStringExtra("feedItemId"));
		JsonExplorerActivity explorer = Robolectric.buildActivity(JsonExplorerActivity.class, intent).setup().get();
		// The explorer's first content child holds the JSON text view as its first child.
		TextView json = (TextView) ((ViewGroup) ((ViewGroup) explorer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertTrue(json.getText().toString().contains("\"id\": \"tech-0\""));

		// Counted first so the refresh shows up as exactly one more request.
		int syncs = received("/user/sections");
		itemView.performLongClick();
		// Menu item 5 opens a dialog whose negative button starts the refresh.
		shadowOf(dialog()).clickOnItem(5);
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		awaitToast("Refreshed");
		assertEquals(syncs + 1, received("/user/sections"));
		// Two section requests: the first load and the refresh.
		assertEquals(2, received("/section"));
	}
}
