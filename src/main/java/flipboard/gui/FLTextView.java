/*
 * A plain TextView subclass with the constructors for code and for layout inflation, adding no
 * behavior.
 */
package flipboard.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FLTextView extends TextView {
	public FLTextView(Context context) {
		super(context);
	}

	public FLTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
