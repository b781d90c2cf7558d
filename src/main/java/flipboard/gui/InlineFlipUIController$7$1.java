/*
 * Runnable that selects the captured magazine in the outer observer's controller through the
 * static InlineFlipUIController.selectMagazine when it runs.
 */
package flipboard.gui;

import flipboard.model.Magazine;

class InlineFlipUIController$7$1 implements Runnable {
    final Magazine magazine;
    final InlineFlipUIController$7 outer;

    InlineFlipUIController$7$1(InlineFlipUIController$7 inlineFlipUIController$7, Magazine magazine) {
        this.outer = inlineFlipUIController$7;
        this.magazine = magazine;
    }

    @Override
    public void run() {
        InlineFlipUIController.selectMagazine(this.outer.controller, this.magazine);
    }
}
