/*
 * Result observer for a response carrying a magazine object: on success it parses the magazine,
 * tags it with the controller's source, adds it to the user and posts a runnable that selects it;
 * on failure it posts the runnable that shows the error toast.
 */
package flipboard.gui;

import flipboard.json.JsonSerializationWrapper;
import flipboard.model.FLObject;
import flipboard.model.Magazine;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;
import flipboard.util.AndroidUtil;

class InlineFlipUIController$7 implements Flap.TypedResultObserver {
    final InlineFlipUIController controller;
    final FlipboardManager manager;

    InlineFlipUIController$7(InlineFlipUIController inlineFlipUIController, FlipboardManager flipboardManager) {
        this.controller = inlineFlipUIController;
        this.manager = flipboardManager;
    }

    @Override
    public void notifySuccess(Object response) {
        FLObject result = (FLObject) response;
        FLObject magazineObject = result.getObject("magazine");
        // A response without a magazine, or one that does not parse, is ignored: nothing is
        // selected and no toast is shown.
        if (magazineObject != null) {
            Magazine magazine = JsonSerializationWrapper.fromJson(magazineObject.toString(), Magazine.class);
            if (magazine != null) {
                AndroidUtil.tagMagazine(magazine, this.controller.source.toString());
                // The magazine joins the user's list before the selection runnable is posted.
                this.manager.user.addMagazine(magazine);
                FlipboardManager.instance.post(new InlineFlipUIController$7$1(this, magazine));
            }
        }
    }

    @Override
    public void notifyFailure(String message) {
        this.manager.post(new InlineFlipUIController$7$2(this));
    }
}
