package flipboard.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import flipboard.gui.FLTextView;

/**
 * Binds AboutActivity's text views by resource id. findRequiredView fails if a view is missing
 * from the layout.
 */
public class AboutActivity$$ViewInjector<T extends AboutActivity> implements Injector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131624039, "field 'flipboardVersion'");
		target.flipboardVersion = (FLTextView) finder.castView(view, 2131624039, "field 'flipboardVersion'");
		view = finder.findRequiredView(source, 2131624040, "field 'flipboardCopyright'");
		target.flipboardCopyright = (FLTextView) finder.castView(view, 2131624040, "field 'flipboardCopyright'");
		view = finder.findRequiredView(source, 2131624041, "field 'buildDate'");
		target.buildDate = (FLTextView) finder.castView(view, 2131624041, "field 'buildDate'");
		view = finder.findRequiredView(source, 2131624042, "field 'udid'");
		target.udid = (FLTextView) finder.castView(view, 2131624042, "field 'udid'");
		view = finder.findRequiredView(source, 2131624043, "field 'userId'");
		target.userId = (FLTextView) finder.castView(view, 2131624043, "field 'userId'");
		view = finder.findRequiredView(source, 2131624038, "method 'onClickFlipboardLogo'");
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
