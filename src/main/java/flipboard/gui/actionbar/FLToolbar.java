package flipboard.gui.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

/** The app's toolbar; a screen makes it its action bar with FlipboardActivity.setSupportActionBar. */
public class FLToolbar extends Toolbar {
	public FLToolbar(Context context) {
		super(context);
	}

	public FLToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
