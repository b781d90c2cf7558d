/*
 * Builds its form in code: a text field filled from the intent and a Post button. A click sends a
 * JSON body with the service, the typed text, the reference and the section id to the server's
 * compose endpoint. On success the screen ends with RESULT_OK. On failure the server's message is
 * shown and the form stays open for another try.
 */
package flipboard.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.service.Flap;

/**
 * Posts a status on a service, referencing the item the extras name ("flipboard.extra.reference*");
 * the text starts with the reference's title and link.
 */
public class ComposeActivity extends FlipboardActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		final EditText text = new EditText(this);
		String title = getIntent().getStringExtra("flipboard.extra.reference.title");
		String link = getIntent().getStringExtra("flipboard.extra.reference.link");
		// Each part is left out when its extra is missing. A title "Storm" with no link gives
		// "Storm " with a trailing space, a link alone gives just the link, and neither gives an
		// empty field.
		text.setText((title != null ? title + " " : "") + (link != null ? link : ""));
		Button post = new Button(this);
		post.setText(R.string.post_button);
		post.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String selected = getIntent().getStringExtra("flipboard.extra.selectedAccount");
				JsonObject body = new JsonObject();
				// The account chosen in "flipboard.extra.selectedAccount" wins over the
				// reference's own service, which names the target only when no account was chosen.
				body.addProperty("service", selected != null ? selected : getIntent().getStringExtra("flipboard.extra.reference.service"));
				// The text is read at click time, so any edits the user makes to the prefilled
				// text are what gets posted.
				body.addProperty("text", text.getText().toString());
				body.addProperty("reference", getIntent().getStringExtra("flipboard.extra.reference"));
				body.addProperty("sectionid", getIntent().getStringExtra("extra_section_id"));
				// finishWithResult and FLToast.showError both move their work to the main thread,
				// so these callbacks work whichever thread Flap calls them on.
				Flap.send("/social/compose", flipboardManager.user, body, new Flap.TypedResultObserver() {
					@Override
					public void notifySuccess(Object result) {
						finishWithResult(null);
					}

					@Override
					public void notifyFailure(String message) {
						FLToast.showError(ComposeActivity.this, message);
					}
				});
			}
		});
		form.addView(text);
		form.addView(post);
		setContentView(form);
	}
}
