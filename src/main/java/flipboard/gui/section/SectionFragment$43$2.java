/*
 * Runnable, posted by the audio observer when audio becomes inactive, that refreshes the
 * fragment's audio views on the UI thread.
 */
package flipboard.gui.section;

class SectionFragment$43$2 implements Runnable {
    final SectionFragment$43 parent;

    SectionFragment$43$2(SectionFragment$43 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.fragment.updateAudioViews();
    }
}
