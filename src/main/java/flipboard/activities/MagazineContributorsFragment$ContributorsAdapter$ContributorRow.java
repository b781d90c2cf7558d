/*
 * One contributor row in the list, holding the row's views and the Commentary currently shown,
 * which the adapter reassigns on each bind as rows are recycled. A tap opens the contributor's
 * profile section. For users allowed to invite, a long press shows a snackbar asking to remove
 * that contributor, and its Remove action hands off to MagazineContributorsFragment$1.
 */
package flipboard.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;

import flipboard.app.FlipboardApplication;
import flipboard.app.R;
import flipboard.gui.FLImageView;
import flipboard.gui.FLTextIntf;
import flipboard.gui.FollowButton;
import flipboard.model.Commentary;
import flipboard.model.FeedSectionLink;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.usage.UsageEvent$FollowFrom;
import flipboard.util.SocialHelper;

class MagazineContributorsFragment$ContributorsAdapter$ContributorRow implements View.OnClickListener, View
        .OnLongClickListener {
    final MagazineContributorsFragment$ContributorsAdapter adapter;
    /**
     * Set by the adapter's getView on every bind, so it tracks the row's current position rather
     * than the one the row was created for.
     */
    Commentary commentary;

    FLTextIntf fullNameView;
    FLTextIntf usernameView;
    FLImageView avatarView;
    FollowButton followButton;

    MagazineContributorsFragment$ContributorsAdapter$ContributorRow(MagazineContributorsFragment$ContributorsAdapter
                                                                             adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
        view.setBackgroundResource(R.drawable.contributor_row_background);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        FlipboardApplication flipboardApplication = FlipboardApplication.instance;
        // The avatar size comes from a dimension resource converted to whole pixels and is written
        // into the existing layout params, so width and height match.
        int dimension = flipboardApplication.getResources().getDimensionPixelSize(R.dimen.contributor_avatar_size);
        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        layoutParams.width = dimension;
        layoutParams.height = dimension;
        avatarView.setPlaceholder(FlipboardApplication.instance.getResources().getDrawable(R.drawable.avatar_placeholder));
        avatarView.setVisibility(View.VISIBLE);
        followButton.setInverted(false);
        followButton.setFrom(UsageEvent$FollowFrom.magazine_contributors);
    }

    @Override
    public void onClick(View v) {
        MagazineContributorsFragment fragment = adapter.fragment;
        if (commentary != null) {
            // The adapter fills no section links on the owner row, so the owner's target comes
            // from the section's author item instead.
            if (commentary.type.equals("owner")) {
                Section section = fragment.section;
                FeedSectionLink sectionLink = section.getAuthorItem().profileSectionLink;
                if (sectionLink != null) {
                    Bundle args = new Bundle();
                    // Both branches tag the navigation with the same source and use the current
                    // magazine's remote id as the origin.
                    args.putString("source", "contributor_list");
                    args.putString("originSectionIdentifier", section.meta.remoteid);
                    SocialHelper.openSectionLink(new Section(sectionLink),
                            fragment.activity, args);
                }
            } else if (commentary.sectionLinks != null && !commentary.sectionLinks.isEmpty()) {
                Section section = fragment.section;
                FeedSectionLink sectionLink = commentary.sectionLinks.get(0);
                if (sectionLink != null) {
                    Bundle args = new Bundle();
                    args.putString("source", "contributor_list");
                    args.putString("originSectionIdentifier", section.meta.remoteid);
                    SocialHelper.openSectionLink(new Section(sectionLink),
                            fragment.activity, args);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        MagazineContributorsFragment fragment = adapter.fragment;
        // The owner is never offered for removal, and users who cannot edit the section get no
        // prompt.
        if (fragment.canInvite && !"owner".equals(commentary.type)) {
            // The row's current commentary is captured into the action listener now, so a later
            // rebind of this recycled row does not change which contributor gets removed.
            SnackbarManager.show(Snackbar.with(fragment.activity)
                    .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                    .swipeToDismiss(true)
                    .text(R.string.magazine_contributors_remove_prompt)
                    .type(SnackbarType.SINGLE_LINE)
                    .textTypeface(FlipboardManager.instance.typeface)
                    .actionLabel(R.string.remove_button)
                    .actionColorResource(R.color.snackbar_remove)
                    .actionLabelTypeface(FlipboardManager.instance.typeface)
                    .actionListener(new MagazineContributorsFragment$1(fragment, commentary))
                    .attachToAbsListView(fragment.contributorsListView)
                    .animation(false));
            // Returning true consumes the long press, so no tap follows it. Returning false lets
            // normal handling continue.
            return true;
        }
        return false;
    }
}
