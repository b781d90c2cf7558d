/*
 * Opens the feed screen on sections served by the test server and checks paging. Covers flipping
 * and the scrubber, loading more near the end, the end page, new items put in front on refresh, an
 * empty section, items hidden through the event bus, and opening on another section's item.
 * Grouper.nextGroup is also tested directly. open() sets the controller that fragment() and the
 * recreate calls use.
 */
package flipboard.gui.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flipboard.ServerRule;
import flipboard.activities.FeedActivity;
import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.gui.section.item.PostItemPhone;
import flipboard.gui.section.item.PostItemView;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;

@RunWith(RobolectricTestRunner.class)
public class SectionFragmentTest {
	@Rule
	public ServerRule rule = new ServerRule();

	private ActivityController<FeedActivity> controller;

	private SectionFragment open(String sectionId, int pages) {
		return open(new Intent().putExtra(FeedActivity.EXTRA_SECTION_ID, sectionId), pages);
	}

	private SectionFragment open(Intent intent, int pages) {
		controller = Robolectric.buildActivity(FeedActivity.class, intent).setup();
		// Waits until the fragment is attached and has exactly the given number of groups, end
		// page included.
		ServerRule.await(() -> fragment() != null && fragment().groups.size() == pages);
		return fragment();
	}

	private SectionFragment fragment() {
		return (SectionFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private static String text(SectionFragment fragment, int page) {
		// Child 1 of a page is its item view.
		View view = ((SectionPage) fragment.flipTransitionViews.getViewAt(page)).getChildAt(1);
		// Post items keep their text in the phone layout's content view; any other item view is
		// read as a text view itself.
		return ((TextView) (view instanceof PostItemView ? ((PostItemPhone) ((PostItemView) view).getItemLayout()).contentView : view)).getText().toString();
	}

	private static String toast() {
		return ((FLToast) ShadowToast.getLatestToast()).getText().toString();
	}

	/**
	 * A 200 px leftward drag over 100 ms at one height: down at x 250, move to 150, up at 50.
	 */
	private static void swipeLeft(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 200, 0));
	}

	@Test
	public void feedFlipsLoadsMoreAndEndsWithEndPage() {
		// home: 24 items served 10 at a time; three items a page, the tenth waits for more.
		SectionFragment fragment = open("home", 3);
		// The first page leads with home's first item.
		assertTrue(text(fragment, 0).startsWith("Rain returns to the valley"));
		swipeLeft(fragment.flipTransitionViews);
		// The swipe moves the flip view, the fragment's page index and the scrubber together to
		// page 1.
		assertEquals(1, fragment.flipTransitionViews.getCurrentViewIndex());
		assertEquals(1, fragment.currentPageIndex);
		assertEquals(1, fragment.scrubber.getPosition());
		// Near the end the next items are fetched and paged.
		ServerRule.await(() -> fragment.groups.size() == 6);
		// Two section requests: the first ten items and the next ten. That makes 20 items, six
		// full pages and two items waiting.
		assertEquals(2, rule.server.received("/section").size());
		// Flipped forward, the pages ahead are made before they are reached.
		fragment.flipTransitionViews.flipTo(2);
		ShadowLooper.idleMainLooper();
		// Page 4 already exists although only page 2 is shown.
		assertTrue(fragment.flipTransitionViews.getViewAt(4) != null);
		fragment.scrubber.rightLabel.performClick();
		// The right label jumps to the last loaded page, index 5.
		assertEquals(5, fragment.currentPageIndex);
		ServerRule.await(() -> fragment.groups.size() == 9);
		// All 24 items make eight pages of three, so the end page is ninth, at index 8.
		assertEquals(Group.TYPE_END, fragment.groups.get(8).type);
		fragment.scrubber.leftLabel.performClick();
		// The left label returns to the first page.
		assertEquals(0, fragment.flipTransitionViews.getCurrentViewIndex());
	}

	@Test
	public void refreshWithNewItemsPutsThemInFrontAndKeepsThePageShown() {
		SectionFragment fragment = open("home", 3);
		JsonObject home = rule.server.table("sections").getAsJsonObject("home");
		JsonArray items = new JsonArray();
		// Three new items are put before home's existing ones.
		for (int i = 0; i < 3; i++) {
			JsonObject item = new JsonObject();
			item.addProperty("id", "new-" + i);
			item.addProperty("title", "New " + i);
			items.add(item);
		}
		items.addAll(home.getAsJsonArray("items"));
		home.add("items", items);
		fragment.section.refresh(false, null, null);
		// One page of new items comes first, making four pages.
		ServerRule.await(() -> fragment.groups.size() == 4 && !fragment.isUpdating.get());
		assertEquals("new-0", fragment.groups.get(0).items.get(0).id);
		// The page the reader was on moves from index 0 to 1, so the same page stays shown.
		assertEquals(1, fragment.currentPageIndex);
		assertEquals(1, fragment.flipTransitionViews.getCurrentViewIndex());
	}

	@Test
	public void emptySectionTellsTheReader() {
		// tech is served with no items.
		rule.server.table("sections").getAsJsonObject("tech").add("items", new JsonArray());
		controller = Robolectric.buildActivity(FeedActivity.class, new Intent().putExtra(FeedActivity.EXTRA_SECTION_ID, "tech")).setup();
		ServerRule.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals(controller.get().getString(R.string.section_empty), toast());
		// An empty section gets no pages, not even an end page.
		assertTrue(fragment().groups.isEmpty());
	}

