/*
 * Runnable that finishes the captured activity. It is posted to the UI thread after a commentary
 * succeeds for a magazine that is no longer visible.
 */
package flipboard.gui.section;

import flipboard.activities.FlipboardActivity;

class SectionFragment$49$1$1 implements Runnable {
    final FlipboardActivity activity;
    final SectionFragment$49$1 parent;

    SectionFragment$49$1$1(SectionFragment$49$1 parent, FlipboardActivity flipboardActivity) {
        this.parent = parent;
        this.activity = flipboardActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
