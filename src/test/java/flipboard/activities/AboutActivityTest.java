/*
 * Drives AboutActivity under Robolectric. It checks the version, build and udid rows, the terms
 * and licenses links, a developer-mode uid row that copies the uid, and a three-swipe gesture that
 * opens a page. Started activities are read back from the shadow activity's queue of started
 * intents.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flipboard.app.R;
import flipboard.service.FlipboardManager;
import flipboard.service.User;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	/**
	 * setup runs create, start and resume, so the rows are filled before any assert.
	 */
	private AboutActivity start() {
		return Robolectric.buildActivity(AboutActivity.class).setup().get();
	}

	private static String text(AboutActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsRowsAndOpensLinks() {
		AboutActivity activity = start();
		FlipboardManager manager = FlipboardManager.instance;
		assertEquals("Version 1.0", text(activity, R.id.about_flipboard_version));
		// The date is not fixed, so only its shape is checked: a yyyy-mm-dd date, then 1 and
		// release.
		assertTrue(text(activity, R.id.about_build_date).matches("\\d{4}-\\d\\d-\\d\\d, 1, release"));
		assertEquals(manager.udid, text(activity, R.id.about_udid));
		assertEquals(View.GONE, activity.findViewById(R.id.about_user_id).getVisibility());

		activity.openTermsOfUse(null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(manager.getConfig().TermsOfUseURLString, opened.getDataString());
		activity.openLicenses(null);
		opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(GenericFragmentActivity.class.getName(), opened.getComponent().getClassName());
		// Licenses open in GenericFragmentActivity, chosen by the generic_fragment_type extra.
		assertEquals(15, opened.getIntExtra("generic_fragment_type", 0));
	}

	@Test
	public void developerModeShowsUidThatCopiesAndBuildTagIsAppended() {
		FlipboardManager manager = FlipboardManager.instance;
		// Set before start, so the activity builds its rows from them.
		manager.developerMode = true;
		manager.user = new User("42");
		manager.buildTag = "beta";
		AboutActivity activity = start();
		TextView uid = activity.findViewById(R.id.about_user_id);
		assertEquals("UID - 42", uid.getText().toString());
		assertTrue(text(activity, R.id.about_build_date).endsWith(", release, beta"));
		// The click copies the bare uid, without the "UID - " prefix.
		uid.performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void threeSwipesOpenTheAboutPage() {
		AboutActivity activity = start();
		// One swipe down, then two to the right.
		int[][] ends = {{10, 450}, {200, 10}, {200, 10}};
		// Each swipe is a down at (10,10) and an up at its end point, with no moves between: first
		// 440 down, then 190 right twice.
		for (int[] end : ends) {
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, end[0], end[1], 0));
		}
		assertEquals("http://shortlinks.example/about-android", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
