/*
 * Rx mapping function that unwraps a FlapObjectResult, returning its result as a String when
 * success is true and throwing otherwise.
 */
package flipboard.gui;

import flipboard.model.FlapObjectResult;

import rx.functions.Func1;

class InlineFlipUIController$5 implements Func1 {
    final InlineFlipUIController controller;

    InlineFlipUIController$5(InlineFlipUIController inlineFlipUIController) {
        this.controller = inlineFlipUIController;
    }

    @Override
    public Object call(Object result) {
        FlapObjectResult flapObjectResult = (FlapObjectResult) result;
        if (flapObjectResult.success) {
            return (String) flapObjectResult.result;
        }
        // A throw from an Rx map step ends the stream through the subscriber's onError.
        throw new RuntimeException("Flap returned false");
    }
}
