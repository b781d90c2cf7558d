package flipboard.gui;

import android.view.View;

/** The banner's own click: the banner takes the tap, so it does not reach the views beneath. */
class ServicePromptView$1 implements View.OnClickListener {
	final ServicePromptView view;

	ServicePromptView$1(ServicePromptView servicePromptView) {
		this.view = servicePromptView;
	}

	@Override
	public void onClick(View v) {
	}
}
