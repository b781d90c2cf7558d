package flipboard.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$Injector;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;

/**
 * Fills the fragment's toolbar and list view fields from its inflated layout. reset nulls the same
 * two fields, so a new bound view must be added to both methods.
 */
public class MagazineContributorsFragment$$ViewInjector<T extends MagazineContributorsFragment> implements ButterKnife$Injector<T> {

    @Override
    public void inject(final ButterKnife$Finder finder, final T target, Object source) {
        target.toolbar = (FLToolbar) ButterKnife$Finder.a((View) finder.a(source, R.id.toolbar, "field 'toolbar'"));
        target.contributorsListView = (ListView) ButterKnife$Finder.a((View) finder.a(source, R.id.magazine_contributors_list_view, "field 'contributorsListView'"));
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.contributorsListView = null;
    }
}
