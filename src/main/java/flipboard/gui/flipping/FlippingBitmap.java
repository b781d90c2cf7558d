package flipboard.gui.flipping;

import android.graphics.Bitmap;

/** A picture of a screen, taken to flip it or share it. */
public class FlippingBitmap {
	public final Bitmap bitmap;

	public FlippingBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
