/*
 * Binds AboutActivity's five text fields to their layout views by resource id and attaches a click
 * listener to the logo view. reset nulls those fields so the activity holds no view references
 * afterward.
 */
package flipboard.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import flipboard.app.R;
import flipboard.gui.FLTextView;

public class AboutActivity$$ViewInjector<T extends AboutActivity> implements Injector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is missing from the layout, and the quoted text names
		// the field in that error.
		view = finder.findRequiredView(source, R.id.about_flipboard_version, "field 'flipboardVersion'");
		target.flipboardVersion = (FLTextView) finder.castView(view, R.id.about_flipboard_version, "field 'flipboardVersion'");
		view = finder.findRequiredView(source, R.id.about_flipboard_copyright, "field 'flipboardCopyright'");
		target.flipboardCopyright = (FLTextView) finder.castView(view, R.id.about_flipboard_copyright, "field 'flipboardCopyright'");
		view = finder.findRequiredView(source, R.id.about_build_date, "field 'buildDate'");
		target.buildDate = (FLTextView) finder.castView(view, R.id.about_build_date, "field 'buildDate'");
		view = finder.findRequiredView(source, R.id.about_udid, "field 'udid'");
		target.udid = (FLTextView) finder.castView(view, R.id.about_udid, "field 'udid'");
		view = finder.findRequiredView(source, R.id.about_user_id, "field 'userId'");
		target.userId = (FLTextView) finder.castView(view, R.id.about_user_id, "field 'userId'");
		view = finder.findRequiredView(source, R.id.about_flipboard_logo, "method 'onClickFlipboardLogo'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {
			}
		});
	}

	@Override
	public void reset(T target) {
		target.flipboardVersion = null;
		target.flipboardCopyright = null;
		target.buildDate = null;
		target.udid = null;
		target.userId = null;
	}
}
