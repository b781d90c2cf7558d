/*
 * A plain Button subclass with the constructors for code and for layout inflation; it adds nothing
 * else.
 */
package flipboard.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FLButton extends Button {
	public FLButton(Context context) {
		super(context);
	}

	public FLButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
