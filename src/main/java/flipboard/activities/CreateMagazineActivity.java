/*
 * Builds a title field and a create button in code. A click posts the title, with visibility fixed
 * to public, to the magazine endpoint. On success the reply's "magazine" object becomes a
 * Magazine, joins the user's magazines, and its remoteid is returned as the screen's result. On
 * failure the server's message is shown.
 */
package flipboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.json.JsonSerializationWrapper;
import flipboard.model.FLObject;
import flipboard.model.Magazine;
import flipboard.service.Flap;

/** Makes a magazine through the server; it returns the new magazine's id as "extra_created_magazine_id". */
public class CreateMagazineActivity extends FlipboardActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		final EditText title = new EditText(this);
		title.setHint(R.string.magazine_title_hint);
		Button create = new Button(this);
		create.setText(R.string.create_magazine_button);
		create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JsonObject body = new JsonObject();
				body.addProperty("title", title.getText().toString());
				// Every magazine made here is public; the form offers no other choice.
				body.addProperty("magazineVisibility", "public");
				Flap.send("/magazine/create", flipboardManager.user, body, new Flap.TypedResultObserver() {
					@Override
					public void notifySuccess(Object result) {
						// The result arrives untyped. It is cast to FLObject, its "magazine"
						// member is turned back into JSON text, and that text is parsed into a
						// Magazine with the project's wrapper.
						Magazine magazine = JsonSerializationWrapper.fromJson(((FLObject) result).getObject("magazine").toString(), Magazine.class);
						// Adding it before finishing means the user's magazines already hold it
						// when the caller receives the id.
						flipboardManager.user.addMagazine(magazine);
						finishWithResult(new Intent().putExtra("extra_created_magazine_id", magazine.remoteid));
					}

					@Override
					public void notifyFailure(String message) {
						FLToast.showError(CreateMagazineActivity.this, message);
					}
				});
			}
		});
		form.addView(title);
		form.addView(create);
		setContentView(form);
	}
}
