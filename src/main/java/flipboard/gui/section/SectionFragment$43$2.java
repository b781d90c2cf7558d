package flipboard.gui.section;

class SectionFragment$43$2 implements Runnable {
    final SectionFragment$43 this$0;

    SectionFragment$43$2(SectionFragment$43 this$1) {
        this.this$0 = this$1;
    }

    @Override
    public void run() {
        this.this$0.fragment.updateAudioViews();
    }
}
