package flipboard.gui;

import flipboard.io.NetworkManager;

class InlineFlipUIController$7$2 implements Runnable {
    final InlineFlipUIController$7 outer;

    InlineFlipUIController$7$2(InlineFlipUIController$7 inlineFlipUIController$7) {
        this.outer = inlineFlipUIController$7;
    }

    /**
     * Shows the same online/offline error toast as the compose observer. It is posted through the
     * manager instead of being shown from the callback.
     */
    @Override
    public void run() {
        this.outer.controller.activity.getToast().show(2130837984, !NetworkManager.instance.isConnected() ? this.outer.controller.activity.getString(2131296550) : this.outer.controller.activity.getString(2131296549));
    }
}
