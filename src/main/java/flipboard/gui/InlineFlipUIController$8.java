package flipboard.gui;

import android.app.Activity;
import android.content.Intent;

import flipboard.activities.FlipboardActivity;
import flipboard.model.Magazine;
import flipboard.service.FlipboardManager;

class InlineFlipUIController$8 implements FlipboardActivity.ActivityResultListener {
    final InlineFlipUIController controller;

    InlineFlipUIController$8(InlineFlipUIController inlineFlipUIController) {
        this.controller = inlineFlipUIController;
    }

    /**
     * The new magazine is found by remote id among the user's magazines. If none
     * matches, nothing is selected and the flip UI stays open.
     */
    @Override
    public final void onActivityResult(int i, Intent intent) {
        if (i == Activity.RESULT_OK && intent != null) {
            for (Magazine magazine : FlipboardManager.instance.user.getMagazines()) {
                if (magazine.remoteid.equals(intent.getStringExtra("extra_created_magazine_id"))) {
                    InlineFlipUIController.selectMagazine(this.controller, magazine);
                    this.controller.dismiss(false);
                    return;
                }
            }
        }
    }
}
