package flipboard.activities;

import android.support.v4.app.FragmentActivity;

import flipboard.gui.FLToast;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.service.FlipboardManager;
import flipboard.util.Log;

/** The base of the app's screens. */
public class FlipboardActivity extends FragmentActivity {
	public static final Log log = Log.getLog("activity");

	public final FlipboardManager flipboardManager = FlipboardManager.instance;

	/** The screen's toast, reused for each message it shows. */
	public FLToast getToast() {
		return new FLToast(this);
	}

	/** Makes the toolbar the screen's action bar. */
	public void setSupportActionBar(FLToolbar toolbar) {
		setActionBar(toolbar);
	}
}