	@Test
	public void hiddenItemLeavesItsPageAndRecreatingKeepsThePage() {
		// tech: 8 items with no id, all of them at once: pages of 3, 3, 2 and the end page, counted.
		for (JsonElement item : rule.server.table("sections").getAsJsonObject("tech").getAsJsonArray("items")) {
			// Every tech item loses its id.
			item.getAsJsonObject().remove("id");
		}
		SectionFragment fragment = open("tech", 4);
		// The right label shows the page count, end page included.
		assertEquals("4", fragment.scrubber.rightLabel.getText().toString());
		// Rebuilding the pages leaves their count unchanged.
		fragment.updatePages();
		ServerRule.await(() -> !fragment.isUpdating.get());
		assertEquals(4, fragment.groups.size());
		fragment.flipTransitionViews.flipTo(1);
		List<FeedItem> page = new ArrayList<>(fragment.groups.get(1).items);
		FlipboardManager.instance.user.eventBus.post(new SectionFragment.ItemHidden(page.get(0), R.string.section_empty));
		// Hiding the page's first item leaves its other two items in place, and the page stays
		// shown.
		assertEquals(page.subList(1, 3), fragment.groups.get(1).items);
		assertEquals(1, fragment.flipTransitionViews.getCurrentViewIndex());
		assertEquals(controller.get().getString(R.string.section_empty), toast());
		// A page left with no item goes.
		FeedItem first = fragment.groups.get(0).items.get(0);
		// Iterates over a copy, so hiding items does not change the list being walked.
		for (FeedItem item : new ArrayList<>(fragment.groups.get(0).items)) {
			FlipboardManager.instance.user.eventBus.post(new SectionFragment.ItemHidden(item, R.string.section_empty));
		}
		// Emptying page 0 removes it, so four pages become three.
		assertEquals(3, fragment.groups.size());
		assertEquals(3, fragment.flipTransitionViews.getFlippableViews().size());
		assertFalse(fragment.groups.get(0).items.contains(first));
		// The page being shown, formerly index 1, is now index 0.
		assertEquals(0, fragment.flipTransitionViews.getCurrentViewIndex());

		controller.recreate();
		// The fragment survives recreation as the same object.
		assertTrue(fragment == fragment());
		ServerRule.await(() -> fragment.flipTransitionViews.getFlippableViews().size() == 3);
		// Page 0 is now the old page 1 without its hidden first item, so it leads with that page's
		// second item.
		assertTrue(text(fragment, 0).startsWith(page.get(1).title));
		assertTrue(fragment.flipTransitionViews.getViewAt(1) instanceof SectionPage);
	}

	@Test
	public void flipToAnotherSectionsItemOpensItsPage() {
		open("home", 3);
		Section tech = FlipboardManager.instance.user.getSection("tech");
		FeedItem item = new FeedItem();
		item.id = "tech-6";
		// Asking for another section's item starts a new feed activity on that section.
		controller.get().flipToItem(tech, item);
		Intent opened = shadowOf(controller.get()).getNextStartedActivity();
		SectionFragment fragment = open(opened, 4);
		// With three items a page, tech-6, the seventh item, falls on page index 2.
		assertEquals(2, fragment.currentPageIndex);
		assertEquals(2, fragment.flipTransitionViews.getCurrentViewIndex());
	}

	@Test
	public void grouperFillsPagesAndWaitsForMore() {
		Section section = new Section(new FeedSection());
		List<FeedItem> pending = new ArrayList<>(Arrays.asList(item("a"), item("b"), item("c"), item("d"), item("e")));
		// Items already placed are skipped.
		List<FeedItem> used = new ArrayList<>(Arrays.asList(item("a")));
		// Upright pages hold three; items already used are dropped.
		Group first = Grouper.nextGroup(section, pending, new ArrayList<>(), used, 320, 470, false);
		// 320 by 470 is upright, so the page takes three items; a is dropped because it was
		// already used.
		assertEquals(Arrays.asList(item("b"), item("c"), item("d")), first.items);
		// A group built with no earlier groups is the first page.
		assertEquals(Group.TYPE_FIRST_PAGE, first.type);
		// One item left: it waits for more unless part-filled pages are allowed.
		assertNull(Grouper.nextGroup(section, pending, Arrays.asList(first), used, 320, 470, false));
		// Passing true allows a part-filled page.
		Group second = Grouper.nextGroup(section, pending, Arrays.asList(first), used, 320, 470, true);
		assertEquals(Arrays.asList(item("e")), second.items);
		// With one earlier group, the new page is numbered 2.
		assertEquals(2, second.pageNumber);
		assertEquals(Group.TYPE_PAGE, second.type);
		// Wide pages hold two; a page stops before a group item.
		FeedItem group = item("g");
		group.type = "group";
		pending = new ArrayList<>(Arrays.asList(item("x"), item("y"), item("z"), group));
		// 470 by 320 is wide, so the page takes only x and y.
		assertEquals(2, Grouper.nextGroup(section, pending, new ArrayList<>(), used, 470, 320, false).items.size());
		// x and y are now used, which leaves z just before the group item, so the page holds z
		// alone.
		assertEquals(1, Grouper.nextGroup(section, pending, new ArrayList<>(), used, 320, 470, false).items.size());
		// x, y and z, each placed on a page, are all recorded in used.
		assertTrue(used.containsAll(Arrays.asList(item("x"), item("y"), item("z"))));
	}

	private static FeedItem item(String id) {
		// Builds a post item that carries only an id.
		FeedItem item = new FeedItem();
		item.id = id;
		item.type = "post";
		return item;
	}
}
