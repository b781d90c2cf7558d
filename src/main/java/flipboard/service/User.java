package flipboard.service;

public class User {
	public final String uid;

	public User(String uid) {
		this.uid = uid;
	}

	/** A user who has not signed in has no uid, or uid "0". */
	public boolean isAnonymous() {
		return uid == null || "0".equals(uid);
	}
}
