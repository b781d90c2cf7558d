/*
 * Runnable that moves both the scrubber and the section to one given position. When an ad manager
 * exists, it then schedules a follow-up after the next render with the page index read after the
 * jump.
 */
package flipboard.gui.section;

class SectionFragment$36 implements Runnable {
    final SectionFragment fragment;
    final SectionScrubber scrubber;
    /**
     * Used both as the scrubber position and as the page index, so the two stay in step.
     */
    final int position;

    SectionFragment$36(SectionFragment sectionFragment, SectionScrubber scrubber, int position) {
        this.fragment = sectionFragment;
        this.scrubber = scrubber;
        this.position = position;
    }

    @Override
    public void run() {
        this.scrubber.setPosition(this.position);
        this.fragment.jumpToPage(this.position);
        if (this.fragment.adManager != null) {
            final int currentItem = this.fragment.currentPageIndex;
            this.fragment.flipboardManager.runOnUIThreadAfterRender("SectionFragment:onRightScrubberLabelClicked:runOnUIThreadAfterRender:run",
                    new SectionFragment$36$1(this, currentItem));
        }
    }
}
