/*
 * Subscription-service prompt that fills its child views from a ConfigService's call-to-action
 * strings and the user's Account for that service. onFinishInflate caches the child views, so
 * updateForService works only after inflation. updateForService picks one of three layouts: a
 * sign-in prompt when there is no account, a subscribe or upgrade prompt when the account lacks
 * full access, or a plain name, icon and subscription level when the account has full access and
 * showIfSubscribed is set. Its return value tells whether the prompt was set up, and
 * highlightSubstring colors a chosen part of the lead texts.
 */
package flipboard.gui;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.app.FlipboardApplication;
import flipboard.app.R;
import flipboard.model.ConfigService;
import flipboard.model.ConfigSetting;
import flipboard.service.Account;
import flipboard.service.FlipboardManager;
import flipboard.util.Format;

public class ServicePromptView extends LinearLayout {
    /**
     * Cached in onFinishInflate; null before inflation finishes.
     */
    FLButton actionButton;
    TextView leadText;
    TextView promptText;
    FLTextIntf nameText;

    public ServicePromptView(Context context) {
        super(context);
    }

    public ServicePromptView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.actionButton = (FLButton) findViewById(R.id.service_prompt_button);
        this.leadText = (TextView) findViewById(R.id.service_prompt_lead);
        this.promptText = (TextView) findViewById(R.id.service_prompt_text);
        this.nameText = (FLLabelTextView) findViewById(R.id.service_prompt_name);
    }

    /**
     * Returns true after configuring the view for one of the three cases; returns false, leaving
     * visibility as it was, when serviceId is null, the config service is not from the server or
     * not a subscription service, or the account has full access while showIfSubscribed is false.
     */
    public final boolean updateForService(String serviceId, boolean showIfSubscribed) {
        // The click listener is replaced on every call, including calls that return false.
        setOnClickListener(new ServicePromptView$1(this));
        if (serviceId != null) {
            ConfigService service = FlipboardManager.instance.getConfigService(serviceId);
            if (service.fromServer && service.isSubscriptionService) {
                Account account = FlipboardManager.instance.user.getAccount(serviceId);
                // canSubscribe selects the text variant asked of every call-to-action getter
                // below. Example: subscriptions enabled and no account gives true; subscriptions
                // enabled and an account whose serviceInfo disallows subscribing gives false.
                boolean canSubscribe = FlipboardManager.subscriptionsEnabled && (account == null || account.serviceInfo.allowedToSubscribe);
                boolean isPhone = FlipboardApplication.instance.isPhone();
                FLImageView iconView = (FLImageView) findViewById(R.id.service_prompt_icon);
                String prompt;
                String buttonTitle;
                String buttonLink;
                CharSequence lead;
                // No account, or an account without full access: show a sign-in, subscribe or
                // upgrade prompt.
                if (account == null || !account.hasFullAccess()) {
                    setVisibility(VISIBLE);
                    // Link movement lets links in the HTML-derived texts respond to taps.
                    this.leadText.setMovementMethod(LinkMovementMethod.getInstance());
                    this.promptText.setMovementMethod(LinkMovementMethod.getInstance());
                    // The subscription-level line starts with the highlighted sign-in lead; with
                    // an account it is overwritten by the level display name just below.
                    TextView textView = (TextView) findViewById(R.id.service_prompt_subscription_level);
                    textView.setText(highlightSubstring(service.callToActionLeadPromptSignIn(canSubscribe), service.callToActionLeadPromptSignInBoldSubstring(canSubscribe)));
                    if (account != null) {
                        iconView.setImage(account.getIcon());
                        this.nameText.setText(account.getName());
                        textView.setText(account.serviceInfo.subscriptionLevelDisplayName);
                        // A subscriber without full access gets the upgrade texts; this branch
                        // leaves the action button unchanged, so it keeps any visibility and
                        // listener from an earlier call.
                        if (account.hasSubscription()) {
                            lead = highlightSubstring(service.callToActionLeadPromptUpgrade(canSubscribe), service.callToActionLeadPromptUpgradeBoldSubstring(canSubscribe));
                            prompt = isPhone ? service.callToActionUpgradePromptForSmartphone(canSubscribe) : service.callToActionUpgradePromptForTablet(canSubscribe);
                            // A null or empty prompt hides promptText rather than showing a blank
                            // line.
                            if (prompt == null || prompt.length() <= 0) {
                                this.promptText.setVisibility(GONE);
                            } else {
                                this.promptText.setVisibility(VISIBLE);
                                this.promptText.setText(Html.fromHtml(prompt));
                            }
                        } else {
                            lead = highlightSubstring(service.callToActionLeadPromptSubscribe(canSubscribe), service.callToActionLeadPromptSubscribeBoldSubstring(canSubscribe));
                            if (isPhone) {
                                prompt = service.callToActionSubscribePromptForSmartphoneAuthenticated(canSubscribe);
                            } else {
                                prompt = service.callToActionSubscribePromptForTabletAuthenticated(canSubscribe);
                            }
                            if (prompt == null || prompt.length() <= 0) {
                                this.promptText.setVisibility(GONE);
                            } else {
                                this.promptText.setVisibility(VISIBLE);
                                this.promptText.setText(Html.fromHtml(prompt));
                            }
                            buttonTitle = service.callToActionButtonTitleForNonSubscriber(canSubscribe);
                            buttonLink = service.callToActionButtonLinkForNonSubscriber(canSubscribe);
                            // The button appears only with a non-empty title and a non-null link;
                            // for example, a title with a null link hides it.
                            if (buttonTitle == null || buttonTitle.length() <= 0 || buttonLink == null) {
                                this.actionButton.setVisibility(GONE);
                            } else {
                                this.actionButton.setVisibility(VISIBLE);
                                this.actionButton.setText(buttonTitle);
                                this.actionButton.setOnClickListener(new ServicePromptView$2(this, buttonLink));
                            }
                        }
                        // The lead, possibly highlighted, is hidden when null or empty.
                        if (lead == null || lead.length() <= 0) {
                            this.leadText.setVisibility(GONE);
                        } else {
                            this.leadText.setVisibility(VISIBLE);
                            this.leadText.setText(lead);
                        }
                        return true;
                    }
                    // Without an account the lead line is hidden first and may be reshown below
                    // with the subscribe prompt; the service's own icon stands in for the account
                    // icon.
                    this.leadText.setVisibility(GONE);
                    iconView.setImage(service.getIcon());
                    this.nameText.setVisibility(GONE);
                    textView.setText(highlightSubstring(service.callToActionLeadPromptSignIn(canSubscribe), service.callToActionLeadPromptSignInBoldSubstring(canSubscribe)));
                    buttonTitle = service.callToActionButtonTitleForNonAuthenticated(canSubscribe);
                    buttonLink = service.callToActionButtonLinkForNonAuthenticated(canSubscribe);
                    if (buttonTitle == null || buttonTitle.length() <= 0 || buttonLink == null) {
                        this.actionButton.setVisibility(GONE);
                    } else {
                        this.actionButton.setVisibility(VISIBLE);
                        this.actionButton.setText(buttonTitle);
                        this.actionButton.setOnClickListener(new ServicePromptView$3(this, buttonLink));
                    }
                    // On Kindle the prompt is a formatted string resource containing the
                    // configured Kindle subscribe link; elsewhere it is the device-specific
                    // non-authenticated prompt, falling back to the general subscribe prompt only
                    // when that is null.
                    if (FlipboardManager.isKindle) {
                        ConfigSetting setting = FlipboardManager.instance.getConfigSetting();
                        prompt = Format.format(getResources().getString(R.string.subscribe_prompt_kindle), setting.NYTSubscribeLinkKindle);
                    } else {
                        prompt = isPhone ? service.callToActionSubscribePromptForSmartphoneNonAuthenticated(canSubscribe) : service.callToActionSubscribePromptForTabletNonAuthenticated(canSubscribe);
                        if (prompt == null) {
                            prompt = service.callToActionSubscribePrompt();
                        }
                    }
                    // Here the prompt goes into leadText, not promptText, and an empty but
                    // non-null prompt still shows leadText.
                    if (prompt != null) {
                        TextView textView2 = this.leadText;
                        textView2.setText(prompt != null ? Html.fromHtml(prompt) : prompt);
                        this.leadText.setVisibility(VISIBLE);
                    } else {
                        this.leadText.setVisibility(GONE);
                    }
                    return true;
                } else if (showIfSubscribed) {
                    // Full access with showIfSubscribed: only the name, icon and subscription
                    // level remain visible.
                    this.leadText.setVisibility(GONE);
                    this.promptText.setVisibility(GONE);
                    this.actionButton.setVisibility(GONE);
                    setVisibility(VISIBLE);
                    this.nameText.setVisibility(VISIBLE);
                    this.nameText.setText(account.getName());
                    iconView.setImage(account.getIcon());
                    ((FLTextIntf) findViewById(R.id.service_prompt_subscription_level)).setText(account.serviceInfo.subscriptionLevelDisplayName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Colors the first occurrence of highlight in text. Example: "Subscribe now" with "now" spans
     * indices 10 to 13. text is returned unchanged if either argument is null or there is no match.
     */
    private CharSequence highlightSubstring(String text, String highlight) {
        CharSequence result;
        if (highlight == null || text == null) {
            result = text;
        } else {
            // An empty highlight matches at index 0 and yields a zero-length span, so nothing is
            // colored.
            int start = text.indexOf(highlight);
            if (start >= 0) {
                SpannableString spannableString = new SpannableString(text);
                // The span ends at start plus the highlight length, and EXCLUSIVE_EXCLUSIVE keeps
                // text inserted at either edge uncolored.
                spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.service_prompt_highlight)), start, highlight.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result = spannableString;
            } else {
                result = text;
            }
        }
        return result;
    }
}
