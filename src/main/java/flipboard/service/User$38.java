package flipboard.service;

import flipboard.model.UserState;
import rx.functions.Func1;

/** Mutes a source domain in the user's state; nothing changes when it is muted already. */
public class User$38 implements Func1<UserState, Boolean> {
	final User user;
	final String sourceDomain;

	public User$38(User user, String sourceDomain) {
		this.user = user;
		this.sourceDomain = sourceDomain;
	}

	@Override
	public Boolean call(UserState state) {
		if (state.state.data.mutedSourceDomains.contains(sourceDomain)) {
			return false;
		}
		return state.state.data.mutedSourceDomains.add(sourceDomain);
	}
}
