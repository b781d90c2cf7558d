/*
 * Click handler for a debug menu on one item view of the current page, where the row index picks
 * the tool. Row 0 opens a JSON explorer for the item, and row 1 reruns grouping for the current
 * page. Row 2 prints the item's score in its current area and in a single-item page. Row 3 forces
 * a full relayout, row 4 opens a layout menu for phone post items, and row 5 calls a fragment
 * helper. The group is found through the transition's view index, so groups and flip views must
 * stay aligned.
 */
package flipboard.gui.section;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import flipboard.activities.JsonExplorerActivity;
import flipboard.app.FlipboardApplication;
import flipboard.gui.FLToast;
import flipboard.gui.dialog.FLAlertDialog$Builder;
import flipboard.gui.flipping.FlipTransitionBase;
import flipboard.gui.item.ItemView;
import flipboard.gui.section.item.PostItemView;
import flipboard.model.FeedItem;
import flipboard.model.SectionPageTemplate$Area;
import flipboard.util.AndroidUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SectionFragment$44 implements DialogInterface.OnClickListener {
    final SectionFragment fragment;
    final FlipTransitionBase transition;
    final View view;

    SectionFragment$44(SectionFragment sectionFragment, FlipTransitionBase flipTransitionBase, View view) {
        this.fragment = sectionFragment;
        this.transition = flipTransitionBase;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Fetched for every row, so groups must hold an entry at this index whichever row was
        // picked.
        int group_pos = this.transition.getCurrentViewIndex();
        Group group = (Group) this.fragment.groups.get(group_pos);
        if (which == 0) {
            Intent intent = new Intent(this.fragment.activity, JsonExplorerActivity.class);
            intent.putExtra("feedItemId", ((ItemView) this.view).getItem().id);
            intent.putExtra("sectionId", this.fragment.section.meta.remoteid);
            this.fragment.startActivity(intent);
        } else if (which == 1) {
            // The groups before the current one are passed as the groups already built; the first
            // page gets an empty list.
            List previous_groups = group_pos > 0 ? this.fragment.groups.subList(0, group_pos) : Collections.emptyList();
            // Grouper marks the items it places in this list, so it is one that can grow.
            List following_groups = new ArrayList();
            // With a pinned item, the used-items list starts with it so Grouper treats it as
            // already placed. A new list is made because the singleton list cannot grow.
            List open_groups = group.pinnedItem != null ? new ArrayList(Collections.singletonList(group.pinnedItem)) : following_groups;
            // The result is discarded, so the call runs only for its effects. The page's items are
            // copied, so the group's own list is not consumed.
            Grouper.nextGroup(this.fragment.section, new ArrayList(group.items), previous_groups, open_groups, this.fragment.getPageWidth(),
                    this.fragment.getPageHeight(),
                    true);
        } else if (which == 2) {
            FeedItem item = (FeedItem) this.view.getTag();
            // The item's position in the group is also used as the index into the template's
            // areas, so both lists must share an order. A view whose item is not in the group
            // prints nothing.
            int index = group.items.indexOf(item);
            if (index >= 0) {
                System.out.println("current score: " +
                        Group.score(
                                this.transition.getWidth(),
                                this.transition.getHeight(),
                                (SectionPageTemplate$Area) ((List) group.template.getAreas(true)).get(index),
                                this.fragment.section,
                                item,
                                true,
                                null
                        )
                );
                // The same item is scored against area 0 of the single-item template, for
                // comparison.
                System.out.println("1up score: " +
                        Group.score(
                                this.transition.getWidth(),
                                this.transition.getHeight(),
                                (SectionPageTemplate$Area) ((List) Grouper.getSingleItemTemplate().getAreas(true)).get(0),
                                this.fragment.section,
                                item,
                                true,
                                null
                        )
                );
            }
        } else if (which == 3) {
            // The page root, and every descendant through the callback, is marked for layout
            // before one request and redraw, so cached measurements are not reused.
            ViewGroup view = (ViewGroup) this.transition.getCurrentView();
            view.forceLayout();
            AndroidUtil.forEachDescendant(view, new SectionFragment$44$1(this));
            view.requestLayout();
            view.invalidate();
        } else if (which == 4) {
            if ((this.view instanceof PostItemView) && FlipboardApplication.instance.isPhone()) {
                // The first dialog is dismissed before the layout menu opens.
                dialog.dismiss();
                new FLAlertDialog$Builder(this.fragment.activity).setItems(new String[]{"Image top", "Image right", "Image right (full height)", "Full bleed", "No Image", "Reset"}, new SectionFragment$44$2(this)).show();
            } else {
                // Views that are not post items, or any view on a non-phone device, get an error
                // toast instead.
                FLToast.showError(SectionFragment.access$4900(this.fragment), "Sorry, only works for post items and phone");
            }
        } else if (which == 5) {
            SectionFragment.access$5600(this.fragment);
        }
    }
}
