package flipboard.gui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The action button for a signed-in account without a subscription: opens the button's link. */
class ServicePromptView$2 implements View.OnClickListener {
	final ServicePromptView view;
	final String link;

	ServicePromptView$2(ServicePromptView servicePromptView, String link) {
		this.view = servicePromptView;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		this.view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
	}
}
