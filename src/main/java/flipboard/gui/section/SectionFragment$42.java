/*
 * Runnable that reports one page index as shown to the fragment's ad manager, passing true as the
 * second argument. It does nothing when the fragment has no ad manager at run time.
 */
package flipboard.gui.section;

import flipboard.service.FLAdManager;

class SectionFragment$42 implements Runnable {
    final SectionFragment fragment;
    final int index;

    SectionFragment$42(SectionFragment sectionFragment, int i) {
        this.fragment = sectionFragment;
        this.index = i;
    }

    @Override
    public void run() {
        FLAdManager manager = this.fragment.adManager;
        if (manager != null) {
            manager.onPageShown(this.index, true);
        }
    }
}
