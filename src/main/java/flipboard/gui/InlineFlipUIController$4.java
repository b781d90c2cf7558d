/*
 * Rx observer that submits the captured usage event for each emitted string and, on error, shows
 * an error toast on the controller's activity, choosing the offline text when NetworkManager
 * reports no connection.
 */
package flipboard.gui;

import flipboard.app.R;
import flipboard.io.NetworkManager;
import flipboard.usage.UsageEvent;

import rx.Observer;

class InlineFlipUIController$4 implements Observer {
    final InlineFlipUIController controller;
    final UsageEvent usageEvent;

    InlineFlipUIController$4(InlineFlipUIController inlineFlipUIController, UsageEvent usageEvent) {
        this.controller = inlineFlipUIController;
        this.usageEvent = usageEvent;
    }

    @Override
    public final void onNext(Object value) {
        String result = (String) value;
        this.usageEvent.submit();
    }

    /**
     * Completion does nothing, so the event is submitted once per emitted value and never on the
     * error path.
     */
    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable error) {
        // Pick the offline message when there is no connection
        this.controller.activity.getToast().show(R.drawable.toast_icon_error, !NetworkManager.instance.isConnected() ? this.controller.activity.getString(R.string.flip_failed_offline) : this.controller.activity.getString(R.string.flip_failed));
    }
}
