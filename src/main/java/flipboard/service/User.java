package flipboard.service;

import java.util.HashMap;
import java.util.Map;

public class User {
	public final String uid;
	/** The user's accounts by service id; none for a service the user is signed out of. */
	public final Map<String, Account> accounts = new HashMap<>();

	public User(String uid) {
		this.uid = uid;
	}

	/** A user who has not signed in has no uid, or uid "0". */
	public boolean isAnonymous() {
		return uid == null || "0".equals(uid);
	}

	/** The user's account on the service, or null when signed out of it. */
	public Account getAccount(String service) {
		return accounts.get(service);
	}
}
