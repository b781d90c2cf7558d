package flipboard.model;

import java.util.Map;

/**
 * A service as the config describes it (ConfigSetting.services), found by FlipboardManager.getConfigService.
 */
public class ConfigService {
	public String id;
	public String displayName;
	/** URL of the service's icon. */
	public String icon;
	/** True for a service the server's config describes. */
	public boolean fromServer;
	/** True for a service that sells subscriptions to its content. */
	public boolean isSubscriptionService;
	/** The texts of the subscription banner by name (the method's name after "callToAction"), when subscribing is offered. */
	public Map<String, String> callToAction;
	/** The same texts for when subscribing is not offered. */
	public Map<String, String> callToActionNoSubscribe;

	/** An item liked on the service may be unliked. */
	public boolean canUnlike;
	/** The service keeps items to read later (User.getReadLaterServiceId). */
	public boolean isReadLaterService;
	/** The uid of the app's own account on the service, which users are asked to follow. */
	public String flipboardCompanyAccountUserId;
	/** The toasts and buttons of liking and sharing on the service; none where it has no such action. */
	public String pastTenseLikeAlertTitle;
	public String pastTenseShareAlertTitle;
	public String primaryShareButtonTitle;
	public String secondaryShareButtonTitle;

	public String pastTenseLikeAlertTitle() {
		return pastTenseLikeAlertTitle;
	}

	public String pastTenseShareAlertTitle() {
		return pastTenseShareAlertTitle;
	}

	public String primaryShareButtonTitle() {
		return primaryShareButtonTitle;
	}

	public String secondaryShareButtonTitle() {
		return secondaryShareButtonTitle;
	}

	public String displayName() {
		return displayName;
	}

	/** The named text, or null when the config has none. */
	private String callToAction(String name, boolean canSubscribe) {
		Map<String, String> texts = canSubscribe ? callToAction : callToActionNoSubscribe;
		return texts == null ? null : texts.get(name);
	}

	public String callToActionLeadPromptSignIn(boolean canSubscribe) {
		return callToAction("LeadPromptSignIn", canSubscribe);
	}

	public String callToActionLeadPromptSignInBoldSubstring(boolean canSubscribe) {
		return callToAction("LeadPromptSignInBoldSubstring", canSubscribe);
	}

	public String callToActionLeadPromptUpgrade(boolean canSubscribe) {
		return callToAction("LeadPromptUpgrade", canSubscribe);
	}

	public String callToActionLeadPromptUpgradeBoldSubstring(boolean canSubscribe) {
		return callToAction("LeadPromptUpgradeBoldSubstring", canSubscribe);
	}

	public String callToActionUpgradePromptForSmartphone(boolean canSubscribe) {
		return callToAction("UpgradePromptForSmartphone", canSubscribe);
	}

	public String callToActionUpgradePromptForTablet(boolean canSubscribe) {
		return callToAction("UpgradePromptForTablet", canSubscribe);
	}

	public String callToActionLeadPromptSubscribe(boolean canSubscribe) {
		return callToAction("LeadPromptSubscribe", canSubscribe);
	}

	public String callToActionLeadPromptSubscribeBoldSubstring(boolean canSubscribe) {
		return callToAction("LeadPromptSubscribeBoldSubstring", canSubscribe);
	}

	public String callToActionSubscribePromptForSmartphoneAuthenticated(boolean canSubscribe) {
		return callToAction("SubscribePromptForSmartphoneAuthenticated", canSubscribe);
	}

	public String callToActionSubscribePromptForTabletAuthenticated(boolean canSubscribe) {
		return callToAction("SubscribePromptForTabletAuthenticated", canSubscribe);
	}

	public String callToActionSubscribePromptForSmartphoneNonAuthenticated(boolean canSubscribe) {
		return callToAction("SubscribePromptForSmartphoneNonAuthenticated", canSubscribe);
	}

	public String callToActionSubscribePromptForTabletNonAuthenticated(boolean canSubscribe) {
		return callToAction("SubscribePromptForTabletNonAuthenticated", canSubscribe);
	}

	public String callToActionButtonTitleForNonSubscriber(boolean canSubscribe) {
		return callToAction("ButtonTitleForNonSubscriber", canSubscribe);
	}

	public String callToActionButtonLinkForNonSubscriber(boolean canSubscribe) {
		return callToAction("ButtonLinkForNonSubscriber", canSubscribe);
	}

	public String callToActionButtonTitleForNonAuthenticated(boolean canSubscribe) {
		return callToAction("ButtonTitleForNonAuthenticated", canSubscribe);
	}

	public String callToActionButtonLinkForNonAuthenticated(boolean canSubscribe) {
		return callToAction("ButtonLinkForNonAuthenticated", canSubscribe);
	}

	/** The prompt for any device, used when the config has no prompt for the device. */
	public String callToActionSubscribePrompt() {
		return callToAction("SubscribePrompt", true);
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return displayName;
	}
}
