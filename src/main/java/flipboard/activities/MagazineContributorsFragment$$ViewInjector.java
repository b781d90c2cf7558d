/*
 * Binds the fragment's toolbar and contributor list view from the inflated layout by resource id,
 * and clears both references on reset. findRequiredView fails with an error naming the field when
 * an id is absent, so the layout the fragment inflates must contain both views.
 */
package flipboard.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;

public class MagazineContributorsFragment$$ViewInjector<T extends MagazineContributorsFragment> implements Injector<T> {

    @Override
    public void inject(final Finder finder, final T target, Object source) {
        target.toolbar = (FLToolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.contributorsListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.magazine_contributors_list_view, "field 'contributorsListView'"), R.id.magazine_contributors_list_view, "field 'contributorsListView'");
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.contributorsListView = null;
    }
}
