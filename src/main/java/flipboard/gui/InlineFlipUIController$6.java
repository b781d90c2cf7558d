/*
 * Rx function that ignores its input and returns the FlapClient compose call built from the
 * captured text, the magazine's service, the target id, the items and the objects.
 */
package flipboard.gui;

import flipboard.model.FLObject;
import flipboard.model.Magazine;
import flipboard.service.FlapClient;

import java.util.List;

import rx.functions.Func1;

class InlineFlipUIController$6 implements Func1 {
    final InlineFlipUIController controller;
    final String text;
    final Magazine magazine;
    final String targetId;
    final List items;
    final FLObject[] objects;

    InlineFlipUIController$6(InlineFlipUIController inlineFlipUIController, String text, Magazine magazine, String targetId, List items, FLObject[] objects) {
        this.controller = inlineFlipUIController;
        this.text = text;
        this.magazine = magazine;
        this.targetId = targetId;
        this.items = items;
        this.objects = objects;
    }

    @Override
    public Object call(Object ignored) {
        // reservedUrl is read from the controller when call runs, not when this object is built,
        // so it picks up a URL stored on the controller in the meantime.
        return FlapClient.getInstance().compose(this.text, this.magazine.service, this.controller.reservedUrl, this.targetId, this.items, this.objects);
    }
}
