/*
 * Runnable that hands the section's current items to the fragment along with the refresh flag;
 * nothing happens when the section has no list.
 */
package flipboard.gui.section;

import flipboard.model.FeedItem;

import java.util.List;

class SectionFragment$5 implements Runnable {
    final SectionFragment fragment;
    final boolean refresh;

    SectionFragment$5(SectionFragment sectionFragment, boolean z) {
        this.fragment = sectionFragment;
        this.refresh = z;
    }

    @Override
    public void run() {
        // Read when the task runs, not when it was created.
        List<FeedItem> items = this.fragment.section.items;
        if (items != null) {
            this.fragment.setItems(items, this.refresh);
        }
    }
}
