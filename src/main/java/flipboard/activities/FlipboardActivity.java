package flipboard.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import flipboard.gui.FLToast;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.gui.flipping.FlippingBitmap;
import flipboard.gui.flipping.ViewScreenshotCreator;
import flipboard.gui.section.SectionFragment;
import flipboard.model.FeedItem;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.util.Log;
import flipboard.util.SocialHelper;

/** The base of the app's screens. */
public class FlipboardActivity extends FragmentActivity {
	public static final Log log = Log.getLog("activity");

	/** Hears the result of a screen started with launchForResult. */
	public interface ActivityResultListener {
		void onActivityResult(int resultCode, Intent data);
	}

	public final FlipboardManager flipboardManager = FlipboardManager.instance;
	/** Started and not yet stopped. */
	public boolean isRunning;
	/** In the foreground: resumed and not yet paused. */
	public boolean isActive;
	/** The item to save once the user has signed in to a read-later service. */
	public FeedItem pendingReadLaterItem;
	private final SparseArray<ActivityResultListener> resultListeners = new SparseArray<>();
	private FLToast toast;

	/** The screen's toast, reused for each message it shows. */
	public FLToast getToast() {
		if (toast == null) {
			toast = new FLToast(this);
		}
		return toast;
	}

	/** Makes the toolbar the screen's action bar. */
	public void setSupportActionBar(FLToolbar toolbar) {
		setActionBar(toolbar);
	}

	@Override
	protected void onStart() {
		super.onStart();
		isRunning = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
	}

	@Override
	protected void onPause() {
		isActive = false;
		super.onPause();
	}

	@Override
	protected void onStop() {
		isRunning = false;
		super.onStop();
	}

	/** Ends the screen with RESULT_OK and the data; called from any thread. */
	void finishWithResult(final Intent data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
	}

	/** A picture of the screen as it is now, or null before it is laid out. */
	public FlippingBitmap takeScreenshot() {
		return ViewScreenshotCreator.instance.create(getWindow().getDecorView());
	}

	/** Opens the item's section on a screen of its own; FeedActivity flips to the item when it shows the section. */
	public void flipToItem(Section section, FeedItem item) {
		flipboardManager.user.addSection(section);
		startActivity(section.getOpenIntent(this, null).putExtra(SectionFragment.EXTRA_CURRENT_ITEM, item.id));
	}

	/** Starts the screen; its result goes to the listener. */
	public void launchForResult(Intent intent, int requestCode, ActivityResultListener listener) {
		resultListeners.put(requestCode, listener);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResultListener listener = resultListeners.get(requestCode);
		if (listener != null) {
			resultListeners.remove(requestCode);
			listener.onActivityResult(resultCode, data);
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK && pendingReadLaterItem != null) {
			// The user signed in to a read-later service for this item (SocialHelper.readLater).
			SocialHelper.saveToService(pendingReadLaterItem, this);
			pendingReadLaterItem = null;
		}
	}
}
