/*
 * Click handler for a second debug menu that forces the layout of a phone post item from the
 * chosen row index. Rows 0 to 4 pick a fixed layout, and row 5 undoes any forcing. Items whose
 * layout is not a PostItemPhone are left unchanged.
 */
package flipboard.gui.section;

import android.content.DialogInterface;
import android.view.View;

import flipboard.gui.section.item.PostItemPhone;
import flipboard.gui.section.item.PostItemPhone$Layout;
import flipboard.gui.section.item.PostItemView;
import flipboard.gui.section.item.PostItemView$ItemLayout;

class SectionFragment$44$2 implements DialogInterface.OnClickListener {
    final SectionFragment$44 parent;

    SectionFragment$44$2(SectionFragment$44 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PostItemView$ItemLayout itemLayout = ((PostItemView) this.parent.view).getItemLayout();
        if (itemLayout instanceof PostItemPhone) {
            PostItemPhone postItemPhone = (PostItemPhone) itemLayout;
            // The indexes follow the label order of the menu built by the parent handler: Image
            // top, Image right, Image right (full height), Full bleed, No Image, Reset.
            if (which == 0) {
                postItemPhone.setLayout(PostItemPhone$Layout.IMAGE_TOP);
            } else if (which == 1) {
                postItemPhone.setLayout(PostItemPhone$Layout.IMAGE_RIGHT);
            } else if (which == 2) {
                postItemPhone.setLayout(PostItemPhone$Layout.IMAGE_RIGHT_FULL_HEIGHT);
            } else if (which == 3) {
                postItemPhone.setLayout(PostItemPhone$Layout.FULL_BLEED);
            } else if (which == 4) {
                postItemPhone.setLayout(PostItemPhone$Layout.NO_IMAGE);
            } else if (which == 5) {
                // Reset clears the forced flag and the forced layout, blanks the image and shows
                // its frame again. It then requests a new layout of the content so the cleared
                // state takes effect.
                postItemPhone.layoutForced = false;
                postItemPhone.imageView.setImage(null, 0, 0);
                postItemPhone.imageFrame.setVisibility(View.VISIBLE);
                postItemPhone.forcedLayout = null;
                postItemPhone.contentView.requestLayout();
            }
        }
    }
}
