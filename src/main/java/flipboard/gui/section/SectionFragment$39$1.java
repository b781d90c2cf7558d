package flipboard.gui.section;

import flipboard.activities.FeedActivity;

/**
 * Runnable that tells the hosting FeedActivity that the section was shared, passing the section's
 * link; the cast relies on the poster having checked the activity type.
 */
class SectionFragment$39$1 implements Runnable {
    final SectionFragment$39 parent;

    SectionFragment$39$1(SectionFragment$39 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((FeedActivity)this.parent.fragment.activity).onSectionShared(this.parent.fragment.section.sectionLink);
    }
}
