package flipboard.gui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The action button for a signed-out user: opens the button's link. */
class ServicePromptView$3 implements View.OnClickListener {
	final ServicePromptView view;
	final String link;

	ServicePromptView$3(ServicePromptView servicePromptView, String link) {
		this.view = servicePromptView;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		this.view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
	}
}
