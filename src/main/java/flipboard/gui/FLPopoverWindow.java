package flipboard.gui;

import android.content.Context;
import android.widget.PopupWindow;

/** A small window shown over an anchor, e.g. a section link's menu. */
public class FLPopoverWindow extends PopupWindow {
	public FLPopoverWindow(Context context) {
		super(context);
	}
}
