/*
 * Binds a header row's single text view, id tabText, from the inflated header layout and clears it
 * on reset. A layout without that id fails at findRequiredView with the field name.
 */
package flipboard.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import flipboard.app.R;
import flipboard.gui.FLTextIntf;

public class MagazineContributorsFragment$ContributorsAdapter$HeaderRow$$ViewInjector<T extends MagazineContributorsFragment$ContributorsAdapter$HeaderRow> implements Injector<T> {

    @Override
    public void inject(final Finder finder, final T target, Object source) {
        target.headerTextView = (FLTextIntf) finder.castView((View) finder.findRequiredView(source, R.id.tabText, "field 'headerTextView'"), R.id.tabText, "field 'headerTextView'");
    }

    @Override
    public void reset(T target) {
        target.headerTextView = null;
    }
}
