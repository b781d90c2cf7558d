/*
 * Finds the service through serviceId(), which reads the "service" extra here and which
 * ReadLaterActivity overrides to pick the config's read-later service. It then builds a title,
 * username and password fields and a sign-in button in code. The button calls signIn, which posts
 * the credentials and the service id to the login endpoint. On success the returned Account is
 * stored under the service id and the screen ends with RESULT_OK. On failure the error's message
 * is shown and the form stays open.
 */
package flipboard.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.model.ConfigService;
import flipboard.service.Account;
import flipboard.service.Flap;
import flipboard.service.FlapClientResponseListener;
import flipboard.service.FlapNetworkException;
import flipboard.util.Format;

/**
 * Signs the user in to the service named by the extra "service" through the server; the account
 * joins the user's accounts and the screen returns RESULT_OK.
 */
public class ServiceLoginActivity extends FlipboardActivity {
	/**
	 * These are fields so that signIn, a separate method, can read what is typed at click time.
	 */
	EditText username;
	EditText password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// serviceId() is asked once, during onCreate, so an override must be able to answer that
		// early; its id picks the ConfigService that the title and signIn use.
		final ConfigService service = flipboardManager.getConfigService(serviceId());
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		// The generic sign-in text is filled with the service's display name.
		title.setText(Format.format(getString(R.string.sign_in_message_generic), service.getName()));
		username = new EditText(this);
		username.setHint(R.string.username_hint);
		password = new EditText(this);
		password.setHint(R.string.password_hint);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Button signIn = new Button(this);
		signIn.setText(R.string.sign_in_button);
		signIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signIn(service);
			}
		});
		form.addView(title);
		form.addView(username);
		form.addView(password);
		form.addView(signIn);
		setContentView(form);
	}

	/** The service to sign in to. */
	String serviceId() {
		return getIntent().getStringExtra("service");
	}

	void signIn(final ConfigService service) {
		JsonObject body = new JsonObject();
		body.addProperty("service", service.id);
		body.addProperty("username", username.getText().toString());
		body.addProperty("password", password.getText().toString());
		Flap.send("/user/login", flipboardManager.user, body, Account.class, new FlapClientResponseListener<Account>() {
			@Override
			public void onSuccess(final Account account) {
				// Accounts are keyed by service id, so signing in again to the same service
				// replaces the stored account.
				flipboardManager.user.accounts.put(service.id, account);
				// FlipboardActivity.onActivityResult treats request code 1 with RESULT_OK as a
				// finished sign-in, then saves the pending read-later item.
				finishWithResult(null);
			}

			@Override
			public void onFailure(FlapNetworkException error) {
				super.onFailure(error);
				FLToast.showError(ServiceLoginActivity.this, error.getMessage());
			}
		});
	}
}
