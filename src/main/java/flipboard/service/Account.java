package flipboard.service;

/**
 * The user's account on a service (User.getAccount), from the user's data.
 */
public class Account {
	public String name;
	/** The service's id. */
	public String service;
	public UserService userService = new UserService();
	/** URL of the account's picture. */
	public String icon;
	public ServiceInfo serviceInfo = new ServiceInfo();

	/** What the service tells of the account's subscription. */
	public static class ServiceInfo {
		/** The service lets this account subscribe. */
		public boolean allowedToSubscribe;
		/** The account pays for a subscription. */
		public boolean subscribed;
		/** The account may read all of the service's content. */
		public boolean fullAccess;
		/** The account's level as shown to the user, e.g. "Weekend subscriber". */
		public String subscriptionLevelDisplayName;
	}

	/** The account's session on the service; with cookies, the service's pages open in the app. */
	public static class UserService {
		public java.util.Map<String, String> cookies;
	}

	public String getService() {
		return service;
	}

	public boolean hasFullAccess() {
		return serviceInfo.fullAccess;
	}

	public boolean hasSubscription() {
		return serviceInfo.subscribed;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}
}
