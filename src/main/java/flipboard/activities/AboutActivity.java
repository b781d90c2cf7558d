package flipboard.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import flipboard.app.FlipboardApplication;
import flipboard.app.R;
import flipboard.gui.FLTextView;
import flipboard.service.User;
import flipboard.util.AndroidUtil;
import flipboard.util.Format;

public class AboutActivity extends FlipboardActivity {
	FLTextView flipboardVersion;
	FLTextView flipboardCopyright;
	FLTextView buildDate;
	FLTextView udid;
	FLTextView userId;
	private String appVersion;
	private int versionCode;
	private int tapCount;
	private float touchStartX;
	private float touchStartY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns early when the activity is already finishing, so the layout and fields are never
		// set up.
		if (isFinishing()) {
			return;
		}
		setContentView(R.layout.activity_about);
		ButterKnife.inject(this);
		// If the package lookup fails these defaults stay, showing an empty version and build code
		// 0.
		appVersion = "";
		versionCode = 0;
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			appVersion = pi.versionName;
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			log.error(e);
		}
		flipboardVersion.setText(Format.format("%s %s", getString(R.string.about_flipboard_version_label), appVersion));
		flipboardCopyright.setText(Format.format("%s", getString(R.string.about_flipboard_copyright_label)));
		// Example result: build date, ", 123, release", then ", " and the build tag only when one
		// is set.
		StringBuilder buildInfo = new StringBuilder();
		buildInfo.append(FlipboardApplication.instance.buildDate);
		buildInfo.append(", ");
		buildInfo.append(versionCode);
		buildInfo.append(", ");
		buildInfo.append("release");
		if (flipboardManager.buildTag != null) {
			buildInfo.append(", ");
			buildInfo.append(flipboardManager.buildTag);
		}
		buildDate.setText(buildInfo.toString());
		udid.setText(flipboardManager.udid);
		User user = flipboardManager.user;
		String uidStr = null;
		if (user != null) {
			uidStr = user.uid;
		}

		// Without developer mode or a signed-in user the row is hidden; otherwise tapping it
		// copies the uid to the clipboard under the label "UID".
		if (flipboardManager.developerMode && uidStr != null) {
			userId.setText("UID - " + uidStr);
			final String uid = uidStr;
			userId.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("UID", uid);
					clipboard.setPrimaryClip(clip);
				}
			});
		} else {
			userId.setVisibility(View.GONE);
		}
	}

	public void openTermsOfUse(View v) {
		// A null URL in the config makes the button do nothing.
		String url = flipboardManager.getConfig().TermsOfUseURLString;
		if (url != null) {
			AndroidUtil.openUrl(this, url);
		}
	}

	public void openPrivacy(View v) {
		String url = flipboardManager.getConfig().PrivacyPolicyURLString;
		if (url != null) {
			AndroidUtil.openUrl(this, url);
		}
	}

	public void openLicenses(View v) {
		Intent intent = new Intent(this, GenericFragmentActivity.class);
		intent.putExtra("generic_fragment_type", GenericFragmentActivity.TYPE_OPEN_SOURCE_LICENSES);
		intent.putExtra("fragment_title", getString(R.string.open_source_licenses));
		startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Masking drops the pointer index bits so multi-touch actions still match the plain
		// constants.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Counts gestures rather than single taps; only a first DOWN passes through to the
			// views, because later ones hit the tapCount check below.
			tapCount++;
			touchStartX = ev.getX();
			touchStartY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// A first gesture that moves over 400 pixels down while staying within 50 horizontally
			// keeps tapCount at 1, so the next DOWN makes it 2. Example: down at (100,200), up at
			// (120,700).
			if (tapCount == 1 && Math.abs(ev.getX() - touchStartX) < 50 && ev.getY() > touchStartY + 400) {
				return super.dispatchTouchEvent(ev);
			} else if (tapCount == 2 && Math.abs(ev.getY() - touchStartY) < 50 && ev.getX() > touchStartX + 100) {
				// Returning here keeps tapCount at 2 after a rightward swipe of over 100 pixels,
				// so a third gesture can reach the branch below.
				return true;
			} else if (tapCount == 3 && Math.abs(ev.getY() - touchStartY) < 50 && ev.getX() > touchStartX + 100) {
				AndroidUtil.openWebPage(this, "http://shortlinks.example/about-android", null);
			}
			// Any up that ends a second or third gesture resets the count and is consumed; a
			// failed first gesture resets and is passed on.
			if (tapCount > 1) {
				tapCount = 0;
				return true;
			}
			tapCount = 0;
			break;
		}
		// While a sequence is past its first gesture, every event, moves included, is consumed and
		// never reaches the views.
		if (tapCount > 1) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
