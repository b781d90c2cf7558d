package flipboard.gui.section;

import flipboard.activities.FlipboardActivity;

// Runnable
class SectionFragment$49$1$1 implements Runnable {
    final /* synthetic */ FlipboardActivity val$activity;
    final /* synthetic */ SectionFragment$49$1 this$2;

    SectionFragment$49$1$1(SectionFragment$49$1 this$2, FlipboardActivity flipboardActivity) {
        this.this$2 = this$2;
        this.val$activity = flipboardActivity;
    }

    @Override
    public void run() {
        this.val$activity.finish();
    }
}
