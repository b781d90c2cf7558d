package flipboard.gui.flipping;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import flipboard.util.Log;

/** Takes pictures of views, writes them to files and frees them. */
public class ViewScreenshotCreator {
	public static final ViewScreenshotCreator instance = new ViewScreenshotCreator();

	/** A picture of the view as it is drawn now; null for a view not laid out. */
	public FlippingBitmap create(View view) {
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return new FlippingBitmap(bitmap);
	}

	public void release(FlippingBitmap picture) {
		if (picture != null) {
			picture.bitmap.recycle();
		}
	}

	/** Writes the bitmap as a JPEG; a failure is logged. */
	public static void saveBitmap(Bitmap bitmap, File file) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Log.main.error(e);
		}
	}
}
