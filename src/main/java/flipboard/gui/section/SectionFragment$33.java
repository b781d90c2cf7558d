/*
 * Rx mapping step that turns pending feed items into new page groups and appends them to the
 * shared item list as it goes. On the first batch, when the list is still empty, it puts a cover
 * group in front. It then takes items off the front of the pending list: group items are expanded
 * through a fragment helper, and other items are packed by Grouper.nextGroup to fit the page size.
 * It returns only the groups made in this call, while items, pendingItems and usedItems are
 * changed in place and shared with the caller.
 */
package flipboard.gui.section;

import flipboard.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class SectionFragment$33 implements Func1<Object, List<Object>> {
    final SectionFragment fragment;
    final int limit;
    final List items;
    final ArrayList pendingItems;
    final boolean fillAll;
    final ArrayList usedItems;

    SectionFragment$33(SectionFragment sectionFragment, int limit, List items, ArrayList pendingItems,
                       boolean fillAll, ArrayList usedItems) {
        this.fragment = sectionFragment;
        this.limit = limit;
        this.items = items;
        this.pendingItems = pendingItems;
        this.fillAll = fillAll;
        this.usedItems = usedItems;
    }

    @Override
    public List<Object> call(Object input) {
        // When the fragment accessor yields null, the loading flag is cleared before giving up,
        // otherwise it would stay set, and null is returned in place of a list.
        if (SectionFragment.access$8600(this.fragment) == null) {
            this.fragment.loadingGroups.set(false);
            return null;
        } else {
            List newItems = new ArrayList(this.limit);
            Object tocItem = null;
            if (this.items.isEmpty()) {
                if (this.fragment.section.hasCoverItem()) {
                    this.fragment.coverItem = this.fragment.section.coverItem;
                    tocItem = Grouper.createCoverGroup(this.fragment.section, this.fragment.coverItem);
                    // The cover item is dropped from the pending items so it is not laid out a
                    // second time as a regular group.
                    this.pendingItems.remove(this.fragment.coverItem);
                } else if (this.fragment.coverGroup != null) {
                    tocItem = this.fragment.coverGroup;
                }

                if (tocItem != null) {
                    newItems.add(tocItem);
                    this.items.add(tocItem);
                }
            }

            // Runs up to limit rounds, or with fillAll until the pending items run out. For an
            // expanded group, i also advances by the number of groups produced, on top of the
            // loop's own increment. For example, with limit 5, a group that expands to 3 at i=0
            // leaves i=4 for the next round.
            for (int i = 0; (i < this.limit || this.fillAll) && !this.pendingItems.isEmpty(); ++i) {
                Object item;
                if (this.pendingItems.get(0) != null && ((FeedItem) this.pendingItems.get(0)).isGroup()) {
                    List groupItems = SectionFragment.access$6400(this.fragment, (FeedItem) this.pendingItems.get(0), this.items);
                    if (!groupItems.isEmpty()) {
                        this.items.addAll(groupItems);
                        newItems.addAll(groupItems);
                        i += groupItems.size();
                    }

                    // The group item is removed even when it expanded to nothing, so the loop
                    // cannot stall on the same entry.
                    this.pendingItems.remove(0);
                } else {
                    // The final flag is true once the feed has ended or more than 10 items are
                    // waiting. For example, 11 pending gives true, and 10 gives false unless the
                    // feed is at its end.
                    item = Grouper.nextGroup(this.fragment.section, this.pendingItems, this.items, this.usedItems, this.fragment.getPageWidth(), this.fragment.getPageHeight(),
                            this.fragment.section.isEndOfFeed() || this.pendingItems.size() > 10);
                    // A null group means Grouper built no page this time, so the groups made so
                    // far are returned and the remaining pending items stay for a later call.
                    if (item == null) {
                        return newItems;
                    }

                    newItems.add(item);
                    this.items.add(item);
                }
            }

            return newItems;
        }
    }
}
