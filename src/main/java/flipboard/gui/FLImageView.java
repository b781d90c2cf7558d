package flipboard.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import flipboard.util.Log;

/** An image view that shows the picture at a URL. */
public class FLImageView extends ImageView {
	private String url;

	public FLImageView(Context context) {
		super(context);
	}

	public FLImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the URL's picture; the view's own size is the size it is shown at. */
	public void setImage(String url, int width, int height) {
		setImage(url);
	}

	/** Clears the view, then loads the URL's picture off the main thread and shows it, unless another URL was set meanwhile. */
	public void setImage(final String url) {
		this.url = url;
		setImageDrawable(null);
		if (url == null) {
			return;
		}
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				post(() -> {
					if (url.equals(this.url)) {
						setImageBitmap(bitmap);
					}
				});
			} catch (IOException e) {
				Log.main.warning("image %s: %s", url, e);
			}
		}).start();
	}
}
