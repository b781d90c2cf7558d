/*
 * Robolectric tests that call SocialHelper's static methods from a FeedActivity opened on the
 * "home" section, with ServerRule supplying the content server the app talks to. openHome runs
 * before each test and sets the user, the activity, the loaded section and its first item, which
 * every test then reads. The tests check three kinds of outcome: requests the server recorded and
 * its data, intents the activity started, and dialogs, toasts, fragments and user state on the app
 * side. Asynchronous steps are checked through conditions passed to ServerRule.await rather than
 * assumed to finish at once.
 */
package flipboard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import flipboard.ServerRule;
import flipboard.activities.FeedActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.gui.FLToast;
import flipboard.model.ConfigService;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.service.Account;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.service.User;

@RunWith(RobolectricTestRunner.class)
public class SocialHelperTest {
	/**
	 * Tests read the rule's server through received(path) for recorded requests and data for its
	 * stored JSON.
	 */
	@Rule
	public ServerRule rule = new ServerRule();

	/**
	 * JUnit builds a new instance for each test, so these three fields never carry over between
	 * tests.
	 */
	private FeedActivity activity;
	private Section section;
	private FeedItem item;

	@Before
	public void openHome() {
		// The id "1" must match the key the server files this user's likes under, as read back in
		// the like test.
		FlipboardManager.instance.user = new User("1");
		// SocialHelper keeps the manager of the first app it ran in; each test here makes a new app.
		SocialHelper.manager.user = FlipboardManager.instance.user;
		activity = Robolectric.buildActivity(FeedActivity.class, new Intent().putExtra(FeedActivity.EXTRA_SECTION_ID, "home")).setup().get();
		// section is assigned inside the condition so that it holds the loaded section once the
		// condition passes; the condition needs items, since tests read items 0 and 1.
		ServerRule.await(() -> (section = FlipboardManager.instance.user.getSection("home")) != null && section.hasItems());
		item = section.items.get(0);
	}

	/**
	 * button is an AlertDialog button constant such as BUTTON_POSITIVE.
	 */
	private static void click(int button) {
		ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Idling the main looper runs work the click posted, so callers can assert right after.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Paths are given without the /v1 prefix, which the server strips before it records a request.
	 */
	private int received(String path) {
		return rule.server.received(path).size();
	}

	@Test
	public void likeReachesServerAndOfflineLikeIsUndone() {
		SocialHelper.toggleLike(item, activity, section);
		ServerRule.await(() -> received("/social/like") == 1);
		assertTrue(item.isLiked());
		// The server keeps likes per user id; the first like recorded for user "1" must name this
		// item.
		assertEquals(item.id, rule.server.data.getAsJsonObject("likes").getAsJsonArray("1").get(0).getAsJsonObject().get("oid").getAsString());

		FeedItem other = section.items.get(1);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the device looks offline, so the like on the second item must not
		// take effect and a toast must say why.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SocialHelper.toggleLike(other, activity, section);
		assertFalse(other.isLiked());
		assertEquals("No network connection", ((FLToast) ShadowToast.getLatestToast()).getText().toString());
	}

	@Test
	public void shareByEmailAndReferenceBundles() throws Exception {
		// The HTML tags here must be gone from the reference bundle's excerpt further down.
		item.excerptText = "<p>Short</p>";
		SocialHelper.shareByEmail(activity, item, section);
		// The started activity is a chooser; the email intent is carried inside it as
		// EXTRA_INTENT.
		Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Article: " + item.title, email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(body.contains(item.sourceURL) && body.contains("https://get.example/app"));

		// With an image, the chooser opens once the image is fetched, with it attached.
		File png = new File(activity.getCacheDir(), "cover.png");
		// A real PNG in the cache dir gives a file: URI that can actually be fetched.
		Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
		item.image = new Image();
		item.image.largeURL = png.toURI().toString();
		SocialHelper.shareByEmail(activity, item, section);
		ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The attachment is named cover.jpg although the source is cover.png, so the image is
		// attached under a .jpg name.
		assertTrue(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/cover.jpg"));
		// An image that can't be fetched: the chooser still opens, with the text alone.
		item.image.largeURL = new File(activity.getCacheDir(), "gone.png").toURI().toString();
		// This file was never written, so fetching the image fails.
		SocialHelper.shareByEmail(activity, item, section);
		ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertFalse(email.hasExtra(Intent.EXTRA_STREAM));
		// No item: no share options.
		SocialHelper.showShareOptions(null, section, activity);
		// Idling first means any fragment transaction that was posted would have run before the
		// check.
		ShadowLooper.idleMainLooper();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("item_share_options"));

		Bundle post = SocialHelper.buildReferenceBundle(item, section);
		assertEquals("Short", post.getString("flipboard.extra.reference.excerpt"));
		FeedItem status = new FeedItem();
		status.type = "status";
		status.text = "<b>Hello</b> there";
		status.authorUsername = "ada";
		// A status item takes its title from its text with the tags stripped, and its author from
		// authorUsername.
		Bundle statusBundle = SocialHelper.buildReferenceBundle(status, section);
		assertEquals("Hello there", statusBundle.getString("flipboard.extra.reference.title"));
		assertEquals("ada", statusBundle.getString("flipboard.extra.reference.author"));
		FeedItem sectionItem = new FeedItem();
		sectionItem.type = "section";
		// A section-type item with no title of its own gets "Cover Stories" as its title here, and
		// no link.
		assertEquals("Cover Stories", SocialHelper.buildReferenceBundle(sectionItem, section).getString("flipboard.extra.reference.title"));
		assertNull(SocialHelper.buildReferenceBundle(sectionItem, section).getString("flipboard.extra.reference.link"));
	}

	@Test
	public void serviceSignInReturnsToObserver() {
		ConfigService facebook = FlipboardManager.instance.getConfigService("facebook");
		// A one-element array lets the lambda store the result.
		boolean[] result = new boolean[1];
		SocialHelper.showServiceLogin(activity, facebook, (success, service) -> result[0] = success);
		// Confirming the prompt starts the login screen; its intent is taken next.
		click(AlertDialog.BUTTON_POSITIVE);
		Intent login = shadowOf(activity).getNextStartedActivity();
		// The login screen is built separately from the started intent, because Robolectric does
		// not launch it.
		ServiceLoginActivity screen = Robolectric.buildActivity(ServiceLoginActivity.class, login).setup().get();
		// The form is the content view's first child; children 1 and 2 are taken as the username
		// and password fields and 3 as the submit button, so these indices follow that layout.
		LinearLayout form = (LinearLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(1)).setText("ada");
		((EditText) form.getChildAt(2)).setText("secret");
		((Button) form.getChildAt(3)).performClick();
		ServerRule.await(screen::isFinishing);
		// Robolectric does not return results by itself; handing RESULT_OK back for the login
		// intent is what reaches the observer.
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
		assertTrue(result[0]);
		assertEquals("ada", FlipboardManager.instance.user.getAccount("facebook").getName());
	}

	@Test
	public void sectionLinkAddsAndOpensSection() {
		FeedSectionLink link = new FeedSectionLink();
		link.remoteid = "tech";
		link.title = "Technology";
		// Removing "tech" first means the next assertion shows that openSectionLink added it.
		FlipboardManager.instance.user.sections.remove(FlipboardManager.instance.user.getSection("tech"));
		SocialHelper.openSectionLink(new Section(link), activity, null);
		assertNotNull(FlipboardManager.instance.user.getSection("tech"));
		assertEquals("tech", shadowOf(activity).getNextStartedActivity().getStringExtra(FeedActivity.EXTRA_SECTION_ID));

		// The config lacks Google Reader; its items get no social card.
		item.service = "googlereader";
		// With a service the config lacks, no social_card fragment may appear even after the
		// looper runs.
		SocialHelper.showSocialCardFragment(activity, section, item, null, null);
		ShadowLooper.idleMainLooper();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("social_card"));
	}

