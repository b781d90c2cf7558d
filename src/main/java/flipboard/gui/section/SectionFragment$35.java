/*
 * Runnable that resets the scrubber to 0 and jumps the section to its first page. When an ad
 * manager exists, it then schedules a follow-up after the next render that carries the page index
 * read after the jump.
 */
package flipboard.gui.section;

class SectionFragment$35 implements Runnable {
    final SectionFragment fragment;
    final SectionScrubber scrubber;

    SectionFragment$35(SectionFragment sectionFragment, SectionScrubber scrubber) {
        this.fragment = sectionFragment;
        this.scrubber = scrubber;
    }

    @Override
    public void run() {
        this.scrubber.setPosition(0);
        this.fragment.jumpToPage(0);
        if (this.fragment.adManager != null) {
            // Read after jumpToPage, so the follow-up gets the page that is current after the
            // jump.
            final int currentItem = this.fragment.currentPageIndex;
            this.fragment.flipboardManager.runOnUIThreadAfterRender("SectionFragment:onLeftScrubberLabelClicked:runOnUIThreadAfterRender:run",
                    new SectionFragment$35$1(this, currentItem));
        }
    }
}
