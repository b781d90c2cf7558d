package flipboard.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import flipboard.util.Log;

/** An image view that shows the picture at a URL. */
public class FLImageView extends ImageView {
	/** Clips a view to the circle in its bounds. */
	private static final ViewOutlineProvider ROUND = new ViewOutlineProvider() {
		@Override
		public void getOutline(View view, Outline outline) {
			outline.setOval(0, 0, view.getWidth(), view.getHeight());
		}
	};

	private String url;
	private Drawable placeholder;

	public FLImageView(Context context) {
		super(context);
	}

	public FLImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shown while there is no picture. */
	public void setPlaceholder(Drawable placeholder) {
		this.placeholder = placeholder;
	}

	/** Forgets the URL and shows the placeholder. */
	public void clearImage() {
		url = null;
		setImageDrawable(placeholder);
	}

	/** Clips the picture to a circle, or not. */
	public void setClipRound(boolean round) {
		setOutlineProvider(round ? ROUND : ViewOutlineProvider.BACKGROUND);
		setClipToOutline(round);
	}

	/** Shows the URL's picture; the view's own size is the size it is shown at. */
	public void setImage(String url, int width, int height) {
		setImage(url);
	}

	/** Shows the placeholder, then loads the URL's picture off the main thread and shows it, unless another URL was set meanwhile. */
	public void setImage(final String url) {
		this.url = url;
		setImageDrawable(placeholder);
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
