/*
 * Runnable that shows the flip failure toast with an error icon, using the offline message instead
 * when NetworkManager reports no connection.
 */
package flipboard.gui;

import flipboard.app.R;
import flipboard.io.NetworkManager;

class InlineFlipUIController$7$2 implements Runnable {
    final InlineFlipUIController$7 outer;

    InlineFlipUIController$7$2(InlineFlipUIController$7 inlineFlipUIController$7) {
        this.outer = inlineFlipUIController$7;
    }

    @Override
    public void run() {
        this.outer.controller.activity.getToast().show(R.drawable.toast_icon_error, !NetworkManager.instance.isConnected() ? this.outer.controller.activity.getString(R.string.flip_failed_offline) : this.outer.controller.activity.getString(R.string.flip_failed));
    }
}
