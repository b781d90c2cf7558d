/*
 * Inflates the service prompt and drives updateForService with accounts built from JSON. It checks
 * which text views show, and what they say, for a signed-out reader, a subscriber without full
 * access, a full-access subscriber and a service without subscriptions. The boolean result says
 * whether the prompt is shown.
 */
package flipboard.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flipboard.app.R;
import flipboard.json.JsonSerializationWrapper;
import flipboard.service.Account;
import flipboard.service.FlipboardManager;

@RunWith(RobolectricTestRunner.class)
public class ServicePromptViewTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ServicePromptView view = (ServicePromptView) LayoutInflater.from(activity).inflate(R.layout.service_prompt, null);

	private void signIn(String serviceInfo) {
		// The serviceInfo argument is spliced in as raw JSON, so it must be a complete object
		// literal.
		Account account = JsonSerializationWrapper.fromJson("{name: 'Ada', serviceInfo: " + serviceInfo + "}", Account.class);
		// Stored under the same service key that the tests pass to updateForService.
		FlipboardManager.instance.user.accounts.put("nytimes", account);
	}

	private String text(int id) {
		TextView text = view.findViewById(id);
		// Hidden views read as null, so one assertion checks both visibility and text.
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
	}

	@Test
	public void signedOutOffersSignInThatOpensItsLink() {
		assertTrue(view.updateForService("nytimes", false));
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(null, text(R.id.service_prompt_name));
		assertEquals("Not a subscriber? Subscribe for unlimited articles.", text(R.id.service_prompt_lead));
		Spanned lead = (Spanned) ((TextView) view.findViewById(R.id.service_prompt_subscription_level)).getText();
		// Only the first colour span is checked, and it must cover exactly the highlighted word.
		ForegroundColorSpan span = lead.getSpans(0, lead.length(), ForegroundColorSpan.class)[0];
		assertEquals("all", lead.subSequence(lead.getSpanStart(span), lead.getSpanEnd(span)).toString());
		assertEquals("Sign in", text(R.id.service_prompt_button));
		view.findViewById(R.id.service_prompt_button).performClick();
		// The button starts a view intent whose data is the service's login address.
		assertEquals("https://subscribe.example/times/login", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void subscriberWithoutFullAccessIsOfferedAnUpgrade() {
		signIn("{subscribed: true, allowedToSubscribe: true, subscriptionLevelDisplayName: 'Weekend'}");
		assertTrue(view.updateForService("nytimes", false));
		assertEquals("Ada", text(R.id.service_prompt_name));
		assertEquals("Weekend", text(R.id.service_prompt_subscription_level));
		assertEquals("Upgrade for full access", text(R.id.service_prompt_lead));
		assertEquals("Your subscription does not include phones. Upgrade", text(R.id.service_prompt_text));
		// The upgrade offer shows as text while the button stays hidden.
		assertEquals(null, text(R.id.service_prompt_button));
	}

	@Test
	public void subscriberIsShownOnlyWhenAsked() {
		signIn("{subscribed: true, fullAccess: true, subscriptionLevelDisplayName: 'All access'}");
		// A full-access subscriber is hidden unless the second argument forces the prompt.
		assertFalse(view.updateForService("nytimes", false));
		assertTrue(view.updateForService("nytimes", true));
		assertEquals("Ada", text(R.id.service_prompt_name));
		assertEquals("All access", text(R.id.service_prompt_subscription_level));
		assertEquals(null, text(R.id.service_prompt_lead));
		assertEquals(null, text(R.id.service_prompt_button));
	}

	@Test
	public void serviceWithoutSubscriptionsIsNotShown() {
		// Even when forced, a service with no subscription info returns false.
		assertFalse(view.updateForService("flipboard", true));
	}
}
