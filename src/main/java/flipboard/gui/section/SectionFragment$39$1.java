package flipboard.gui.section;

import flipboard.activities.FeedActivity;

class SectionFragment$39$1 implements Runnable {
    final SectionFragment$39 this$1;

    SectionFragment$39$1(SectionFragment$39 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        ((FeedActivity)this.this$1.fragment.activity).onSectionShared(this.this$1.fragment.section.sectionLink);
    }
}
