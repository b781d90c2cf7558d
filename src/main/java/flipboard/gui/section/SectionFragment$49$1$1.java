package flipboard.gui.section;

import flipboard.activities.FlipboardActivity;

class SectionFragment$49$1$1 implements Runnable {
    final FlipboardActivity val$activity;
    final SectionFragment$49$1 this$2;

    SectionFragment$49$1$1(SectionFragment$49$1 this$2, FlipboardActivity flipboardActivity) {
        this.this$2 = this$2;
        this.val$activity = flipboardActivity;
    }

    @Override
    public void run() {
        this.val$activity.finish();
    }
}
