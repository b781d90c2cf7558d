/*
 * Buckets returning users into a home-feed onboarding test and tracks a first-launch flag in
 * preferences. isInTestGroup hashes the device udid through PseudoRandom against each TestGroup
 * range, and the remaining methods combine that result with the stored flag and the login state.
 */
package flipboard.abtest.testcase;

import java.util.List;

import flipboard.abtest.PseudoRandom;
import flipboard.app.FlipboardApplication;
import flipboard.model.FeedSection;
import flipboard.notifications.ComebackNotificationManager;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;
import flipboard.util.SharedAndroidUtil;

public class BundledHomeFeedOnboarding {
	public static boolean isInTestGroup() {
		FlipboardManager manager = FlipboardManager.instance;
		boolean userOnboardedBackBefore = SharedAndroidUtil.hasOnboardedBefore(manager.appContext);
		boolean abTestEnabled = FlipboardApplication.instance.isAbTestEnabled();
		TestGroup group = null;
		// Users who have not onboarded before, or with A/B testing off, get no group and so return
		// false.
		if (userOnboardedBackBefore && abTestEnabled) {
			String userId = manager.udid;
			// Groups are checked in declaration order and the first match wins, so DISABLED is
			// tried before any active group.
			for (TestGroup testGroup : TestGroup.values()) {
				if (PseudoRandom.isInRange(76, userId, 100, testGroup.lowerBound, testGroup.upperBound)) {
					group = testGroup;
					break;
				}
			}
		}
		return group != null && group.takeNewUserIntoHomeFeed;
	}

	public static void markFirstLaunchDone() {
		// Clearing the flag also schedules the comeback notification; setFirstLaunch writes the
		// flag without scheduling anything.
		FlipboardManager.instance.sharedPreferences.edit().putBoolean("in_home_feed_first_launch", false).apply();
		ComebackNotificationManager.schedule();
	}

	public static void setFirstLaunch(Boolean value) {
		FlipboardManager.instance.sharedPreferences.edit().putBoolean("in_home_feed_first_launch", value).apply();
	}

	public static boolean isFirstLaunchInHomeFeed() {
		// The flag reads false when it was never written.
		return isInTestGroup() && FlipboardManager.instance.sharedPreferences.getBoolean("in_home_feed_first_launch", false);
	}

	public static void requestDefaultSections() {
		new Flap.DefaultSectionsRequest(FlipboardManager.instance).send(new Flap.DefaultSectionsRequest.Callback() {
			@Override
			public void onSuccess(List<FeedSection> feedSections) {

			}

			@Override
			public void onFailure(FlipboardManager.ServiceRequestError error) {

			}
		});
	}

	/**
	 * Return true if this user needs onboarding in home feed.
	 */
	public static boolean needsOnboarding() {
		FlipboardManager manager = FlipboardManager.instance;
		// True only when logged out, in an active group, and the first-launch flag is not set.
		return !manager.isLoggedIn() && isInTestGroup() && !isFirstLaunchInHomeFeed();
	}

	/**
	 * Each constant carries the bounds passed to PseudoRandom.isInRange and whether users in it go
	 * straight to the home feed.
	 */
	private enum TestGroup {
		DISABLED(0, 100, false),
		GROUP_A(0, 0, true),
		GROUP_B(0, 34, true),
		GROUP_C(0, 67, true);

		public final boolean takeNewUserIntoHomeFeed;
		public final int lowerBound;
		public final int upperBound;

		TestGroup(int lowerBound, int upperBound, boolean takeNewUserIntoHomeFeed) {
			this.lowerBound = lowerBound;
			this.upperBound = upperBound;
			this.takeNewUserIntoHomeFeed = takeNewUserIntoHomeFeed;
		}
	}
}
