/*
 * Runnable that shows the upload-reservation failure message on the controller's activity and then
 * dismisses the controller with false.
 */
package flipboard.gui;

import flipboard.app.R;

class InlineFlipUIController$9$2 implements Runnable {
    final InlineFlipUIController$9 outer;

    InlineFlipUIController$9$2(InlineFlipUIController$9 inlineFlipUIController$9) {
        this.outer = inlineFlipUIController$9;
    }

    @Override
    public void run() {
        FLToast.showMessage(this.outer.controller.activity, this.outer.controller.activity.getString(R.string.upload_reserve_failed));
        this.outer.controller.dismiss(false);
    }
}
