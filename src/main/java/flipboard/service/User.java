package flipboard.service;

public class User {
	public final String uid;

	public User(String uid) {
		this.uid = uid;
	}
}
