package flipboard.gui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import flipboard.app.R;

/** A toast with an optional icon before its text. */
public class FLToast extends Toast {
	private final TextView text;

	public FLToast(Context context) {
		super(context);
		text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(0xdd222222);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(padding, padding, padding, padding);
		text.setCompoundDrawablePadding(padding);
		setView(text);
	}

	public static FLToast makeText(Context context, CharSequence message, int duration) {
		FLToast toast = new FLToast(context);
		toast.text.setText(message);
		toast.setDuration(duration);
		return toast;
	}

	/** Shows the message after the icon; 0 shows none. */
	public void show(int icon, String message) {
		text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		text.setText(message);
		show();
	}

	public void showMessage(int icon, String message) {
		show(icon, message);
	}

	/** Takes the toast off the screen, e.g. a hint the reader has acted on. */
	public void hide() {
		cancel();
	}

	public CharSequence getText() {
		return text.getText();
	}

	/** Shows the error; called off the main thread, it is shown from there. */
	public static void showError(final Context context, final String message) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(() -> showError(context, message));
			return;
		}
		new FLToast(context).show(R.drawable.toast_icon_error, message);
	}

	public static void showMessage(Context context, String message) {
		new FLToast(context).show(R.drawable.toast_icon_check, message);
	}
}
