/*
 * Runnable that stores the reserved URL from the response's result string on the controller and
 * pairs it with the image path in a new ImageToUpload.
 */
package flipboard.gui;

import flipboard.model.FLObject;
import flipboard.util.ImageToUpload;

class InlineFlipUIController$9$1 implements Runnable {
    final FLObject result;
    final InlineFlipUIController$9 outer;

    InlineFlipUIController$9$1(InlineFlipUIController$9 inlineFlipUIController$9, FLObject result) {
        this.outer = inlineFlipUIController$9;
        this.result = result;
    }

    @Override
    public void run() {
        this.outer.controller.reservedUrl = this.result.getString("result");
        this.outer.controller.imageToUpload = new ImageToUpload(this.outer.controller.reservedUrl, this.outer.imagePath);
    }
}
