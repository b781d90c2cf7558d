/*
 * A plain TextView subclass whose inherited setText and setVisibility satisfy FLTextIntf, so
 * holders can use it through that interface.
 */
package flipboard.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A one-line label. */
public class FLLabelTextView extends TextView implements FLTextIntf {
	public FLLabelTextView(Context context) {
		super(context);
	}

	public FLLabelTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
