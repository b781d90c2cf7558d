/*
 * Result observer for reserving an upload URL for the image at imagePath; success posts a runnable
 * that saves the URL and builds the upload, failure logs the message and posts one that shows an
 * error and dismisses.
 */
package flipboard.gui;

import flipboard.model.FLObject;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;

class InlineFlipUIController$9 implements Flap.TypedResultObserver {
    final InlineFlipUIController controller;
    final FlipboardManager manager;
    final String imagePath;

    InlineFlipUIController$9(InlineFlipUIController inlineFlipUIController, FlipboardManager flipboardManager, String imagePath) {
        this.controller = inlineFlipUIController;
        this.manager = flipboardManager;
        this.imagePath = imagePath;
    }

    @Override
    public void notifySuccess(Object response) {
        FLObject result = (FLObject) response;
        this.manager.post(new InlineFlipUIController$9$1(this, result));
    }

    @Override
    public void notifyFailure(String message) {
        InlineFlipUIController.log.log("reserve url failed: %s", message);
        this.manager.post(new InlineFlipUIController$9$2(this));
    }
}
