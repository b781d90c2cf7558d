package flipboard.gui.section;

import flipboard.service.FLAdManager;

/** Run after a scrubber jump: tells the ad manager which page is now shown. */
class SectionFragment$35$1 implements Runnable {
    final SectionFragment$35 parent;
    final int index;

    SectionFragment$35$1(SectionFragment$35 parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void run() {
        FLAdManager manager = this.parent.fragment.adManager;
        if (manager != null) {
            manager.onPageShown(this.index, true);
        }
    }
}
