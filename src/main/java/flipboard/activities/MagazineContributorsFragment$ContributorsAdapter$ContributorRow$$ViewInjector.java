/*
 * Binds a contributor row's name, username, avatar and follow-button views from an inflated row
 * layout, and clears them on reset. ContributorRow's constructor injects before it touches
 * avatarView and followButton, which would still be null otherwise.
 */
package flipboard.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import flipboard.app.R;
import flipboard.gui.FLImageView;
import flipboard.gui.FLTextIntf;
import flipboard.gui.FollowButton;

public class MagazineContributorsFragment$ContributorsAdapter$ContributorRow$$ViewInjector<T extends MagazineContributorsFragment$ContributorsAdapter$ContributorRow> implements Injector<T> {

    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout without any one of these four ids fails
        // here with the quoted field name instead of leaving a null field.
        target.fullNameView = (FLTextIntf) finder.castView((View) finder.findRequiredView(source, R.id.view_section_item_full_name, "field 'fullNameView'"), R.id.view_section_item_full_name, "field 'fullNameView'");
        target.usernameView = (FLTextIntf) finder.castView((View) finder.findRequiredView(source, R.id.view_section_item_username, "field 'usernameView'"), R.id.view_section_item_username, "field 'usernameView'");
        target.avatarView = (FLImageView) finder.castView((View) finder.findRequiredView(source, R.id.view_section_item_avatar_icon, "field 'avatarView'"), R.id.view_section_item_avatar_icon, "field 'avatarView'");
        target.followButton = (FollowButton) finder.castView((View) finder.findRequiredView(source, R.id.follow_button, "field 'followButton'"), R.id.follow_button, "field 'followButton'");
    }

    /**
     * Leaves the row holding no view references after reset.
     */
    @Override
    public void reset(T target) {
        target.fullNameView = null;
        target.usernameView = null;
        target.avatarView = null;
        target.followButton = null;
    }
}