	@Test
	public void flagHidesItemAndReachesServer() {
		SocialHelper.showFlagDialog(activity, section, item);
		click(AlertDialog.BUTTON_POSITIVE);
		// The item leaves the section as soon as the dialog is confirmed, before the server has
		// the flag.
		assertFalse(section.items.contains(item));
		ServerRule.await(() -> received("/social/flag") == 1);
		assertEquals("inappropriate", rule.server.received("/social/flag").get(0).string("type"));
	}

	@Test
	public void readLaterMuteSourceAndFollowPrompt() {
		Account readLater = new Account();
		readLater.service = "readlater";
		// A readlater account is added so that readLater has a service to save to.
		FlipboardManager.instance.user.accounts.put("readlater", readLater);
		SocialHelper.readLater(activity, item);
		ServerRule.await(() -> received("/social/save") == 1);

		SocialHelper.showMuteSourceDialog(activity, item);
		click(AlertDialog.BUTTON_POSITIVE);
		ServerRule.await(() -> received("/user/state") == 1);
		// "news.example" is expected to be the item's source domain, taken from the server's seed
		// data.
		assertTrue(FlipboardManager.instance.user.userState.state.data.mutedSourceDomains.contains("news.example"));

		ConfigService chirp = FlipboardManager.instance.getConfigService("chirp");
		assertTrue(SocialHelper.shouldPromptFollow(chirp));
		// One prompt is enough to stop further follow prompts for "chirp".
		SocialHelper.incrementPromptCount("chirp");
		assertFalse(SocialHelper.shouldPromptFollow(chirp));
		SocialHelper.showFollowFlipboardDialog(activity, chirp);
		click(AlertDialog.BUTTON_POSITIVE);
		ServerRule.await(() -> received("/social/follow") == 1);
		// Confirming the follow dialog also puts the service on the follow-prompt blacklist in the
		// user's state.
		assertTrue(FlipboardManager.instance.user.userState.state.data.flipboardCompanyFollowPromptBlacklist.contains("chirp"));
	}
}
