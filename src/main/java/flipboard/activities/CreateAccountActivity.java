/*
 * Shows an email and password form built in code. The button sends both values to the server's
 * account-creation endpoint. On success the returned uid is saved in shared preferences under
 * "uid", a User for it becomes the manager's current user, and the screen ends with RESULT_OK. On
 * failure the error's message is shown and the form stays open for another try.
 */
package flipboard.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.service.Flap;
import flipboard.service.FlapClientResponseListener;
import flipboard.service.FlapNetworkException;
import flipboard.service.User;

/** Creates the user's account on the server; the app then goes on as that user. */
public class CreateAccountActivity extends FlipboardActivity {
	/**
	 * Flap parses the server's reply into this type; only uid is read from it.
	 */
	static class Created {
		String uid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		final EditText email = new EditText(this);
		email.setHint(R.string.email_hint);
		final EditText password = new EditText(this);
		password.setHint(R.string.password_hint);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Button create = new Button(this);
		create.setText(R.string.create_account_button);
		create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JsonObject body = new JsonObject();
				body.addProperty("email", email.getText().toString());
				body.addProperty("password", password.getText().toString());
				Flap.send("/user/create", flipboardManager.user, body, Created.class, new FlapClientResponseListener<Created>() {
					@Override
					public void onSuccess(Created created) {
						// apply updates the in-memory preferences at once and writes them to disk
						// in the background, so the uid is readable right away.
						flipboardManager.sharedPreferences.edit().putString("uid", created.uid).apply();
						// The new User is built from the uid alone; nothing else from the reply is
						// carried over.
						flipboardManager.updateUser(new User(created.uid));
						finishWithResult(null);
					}

					@Override
					public void onFailure(FlapNetworkException error) {
						super.onFailure(error);
						FLToast.showError(CreateAccountActivity.this, error.getMessage());
					}
				});
			}
		});
		form.addView(email);
		form.addView(password);
		form.addView(create);
		setContentView(form);
	}
}
