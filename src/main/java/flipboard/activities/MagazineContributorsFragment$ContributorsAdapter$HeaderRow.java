package flipboard.activities;

import android.view.View;

import butterknife.ButterKnife;

import flipboard.gui.FLTextIntf;

/**
 * This is the view holder for one header row. Like ContributorRow it is stored in the row view's
 * tag, and getView sets its text for each position.
 */
class MagazineContributorsFragment$ContributorsAdapter$HeaderRow {
    final MagazineContributorsFragment$ContributorsAdapter adapter;

    FLTextIntf headerTextView;

    MagazineContributorsFragment$ContributorsAdapter$HeaderRow(MagazineContributorsFragment$ContributorsAdapter
                                                                        adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
