package flipboard.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import flipboard.model.Magazine;

public class AndroidUtil {
	/** Opens the url in the app that handles it (the browser for a web page). */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static boolean hasPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** Opens the page in a web view over the activity; the section it came from is not needed here. */
	public static void openUrlInApp(Activity activity, String url, String sectionId) {
		WebView page = new WebView(activity);
		page.loadUrl(url);
		new AlertDialog.Builder(activity).setView(page).show();
	}

	/** Notes where in the app the magazine was made. */
	public static void tagMagazine(Magazine magazine, String createdFrom) {
		magazine.createdFrom = createdFrom;
	}

	/** Opens a web page; the title, when given, names it for the user. */
	public static void openWebPage(Activity activity, String url, String title) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (title != null) {
			intent.putExtra(Intent.EXTRA_TITLE, title);
		}
		activity.startActivity(intent);
	}

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Calls the callback with each view below the view, at any depth. */
	public static void forEachDescendant(View view, Callback<View> callback) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				callback.onResult(group.getChildAt(i));
				forEachDescendant(group.getChildAt(i), callback);
			}
		}
	}
}
