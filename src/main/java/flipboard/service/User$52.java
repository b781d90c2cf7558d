package flipboard.service;

import flipboard.model.UserState;
import rx.functions.Func1;

/** Records that the user answered the prompt to follow the app on a service, so it is not asked again. */
public class User$52 implements Func1<UserState, Boolean> {
	final User user;
	final String serviceId;

	public User$52(User user, String serviceId) {
		this.user = user;
		this.serviceId = serviceId;
	}

	@Override
	public Boolean call(UserState state) {
		return !state.state.data.flipboardCompanyFollowPromptBlacklist.contains(serviceId) && state.state.data.flipboardCompanyFollowPromptBlacklist.add(serviceId);
	}
}
