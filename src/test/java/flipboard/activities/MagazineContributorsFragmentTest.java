/*
 * Tests the magazine contributors screen against ServerRule's content server, whose tables the
 * test reads and edits. A user signs in, opens the magazine's feed and taps "Contributors", and
 * the started screen is launched in its own controller. An editor opens profiles, follows, invites
 * through the toolbar and removes contributors behind an undo bar that holds back the server call.
 * A non-editor gets neither invite nor removal. A removal the server refuses shows an error toast
 * and restores the list.
 */
package flipboard.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import flipboard.ServerRule;
import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.service.FlipboardManager;
import flipboard.service.User;

/**
 * A 640dp-tall screen lets the list lay out every row as a child, so getChildAt reaches index 5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class MagazineContributorsFragmentTest {
	@Rule
	public final ServerRule rule = new ServerRule();
	private ActivityController<GenericFragmentActivity> controller;
	private ListView list;

	/**
	 * The contributors array of magazine-1 in the server's sections table; tests count it after
	 * removals and edit it to set up cases.
	 */
	private JsonArray serverContributors() {
		return rule.server.table("sections").getAsJsonObject("magazine-1").getAsJsonArray("contributors");
	}

	/** Signs in as the user and opens the magazine's contributors from its feed, as the app does. */
	private GenericFragmentActivity open(String uid) {
		FlipboardManager.instance.user = new User(uid);
		FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, new Intent().putExtra(FeedActivity.EXTRA_SECTION_ID, "magazine-1")).setup().get();
		// Waits for the Contributors text on screen and for the user's magazine-1 section to
		// report complete before tapping.
		ServerRule.await(() -> find(feed.getWindow().getDecorView(), "Contributors") != null && FlipboardManager.instance.user.getSection("magazine-1").isComplete());
		find(feed.getWindow().getDecorView(), "Contributors").performClick();
		// Robolectric only records a started activity, so its intent is read back and launched
		// here.
		controller = Robolectric.buildActivity(GenericFragmentActivity.class, shadowOf(feed).getNextStartedActivity()).setup();
		list = controller.get().findViewById(R.id.magazine_contributors_list_view);
		return controller.get();
	}

	/**
	 * Runs pending main-looper work first so the rows match the adapter; a row that is itself a
	 * text view is read whole, any other through its full-name view.
	 */
	private List<String> rows() {
		ShadowLooper.idleMainLooper();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.view_section_item_full_name))).getText().toString());
		}
		return rows;
	}

	/** The text view on screen showing the text, or null. */
	private static TextView find(View view, String text) {
		// Depth-first search: the first exact match in child order wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Runs the looper so a just-shown menu item or undo bar is in the tree; if no view shows the
	 * text, the click throws NullPointerException.
	 */
	private void tap(String text) {
		ShadowLooper.idleMainLooper();
		find(controller.get().getWindow().getDecorView(), text).performClick();
	}

	/**
	 * rows() runs the looper and fills the list, so the row at the index exists before the long
	 * press.
	 */
	private void longPress(int row) {
		rows();
		list.getChildAt(row).performLongClick();
	}

	@Test
	public void editorSeesRowsOpensProfilesInvitesAndRemovesWithUndo() {
		GenericFragmentActivity activity = open("1");
		// Indices 0 to 2 hold the owner label, the owner's name and the count; contributors start
		// at index 3.
		assertEquals(asList("Owner", "Ada Reader", "3 Contributors", "Ben Ito", "Cleo Park", "Dev Rao"), rows());
		list.getChildAt(3).performClick();
		assertEquals("profile/ben", shadowOf(activity).getNextStartedActivity().getStringExtra(FeedActivity.EXTRA_SECTION_ID));
		// Opened, the profile is not followed.
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		rows();
		assertEquals("Follow", ((TextView) list.getChildAt(3).findViewById(R.id.follow_button)).getText().toString());
		((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
		ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// The chooser carries the share intent under EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://flip.example/invite/"));

		TextView follow = list.getChildAt(5).findViewById(R.id.follow_button);
		follow.performClick();
		// The label changes at once; the server write is awaited next.
		assertEquals("Following", follow.getText().toString());
		ServerRule.await(() -> rule.server.table("users").getAsJsonObject("1").getAsJsonArray("sections").toString().contains("profile/dev"));

		// Removal waits for the undo bar to go.
		longPress(3);
		tap("Remove");
		// The row goes at once while the server still holds three contributors.
		assertEquals(asList("Owner", "Ada Reader", "3 Contributors", "Cleo Park", "Dev Rao"), rows());
		assertEquals(3, serverContributors().size());
		// Advancing four seconds lets the undo bar time out, after which both the local and the
		// server counts drop to two.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		ServerRule.await(() -> FlipboardManager.instance.user.getSection("magazine-1").contributors.size() == 2);
		assertEquals(2, serverContributors().size());

		// Undo brings the row back and sends nothing; a removal still waiting is sent on resume.
		longPress(3);
		tap("Remove");
		tap("Undo");
		assertEquals(asList("Owner", "Ada Reader", "2 Contributors", "Cleo Park", "Dev Rao"), rows());
		// With two contributors left, index 4 is the last one; its removal is still waiting when
		// pause and resume run.
		longPress(4);
		tap("Remove");
		controller.pause().resume();
		ServerRule.await(() -> serverContributors().size() == 1);
		// From three: the first removal left two, the undone one changed nothing, and this one
		// leaves cleo alone.
		assertEquals("cleo", serverContributors().get(0).getAsJsonObject().get("authorUsername").getAsString());
	}

	@Test
	public void nonEditorHasNoInviteAndNoRemoval() {
		// Adds magazine-1 to user 0's sections on the server before user 0 signs in.
		rule.server.table("users").getAsJsonObject("0").getAsJsonArray("sections").add("magazine-1");
		GenericFragmentActivity activity = open("0");
		rows();
		assertNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(1));
		// performLongClick returns false when no handler takes the press; the looper run then
		// shows that no Remove item appeared.
		assertFalse(list.getChildAt(3).performLongClick());
		ShadowLooper.idleMainLooper();
		assertNull(find(activity.getWindow().getDecorView(), "Remove"));
	}

	@Test
	public void failedRemovalShowsErrorAndRebuildsTheListWithOneContributor() {
		// Removing index 2 before index 1 keeps the indices valid, leaving one contributor and the
		// singular count "1 Contributor".
		serverContributors().remove(2);
		serverContributors().remove(1);
		open("1");
		assertEquals(asList("Owner", "Ada Reader", "1 Contributor", "Ben Ito"), rows());
		// Removed elsewhere meanwhile: the server refuses.
		serverContributors().remove(0);
		longPress(3);
		tap("Remove");
		// Left alone, the undo bar goes by itself and the removal is sent.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		// The toast only comes after the server's refusal arrives, so the test polls for it.
		ServerRule.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Something went wrong. Please try again.", ((FLToast) ShadowToast.getLatestToast()).getText().toString());
		assertEquals(asList("Owner", "Ada Reader", "1 Contributor", "Ben Ito"), rows());
	}
}
