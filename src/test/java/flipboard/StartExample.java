package flipboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import contentserver.ContentServer;
import flipboard.service.FlipboardManager;

/**
 * The app's start under Robolectric, its host here: starts the activity named by -Dactivity
 * through the real Application and manifest, with the content server stand-in started and the
 * app's base-URL setting pointed at it, prints the screen's visible text and writes
 * target/screens/<Activity>.png. Not a test: it asserts nothing and the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "flipboard.activities.FeedActivity");
		ContentServer server = ContentServer.start();
		FlipboardManager.instance.sharedPreferences.edit().putString("flap_base_url", server.url()).commit();
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		for (int i = 0; i < 40; i++) { // lets the screen's requests to the server stand-in come back
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		View root = activity.getWindow().getDecorView();
		printText(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screen written to " + out);
		server.stop();
	}

	private static void printText(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printText(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
