package flipboard.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import flipboard.activities.ComposeActivity;
import flipboard.activities.CreateAccountActivity;
import flipboard.activities.FLPreferenceFragment;
import flipboard.activities.FeedActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.ItemShareOptionsFragment;
import flipboard.activities.ReadLaterActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.activities.SocialCardActivity;
import flipboard.activities.SocialCardFragment;
import flipboard.app.FlipboardApplication;
import flipboard.app.R;
import flipboard.gui.FLPopoverWindow;
import flipboard.gui.FLToast;
import flipboard.gui.InlineFlipUIController;
import flipboard.gui.SocialFormatter;
import flipboard.gui.dialog.FLAlertDialogFragment;
import flipboard.gui.dialog.FLDialogAdapter;
import flipboard.gui.dialog.ShareDialogFragment;
import flipboard.gui.flipping.FlippingBitmap;
import flipboard.gui.flipping.ViewScreenshotCreator;
import flipboard.gui.section.ItemDisplayUtil;
import flipboard.gui.section.SectionFragment;
import flipboard.io.Download;
import flipboard.io.DownloadManager;
import flipboard.io.NetworkManager;
import flipboard.model.ConfigService;
import flipboard.model.FLObject;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Metric;
import flipboard.model.UserState;
import flipboard.service.Account;
import flipboard.service.FLAdManager;
import flipboard.service.FlCrashListener;
import flipboard.service.Flap;
import flipboard.service.FlapClient;
import flipboard.service.FlipboardManager;
import flipboard.service.ItemUtil;
import flipboard.service.Section;
import flipboard.service.User;
import flipboard.service.User$38;
import flipboard.service.User$39;
import flipboard.service.User$52;
import flipboard.settings.Facebook;
import flipboard.settings.Settings;
import flipboard.usage.UsageEvent;
import flipboard.usage.UsageV2MigrationHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.hockeyapp.android.ExceptionHandler;

import rx.schedulers.Schedulers;

/**
 * Helper class for sharing and combining social services.
 */
public class SocialHelper {
    public static final Log log = Log.getLog("SocialHelper");
    public static final FlipboardManager manager = FlipboardManager.instance;

    /**
     * Toggles the like status of an item
     *
     * @param item          The target FeedItem
     * @param activity      The FlipboardActivity
     * @param section       The FeedSection that the target FeedItem appears on.
     */
    public static void toggleLike(final FeedItem item, final FlipboardActivity activity, final Section section) {
        // The new state is the inverse of the current one, so the same call both likes and
        // unlikes.
        boolean pendingLiked = !item.isLiked();
        final ConfigService service = manager.getConfigService(item.socialServiceName());

        if (!NetworkManager.instance.isConnected()) {
            // Offline, the item's liked flag is set back to the value read on entry and no request
            // is made.
            item.setLiked(pendingLiked ? false : true);
            FLToast.showError(activity, activity.getResources().getString(R.string.no_network_connection));
        } else if (pendingLiked || item.canUnlike(service)) {
            // With no account for the item's service, a like asks the user to sign in first, and
            // an unlike only clears the local flag.
            if (manager.user.getAccount(service.id) == null) {
                if (pendingLiked) {
                    final FLAlertDialogFragment fragment = new FLAlertDialogFragment();
                    fragment.setTitle(R.string.sign_in_title_generic);
                    fragment.message = SocialFormatter.getLikeLoginMessage(activity, service);
                    fragment.setNegativeButton(R.string.cancel_button);
                    fragment.setPositiveButton(R.string.ok);
                    fragment.listener = new FLDialogAdapter() {
                        @Override
                        public final void onPositiveButtonClicked(DialogFragment dialogFragment) {
                            showServiceLogin(activity, service, new ServiceLoginObserver() {
                                @Override
                                public void onLoginResult(boolean wasLoggedIn, ConfigService loggedInService) {
                                    if (wasLoggedIn) {
                                        // After a successful sign-in the like continues through
                                        // the same Facebook check as a signed-in like.
                                        checkImplicitFacebookShare(service, item, true, activity, section);
                                    }
                                }
                            });
                        }
                    };
                    fragment.show(activity.getSupportFragmentManager(), "login");
                } else {
                    // No request is sent here, because there is no account to send it with.
                    item.setLiked(false);
                }
            } else {
                checkImplicitFacebookShare(service, item, pendingLiked, activity, section);

            }
        } else {
            // The service does not allow unliking, so the user gets an error and the item stays
            // liked.
            final FLAlertDialogFragment fragment = new FLAlertDialogFragment();
            fragment.setTitle(R.string.unable_to_unlike_title);
            fragment.message = Format.format(activity.getString(R.string.unable_to_unlike_message), service.getName());
            fragment.setPositiveButton(R.string.ok);
            fragment.show(activity.getSupportFragmentManager(), "error_like");
            // This puts the liked flag back to true in case the UI already showed it as unliked.
            item.setLiked(true);
        }
    }

    /**
     * Runs the like or unlike, first asking at most once whether likes should also be shared to
     * Facebook.
     */
    static void checkImplicitFacebookShare(final ConfigService service, final FeedItem item, final boolean pendingLiked, final FlipboardActivity activity, final Section section) {
        User user = FlipboardManager.instance.user;
        Account facebookAccount = user.getAccount("facebook");
        SharedPreferences facebookSharedPreferences = Settings.getPrefsFor(Facebook.class);
        // On Item shared to Facebook if a prompt to share to facebook has not been shown and
        // Item Shared is from Flipboard
        // Service is Logged in
        // Shared to a public Section
        if (!facebookSharedPreferences.contains("implicit_share_facebook") && item.service.equals("flipboard") && !user.isAnonymous() && facebookAccount != null && section.meta.magazineVisibility == Section.MagazineVisibility.publicMagazine) {
            final FLAlertDialogFragment fragment = new FLAlertDialogFragment();
            fragment.setTitle(R.string.implicit_share_facebook_title);
            fragment.setMessage(R.string.implicit_share_facebook_message);
            fragment.setPositiveButton(R.string.implicit_share_facebook_dot_x_accounts);
            fragment.setNegativeButton(R.string.implicit_share_facebook_share_button);
            // Either button goes on with the same like or unlike. The buttons differ only in the
            // autoshare setting they store first.
            fragment.listener = new FLDialogAdapter() {
                @Override
                public final void onPositiveButtonClicked(DialogFragment dialogFragment) {
                    Facebook.setOpenGraphAutoshareActionsEnabled(true);
                    performLikeUnlike(service, item, pendingLiked, activity, section);
                }

                @Override
                public final void onNegativeButtonClicked(DialogFragment dialogFragment) {
                    Facebook.setOpenGraphAutoshareActionsEnabled(false);
                    performLikeUnlike(service, item, pendingLiked, activity, section);
                }
            };
            fragment.show(activity.getSupportFragmentManager(), "implicit_share_facebook");
        } else {
            // None of the prompt conditions hold, so the like or unlike runs without asking.
            performLikeUnlike(service, item, pendingLiked, activity, section);
        }
    }

    /**
     * Sends the like or unlike for the item. A like also shows the service's past-tense
     * confirmation right away, without waiting for the server.
     */
    static void performLikeUnlike(final ConfigService service, final FeedItem item, final boolean pendingLiked, final FlipboardActivity activity, final Section section) {
        final String pastTenseTitle = service.pastTenseLikeAlertTitle();
        // The confirmation is shown only for likes, and only when the service defines a past-tense
        // title.
        if (pendingLiked && pastTenseTitle != null) {
            // show the confirmation toast on the ui thread
            FlipboardManager.instance.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FLToast toast = activity.getToast();
                    toast.showMessage(0, pastTenseTitle);
                    View content = activity.findViewById(android.R.id.content);
                    if (content != null) {
                        // The toast is placed at the top centre, one sixth of the way down the
                        // content. For content 1200 px tall the offset is 200 px.
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, content.getHeight() / 6);
                    }
                }
            });
        }
        Flap.TypedResultObserver likeObserver = new Flap.TypedResultObserver() {
            @Override
            public void notifySuccess(Object o) {
            }

            @Override
            public void notifyFailure(String message) {
                log.warning("Failed to like/unlike: %s", message);

                FLToast.showError(activity, SocialFormatter.getActionFailedMessage(activity, service));
            }

        };
        // The observer is handed over inside a WeakReference.
        item.likeUnlike(activity, pendingLiked, section, new WeakReference<Flap.TypedResultObserver>(likeObserver));
    }

    /**
     * Shares a FeedItem
     *
     * @param item          The target FeedItem
     * @param section       The FeedSection that the target FeedItem appears on.
     * @param activity      The FlipboardActivity
     */
    public static void showShareOptions(FeedItem item, Section section, FlipboardActivity activity) {
        // Shows the share options sheet for the item, bound to the given section.
        if (activity.isRunning && item != null) {
            ItemShareOptionsFragment fragment = new ItemShareOptionsFragment();
            fragment.section = section;
            fragment.item = item;
            fragment.showOptions(activity, "item_share_options");
        }
    }

    /**
     * Writes the bitmap as cover.jpg in the external cache and returns its file URI. Returns null
     * when the bitmap is null or there is no external cache directory. Each call overwrites the
     * same file.
     */
    public static Uri saveCoverImage(FlipboardActivity activity, Bitmap bitmap) {
        if (bitmap != null) {
            Uri uri = null;
            final File externalCacheFolder = activity.getExternalCacheDir();
            if (externalCacheFolder != null) {
                final File screenshotFile = new File(externalCacheFolder + "/cover.jpg");
                // Images wider than 600 px are scaled to 600 px wide and keep their aspect ratio.
                // Narrower images are saved at their own size.
                if (bitmap.getWidth() > 600) {
                    int scaledWidth = 600;
                    // Integer math truncates. 1200x800 gives 600x400, and 1000x333 gives
                    // 600*333/1000 = 199.8, which becomes 199.
                    int scaledHeight = (int) bitmap.getHeight() * scaledWidth / bitmap.getWidth();
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                    ViewScreenshotCreator.saveBitmap(scaledBitmap, screenshotFile);
                    // Only the scaled copy is recycled. The caller's bitmap is left untouched.
                    scaledBitmap.recycle();
                } else {
                    ViewScreenshotCreator.saveBitmap(bitmap, screenshotFile);
                }
                uri = Uri.fromFile(screenshotFile);
            }
            return uri;
        }
        return null;
    }

    /**
     * Shares the current screen's screenshot.
     *
     * @param activity      The current activity
     * @param subject       The subject line of the email
     * @param title         The title of an article to share
     * @param text          The textual (excerpt) of an article to share
     * @param source        The name of the source of the article
     */
    public static void shareWithScreenshot(FlipboardActivity activity, String subject, String title, String text, String source) {
        // The screenshot may be null. In that case the share goes out as text only.
        FlippingBitmap cover = activity.takeScreenshot();
        Uri screenshot = null;
        if (cover != null) {
            screenshot = saveCoverImage(activity, cover.bitmap);
        }
        // The screenshot is released after its image has been written to a file and before the
        // chooser starts.
        ViewScreenshotCreator.instance.release(cover);
        shareWithText(activity, subject, title, text, source, screenshot);
    }

    /**
     * Shares a custom string of text, optionally with a screenshot
     *
     * @param activity      The current activity
     * @param subject       The subject line of the email
     * @param title         The title of an article to share
     * @param text          The textual (excerpt) of an article to share
     * @param source        The name of the source of the article
     * @param screenshot    A screenshot of the current article (optional)
     */
    public static void shareWithText(FlipboardActivity activity, String subject, String title, String text, String source, Uri screenshot) {
        String subjectFormat = activity.getString(R.string.email_subject_flip);
        String emailSubject = Format.format(subjectFormat, subject, title);

        String signupFormat = activity.getString(R.string.signup_link);
        // The sign-up link in this text share uses a fixed URL, unlike shareByEmail, which asks
        // FlipboardManager for it.
        String signup = Format.format(signupFormat, "http://share.example/now");

        String flipMessageFormat = activity.getString(R.string.flip_email_format);
        String flipMessage = Format.format(flipMessageFormat, subject, title, text, text, source, source);

        // The message is HTML: the flip text, three line breaks, then the sign-up link.
        String message = Format.format("%s<BR/><BR/><BR/>%s", flipMessage, signup);

        sendShareIntent(activity, emailSubject, message, screenshot);
    }

    /**
     * Sends an ACTION_SEND implicit intent
     *
     * @param activity      The current activity
     * @param subject       The subject of the email
     * @param message       The content of the email
     * @param screenshot    A screenshot of the current article (optional)
     */
    public static void sendShareIntent(FlipboardActivity activity, String subject, String message, Uri screenshot) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        // The chosen app is cleared from the task when the task is reset, so relaunching the app
        // from the launcher does not land in the mail composer.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // The message/rfc822 type narrows the chooser to email-capable apps.
        intent.setType("message/rfc822");

        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (screenshot != null) {
            intent.putExtra(Intent.EXTRA_STREAM, screenshot);
        }

        if (message != null) {
            // The message is converted from HTML to a Spanned, so <BR/> and anchors arrive as
            // formatting rather than raw tags.
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
        }

        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share_dialog_title)));
    }

    /**
     * Share the FeedItem using an implicit ACTION_SEND intent
     *
     * @param activity  The FlipboardActivity
     * @param item      The target FeedItem
     * @param section   The FeedSection that the target FeedItem appears on.
     */
    public static void shareItem(final FlipboardActivity activity, FeedItem item, final Section section) {
        // Nothing happens unless the activity is running. A null item is not thrown to the caller;
        // it is recorded as a handled exception through HockeyApp.
        if (activity != null && activity.isRunning) {
            if (item != null) {
                final ShareDialogFragment alertDialogFragment = new ShareDialogFragment();

                final Bundle sharedArguments = buildReferenceBundle(item, section);
                alertDialogFragment.setArguments(sharedArguments);
                alertDialogFragment.show(activity.getSupportFragmentManager(), "share");
            } else {
                try {
                    // The exception is thrown and caught at once so that it carries a stack trace
                    // for the crash report.
                    throw new IllegalArgumentException("Caught: item is null when trying to share using intent");
                } catch (IllegalArgumentException e) {
                    ExceptionHandler.saveException(e, new FlCrashListener());
                }
            }
        }
    }

    /**
     * Composes a status message, referencing the FeedItem.
     *
     * @param item      The target FeedItem
     * @param activity  The FlipboardActivity
     * @param section   The FeedSection that the target FeedItem appears on. Can be null.
     */
    public static void composeReference(FeedItem item, FlipboardActivity activity, Section section) {
        // Opens ComposeActivity with five of the reference fields. Fields the bundle lacks arrive
        // as null extras, including the item id when "enable_flip_no_attrib" is set.
        final Bundle sharedArguments = buildReferenceBundle(item, section);
        Intent intent = new Intent(activity, ComposeActivity.class);
        intent.putExtra("flipboard.extra.reference", sharedArguments.getString("flipboard.extra.reference"));
        intent.putExtra("flipboard.extra.reference.author", sharedArguments.getString("flipboard.extra.reference.author"));
        intent.putExtra("flipboard.extra.reference.link", sharedArguments.getString("flipboard.extra.reference.link"));
        intent.putExtra("flipboard.extra.reference.service", sharedArguments.getString("flipboard.extra.reference.service"));
        intent.putExtra("flipboard.extra.reference.title", sharedArguments.getString("flipboard.extra.reference.title"));
        if (section != null) {
            // The section id is passed only when a section is given, since section may be null
            // here.
            intent.putExtra("extra_section_id", section.tocSection.remoteid);
        }
        activity.startActivity(intent);
    }

    /**
     * Shares a FeedItem by email
     *
     * @param activity  The FlipboardActivity
     * @param section   The FeedSection that the target FeedItem appears on.
     */
    public static void shareByEmail(FlipboardActivity activity, FeedItem item, final Section section) {
        // Builds an email share with a type-prefixed subject and a body linking the item. It
        // attaches the item or magazine cover image when one can be downloaded.
        final Bundle sharedArguments = buildReferenceBundle(item, section);


        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.setType("message/rfc822");

        String subject = "";

        if (sharedArguments.containsKey("flipboard.extra.reference.title")) {
            subject = sharedArguments.getString("flipboard.extra.reference.title");
        }

        // The title key can be present with a null value, for example a status item with no
        // stripped text, so null is normalised to an empty subject.
        if (subject == null) {
            subject = "";
        }

        if (item.isPost()) {
            // The prefix follows the first matching kind, checked in this order. Example: a video
            // titled "Surf" gives "<video label>: Surf".
            subject = Format.format("%s: %s", FlipboardApplication.instance.getResources().getString(R.string.post_title_for_details_page), subject);
        } else if (item.isVideo()) {
            subject = Format.format("%s: %s", FlipboardApplication.instance.getResources().getString(R.string.video_title_for_details_page), subject);
        } else if (item.isImage()) {
            subject = Format.format("%s: %s", FlipboardApplication.instance.getResources().getString(R.string.image_title_for_details_page), subject);
        } else if (item.isAlbum()) {
            subject = Format.format("%s: %s", FlipboardApplication.instance.getResources().getString(R.string.album_title_for_details_page), subject);
        } else if (item.isAudio()) {
            subject = Format.format("%s: %s", FlipboardApplication.instance.getResources().getString(R.string.audio_title_for_details_page), subject);
        } else if (item.isSection()) {
            // Sections use the whole resource as the format, with the title as its argument,
            // instead of the "%s: %s" prefix form.
            subject = Format.format(FlipboardApplication.instance.getResources().getString(R.string.section_title_for_details_page), subject);
        }

        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        String email_text = sharedArguments.getString("flipboard.extra.reference.title");
        if (sharedArguments.containsKey("flipboard.extra.reference.link")) {
            String link = sharedArguments.getString("flipboard.extra.reference.link");
            // With no title, the body is just the link, used as both href and text.
            if (email_text == null || email_text.length() == 0) {
                email_text = Format.format("<a href=%s>%s</a>", link, link);
            } else {
                // The link is appended only when the title does not already contain a URL, so it
                // is not shown twice.
                if (JavaUtil.findUrls(email_text, 0).isEmpty()) {
                    email_text = Format.format("%s<BR/><BR/><a href=%s>%s</a>", email_text, link, link);
                }
            }
        }

        String flip_message = Format.format(FlipboardApplication.instance.getResources().getString(R.string.signup_link), FlipboardManager.getSignupUrl());
        flip_message = Format.format("%s<BR/><BR/>%s", email_text, flip_message);
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(flip_message));
        // The download observer below needs a final reference to the activity.
        final FlipboardActivity activity_closure = activity;

        // For sections we save the image and add it
        String source_url = null;
        // Sections attach the smallest cover image of their toc item. Other items use their own
        // largest image, or the primary item's when they have none.
        if (item.isSection()) {
            if (section.tocItem != null && section.tocItem.getCoverImage() != null) {
                source_url = section.tocItem.getCoverImage().getSmallestUrl().trim();
            }
        } else {

            source_url = item.getLargestUrl();
            if (source_url == null) {
                source_url = item.getPrimaryItem().getLargestUrl();
            }
        }

        if (source_url != null) {
            // When there is an image URL, the chooser is opened from the download callback.
            // Otherwise it opens at once.
            DownloadManager.instance.download(source_url, true, false).addObserver(new Download.Observer(2000 + 3000) {
                @Override
                public final void notify(Object typeref, Object status, Object data) {
                    Download download = (Download) typeref;
                    Download.Status downloadStatus = (Download.Status) status;
                    Download.Data downloadData = (Download.Data) data;

                    // Ready attaches the image; a failed or timed-out download sends the text alone.
                    if (downloadStatus == Download.Status.Ready) {
                        // The observer is removed first so that later notifications cannot open a
                        // second chooser.
                        download.removeObserver(this);
                        try {
                            byte[] bytes = downloadData.getBytes();
                            Bitmap screenshot = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            final File externalCacheFolder = activity_closure.getExternalCacheDir();
                            // The image is attached only when it decodes and an external cache
                            // exists. Otherwise the email goes out without it.
                            if (screenshot != null && externalCacheFolder != null) {
                                // This is the same cover.jpg that saveCoverImage writes, so the
                                // two overwrite each other.
                                final File screenshotFile = new File(externalCacheFolder.toString() + "/cover.jpg");
                                if (screenshot.getWidth() > 600) {
                                    int scaledWidth = 600;
                                    int scaledHeight = (int) screenshot.getHeight() * scaledWidth / screenshot.getWidth();
                                    Bitmap scaledScreenshot = Bitmap.createScaledBitmap(screenshot, scaledWidth, scaledHeight, true);
                                    ViewScreenshotCreator.saveBitmap(scaledScreenshot, screenshotFile);
                                    scaledScreenshot.recycle();
                                } else {
                                    ViewScreenshotCreator.saveBitmap(screenshot, screenshotFile);
                                }
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(screenshotFile));
                            }
                        } catch (IOException e) {
                            Log.main.error(e);
                        } finally {
                            // The chooser opens from finally, so a failed write still offers the
                            // text-only email.
                            activity_closure.startActivity(Intent.createChooser(intent, FlipboardApplication.instance.getResources().getString(R.string.share_by_email_dialog_title)));
                        }
                    } else {
                        activity_closure.startActivity(Intent.createChooser(intent, FlipboardApplication.instance.getResources().getString(R.string.share_by_email_dialog_title)));
                    }
                }
            });
        } else {
            activity.startActivity(Intent.createChooser(intent, FlipboardApplication.instance.getResources().getString(R.string.share_by_email_dialog_title)));
        }

        // The usage event and ad metric are sent right away, before the download ends or the
        // chooser appears.
        UsageEvent.EventCategory actionCategory = item.isSection() ? UsageEvent.EventCategory.section : UsageEvent.EventCategory.item;
        UsageEvent usageEventToSend = UsageV2MigrationHelper.getSocialActionEvent(actionCategory, UsageEvent.EventAction.share, section, item, "email");
        usageEventToSend.submit();

        // The share metric is tracked only for items with a flint ad that defines one.
        if (item.flintAd != null && item.flintAd.metric_values != null && item.flintAd.metric_values.share != null) {
            FLAdManager.trackMetric(item.flintAd.metric_values.share);
        }
    }

    /**
     * Builds the Bundle that will be attached to a an implicit intent, so the target can perform
     * more complex behavior.
     *
     * @param item      The target FeedItem
     * @param section   The FeedSection that the target FeedItem appears on.
     * @return The Bundle to be attached to the Intent
     */
    public static Bundle buildReferenceBundle(FeedItem item, Section section) {
        // Collects the item's reference fields under "flipboard.extra.reference.*" keys. Only
        // non-null values are stored, except the type, partner id and current item id, which are
        // always written.
        FeedItem primaryItem = item.getPrimaryItem();
        Bundle bundle = new Bundle();
        // the item id is left out when "enable_flip_no_attrib" is set
        if (!FlipboardManager.instance.sharedPreferences.getBoolean("enable_flip_no_attrib", false)) {
            bundle.putString("flipboard.extra.reference", item.id);
        }
        bundle.putString("flipboard.extra.reference.type", item.type);
        bundle.putString("flipboard.extra.reference.item.partner.id", item.getPartnerID());
        // section may be null for most items, but a section item reads its title and toc item, so
        // it needs a non-null section.
        if (section != null) {
            bundle.putString("extra_section_id", section.tocSection.remoteid);
        }
        bundle.putString("extra_current_item", item.getIdString());
        // Status items take their title and author from the primary item. Section items use the
        // magazine title and cover author. All other items use their own title and excerpt.
        if (item.isStatus()) {
            if (primaryItem.text != null) {
                bundle.putString("flipboard.extra.reference.title", primaryItem.getStrippedText());
            }
            if (primaryItem.authorUsername != null) {
                bundle.putString("flipboard.extra.reference.author", primaryItem.authorUsername);
            }
        } else if (item.isSection()) {
            if (section.getTitle() != null) {
                bundle.putString("flipboard.extra.reference.title", section.getTitle());
            }
            if (section.tocItem != null && section.tocItem.getAuthorDisplayName() != null) {
                String rawSubject = section.tocItem.authorDisplayName;
                String coverAuthor = Format.format(FlipboardApplication.instance.getResources().getString(R.string.magazine_cover_author_message), rawSubject);
                // The excerpt stays empty unless a "readers" metric is found. If there are
                // several, the last one wins.
                String authorMetrics = "";
                if (coverAuthor != null) {
                    bundle.putString("flipboard.extra.reference.author", coverAuthor);
                }
                if (section.tocItem.commentary != null && section.tocItem.commentary.profileMetrics != null) {
                    for (Metric metric : section.tocItem.commentary.profileMetrics) {
                        String countMetricString = metric.displayName;
                        String countMetricStringValue = metric.value;
                        if (metric.type != null && metric.type.equals("readers")) {
                            // Example: a metric with value "1200" and display name "readers" gives
                            // the cover-author line, a blank line, then "1200 readers".
                            authorMetrics = coverAuthor + "\r\n" + "\r\n" + countMetricStringValue + " "+ countMetricString;
                        }
                    }
                }
                bundle.putString("flipboard.extra.reference.excerpt",authorMetrics);
            }
        } else {
            if (item.title != null) {
                bundle.putString("flipboard.extra.reference.title", item.title);
            }
            if (item.getStrippedExcerptText() != null) {
                bundle.putString("flipboard.extra.reference.excerpt", item.getStrippedExcerptText());
            }
        }

        // The item's own source URL is used first, then the primary item's. Neither one means no
        // link key.
        if (item.sourceURL != null) {
            bundle.putString("flipboard.extra.reference.link", item.sourceURL);
        } else {
            if (primaryItem.sourceURL != null) {
                bundle.putString("flipboard.extra.reference.link", primaryItem.sourceURL);
            }
        }
        if (item.service != null) {
            bundle.putString("flipboard.extra.reference.service", item.service);
        }

        return bundle;
    }

    /**
     * shows the social card
     *
     * @param item      The target FeedItem
     * @param section   The FeedSection that the target FeedItem appears on.
     * @param activity  The FlipboardActivity
     */
    public static void openSocialCard(FeedItem item, Section section, FlipboardActivity activity, UsageEvent.SocialCardNavFrom from) {
        // section must be non-null, since its remote id is the "sid" extra. The result comes back
        // under request code 101.
        Intent intent = new Intent(activity, SocialCardActivity.class);
        intent.putExtra("sid", section.tocSection.remoteid);
        intent.putExtra("extra_current_item", item.getIdString());
        intent.putExtra("extraNavFrom", from.name());
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Opens the section behind an item and adds it to the user's sections before opening it.
     */
    public static void openSectionForItem(FeedItem item, FlipboardActivity activity, Bundle sourceParameters) {
        FeedItem primaryItem = item.getPrimaryItem();
        Intent intent;
        // A detail section link on the primary item takes precedence. Otherwise the section is
        // built from the item and its primary item.
        if (primaryItem.getDetailSectionLink() != null) {
            Section referenceSection = new Section(primaryItem.getDetailSectionLink());
            FlipboardManager.instance.user.addSection(referenceSection);
            intent = referenceSection.getOpenIntent(activity, sourceParameters);
        } else {
            if (primaryItem.isStatus()) {
                // For a status, each child item without referrers is pointed back at the status.
                // Existing referrer lists are kept.
                for (FeedItem feedItem : item.items) {
                    if (feedItem.referredByItems == null) {
                        feedItem.referredByItems = Collections.singletonList(primaryItem);
                    }
                }
            }
            Section referenceSection = new Section(item, primaryItem);
            FlipboardManager.instance.user.addSection(referenceSection);
            intent = referenceSection.getOpenIntent(activity, sourceParameters);
        }
        activity.startActivity(intent);
    }

    /**
     * Same as setTextWithLinks.
     */
    public static void setLinkifiedText(final TextView tv, final String s, final List<FeedSectionLink> l, final Bundle sourceNavigationParameters) {
        setTextWithLinks(tv, s, l, sourceNavigationParameters);
    }

    /**
     * Sets the text with its links made clickable.
     *
     * @param tv          The TextView to display this text
     * @param s           The raw string to set
     * @param l           The extracted links (from FeedItem)
     */
    public static void setTextWithLinks(TextView tv, String s, List<FeedSectionLink> l, final Bundle sourceNavigationParameters) {
        // A null result from linkify leaves plain text, and the movement method is not changed.
        SpannableString linkable = FLTextUtil.linkify(tv.getContext(), s, l, sourceNavigationParameters, 0);
        if (linkable != null) {
            // ClickableSpans respond to taps only with LinkMovementMethod installed.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(linkable);
        } else {
            tv.setText(s);
        }
    }

    /**
     * Extracts the SectionLinks of a given FeedItem into spans, to be clickable.
     *
     * @param tv          The TextView to display this text
     * @param s           The raw string to set
     * @param l           The extracted links (from FeedItem)
     */
    public static void setTextWithSectionLinks(TextView tv, String s, List<FeedSectionLink> l, final Bundle sourceNavigationParameters) {
        // Makes each section link's title clickable in the text. Only the last occurrence of each
        // title gets the span.
        final Context context = tv.getContext();
        SpannableString ss = null;
        if (l != null && l.size() > 0) {
            int start;
            for (final FeedSectionLink link : l) {
                // A link needs both a title and a remote id, and its title must appear in s. The
                // spannable is made only on the first match, so text with no matches stays a plain
                // String.
                if (link.title != null && link.remoteid != null && (start = s.lastIndexOf(link.title)) >= 0) {
                    if (ss == null) {
                        ss = new SpannableString(s);
                    }
                    ClickableSpan sectionLinkSpan = new ClickableSpan() {
                        @Override
                        public final void onClick(View w) {
                            // Taps are ignored while the manager is busy or the app is restricted.
                            if (!manager.isBusy() && !FlipboardManager.isRestricted()) {
                                SocialHelper.openSectionLink(new Section(link), w.getContext(), sourceNavigationParameters);
                            }
                        }

                        @Override
                        public final void updateDrawState(TextPaint ds) {
                            if (!FlipboardManager.isRestricted()) {
                                // A linkColor of 0 means unset and falls back to the default link
                                // colour, so fully transparent black cannot be chosen as a link
                                // colour.
                                ds.setColor(link.linkColor != 0 ? link.linkColor : context.getResources().getColor(R.color.link_default_color));
                            }
                            ds.setTypeface(link.bold ? manager.boldTypeface : manager.regularTypeface);
                        }
                    };
                    ss.setSpan(sectionLinkSpan, start, start + link.title.length(), 0);
                }
            }
        }
        if (ss != null) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(ss);
        } else {
            tv.setText(s);
        }
    }

    /**
     * Opens a SectionLink in a new FeedActivity
     *
     * @param s             The target SectionLink
     * @param context       The Context responding to the click
     */
    public static void openSectionLink(Section s, Context context, final Bundle sourceNavigationParameters) {
        // The section is added only if the user does not already have one with this remote id.
        if (manager.user.getSection(s.tocSection.remoteid) == null) {
            manager.user.addSection(s);
        }
        Intent intent = s.getOpenIntent(context, sourceNavigationParameters);
        context.startActivity(intent);
    }

    /**
     * Flipping is allowed whenever the app is not restricted.
     */
    public static boolean canFlip() {
        return !FlipboardManager.isRestricted();
    }

    /**
     * Constructs and returns a new InlineFlipUIController, allowing the user to flip the target
     * FeedItem in an InlineFlipUIController in FeedActivity.
     *
     * @param activity      The current FlipboardActivity
     * @param section       The FeedSection where the target FeedItem resides.
     * @param item          The target FeedItem to be flipped
     * @param navFrom       A UsageEvent object describing where the flip originated from
     * @return The InlineFlipUIController, or null, if canFlip() returns false.
     */
    public static InlineFlipUIController createInlineFlip(final FlipboardActivity activity, View anchor, Section section, FeedItem item, UsageEvent.FlipItemNavFrom navFrom) {
        InlineFlipUIController c = null;
        // Returns null and starts nothing when flipping is not allowed. Otherwise the controller
        // is already started when it is returned.
        if (canFlip()) {
            c = new InlineFlipUIController(activity, anchor, section, item, navFrom);
            c.start();
        }
        return c;
    }

    /**
     * Shows a sign-in prompt that leads to CreateAccountActivity.
     *
     * @param activity      The host FlipboardActivity
     */
    public static void showLoginPrompt(final FlipboardActivity activity) {
        final boolean viewSectionAfterSuccess = false;

        final FLAlertDialogFragment fragment = new FLAlertDialogFragment();
        fragment.setTitle(R.string.sign_in_alert_title);
        fragment.setMessage(R.string.sign_in_alert_message);
        fragment.setNegativeButton(R.string.cancel_button);
        fragment.setPositiveButton(R.string.sign_in_alert_title);
        final Activity a = activity;
        fragment.listener = new FLDialogAdapter() {
            @Override
            public final void onPositiveButtonClicked(DialogFragment dialogFragment) {
                if (viewSectionAfterSuccess) {
                    ActivityUtil.openLogin(a);
                } else {
                    Intent intent = new Intent(activity, CreateAccountActivity.class);
                    activity.startActivity(intent);
                }
            }

            @Override
            public final void onNegativeButtonClicked(DialogFragment dialogFragment) {
                if (viewSectionAfterSuccess) {
                    activity.finish();
                }
            }
        };
        fragment.show(activity.getSupportFragmentManager(), "login");
    }
    

    /**
     * Flip open an item in the current activity.
     * @param activity The current flipboard activity.
     * @param item The item to flip to.
     * @param navFrom Where the flip originated from.
     */
    public static void openItemInFlip(FlipboardActivity activity, FeedItem item, Section section, UsageEvent.FlipItemNavFrom navFrom) {
        // Opens the inline flip with no anchor view. The controller is not returned to the caller.
        createInlineFlip(activity, null, section, item, navFrom);
    }

    /**
     * Flips the activity to the target FeedItem
     *
     * @param activity      The current activity
     * @param section       The FeedSection the flipped item belongs to
     * @param item          The target flipped FeedItem
     */
    public static void flipToItem(FlipboardActivity activity, final FeedItem item, Section section) {
        activity.flipToItem(section, item);
    }

    /**
     * Flags a FeedItem as 'inappropriate'
     *
     * @param activity The FlipboardActivity
     * @param section The section the item lives on
     * @param item The FeedItem being flagged
     */
    public static void showFlagDialog(final FlipboardActivity activity, final Section section, final FeedItem item) {
        // Confirms before flagging. On confirm, the item is hidden locally before the flag request
        // is sent.
        final FLAlertDialogFragment alert = new FLAlertDialogFragment();
        alert.setTitle(R.string.report_to_flipboard_alert_title);
        alert.setMessage(R.string.report_to_flipboard_alert_message);
        alert.setNegativeButton(R.string.cancel_button);
        alert.setPositiveButton(R.string.report_to_flipboard);
        alert.listener = new FLDialogAdapter() {
            @Override
            public final void onPositiveButtonClicked(DialogFragment dialogFragment) {
                final User user = manager.user;
                // Hiding and the ItemHidden event do not wait for the server. If the flag request
                // fails, the failure is only logged and the item stays hidden.
                FlipboardManager.instance.user.hideItem(item);
                FlipboardManager.instance.user.eventBus.post(new SectionFragment.ItemHidden(item, R.string.flagged_message));
                manager.getFlap().flag(user, section, item, null, "inappropriate", new Flap.TypedResultObserver() {

                    @Override
                    public void notifySuccess(final Object o) {
                    }

                    @Override
                    public void notifyFailure(String message) {
                        Log.main.warning("failed to flag %s ", new Object[]{item.id});
                    }
                });
            }
        };
        alert.show(activity.getSupportFragmentManager(), "flag");
    }

    /**
     * Opens a FeedItem's link to the source article in the phone's default browser
     *
     * @param activity  The current activity
     * @param item      The target FeedItem
     */
    public static void openSourceUrl(final FlipboardActivity activity, FeedItem item) {
        // Requires a source URL, even though the first entry of urls, when present, is the one
        // opened.
        if (item != null && item.sourceURL != null) {
            String sourceURL;
            if (item.urls != null && !item.urls.isEmpty()) {
                sourceURL = item.urls.get(0);
            } else {
                sourceURL = item.sourceURL;
            }
            if (item.contentService != null) {
                String contentService = item.contentService;
                Account a = manager.user.getAccount(contentService);
                // Items from a content service where the user's account holds cookies open in the
                // in-app browser. All others go to an external app.
                if (a != null && a.userService.cookies != null) {
                    AndroidUtil.openUrlInApp(activity, sourceURL, item.sectionID);
                    return;
                }
            }
            final FlipboardActivity activity_closure = activity;
            final Uri uri = Uri.parse(sourceURL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Browsers reuse one window for intents with the same application id, so repeated
            // opens from this app share a tab.
            intent.putExtra("com.android.browser.application_id", "flipboard");
            activity_closure.startActivity(intent);
        }
    }

    /**
     * Saves an item to the user's read later service, or asks the user to sign in to one first.
     *
     * @param activity      The current FlipboardActivity
     * @param item          The target FeedItem to save
     */
    public static void readLater(final FlipboardActivity activity, final FeedItem item) {
        // Any item left over from an earlier sign-in prompt is cleared, so only the item from this
        // call can be saved after sign-in.
        activity.pendingReadLaterItem = null;

        boolean userLoggedIn = manager.user.getReadLaterServiceId() != null;
        if (userLoggedIn) {
            saveToService(item, activity);
        } else {
            FLAlertDialogFragment fragment = new FLAlertDialogFragment();
            fragment.setTitle(R.string.sign_in_title_generic);
            fragment.setMessage(R.string.sign_in_message_read_later);
            fragment.setNegativeButton(R.string.cancel_button);
            fragment.setPositiveButton(R.string.sign_in_button);
            fragment.listener = new FLDialogAdapter() {
                @Override
                public final void onPositiveButtonClicked(DialogFragment dialogFragment) {
                    // The item is kept on the activity while ReadLaterActivity runs under request
                    // code 1.
                    activity.pendingReadLaterItem = item;
                    Intent intent = new Intent(activity, ReadLaterActivity.class).putExtra("finishOnSuccessfulLogin", true);
                    activity.startActivityForResult(intent, 1);
                }
            };
            fragment.show(activity.getSupportFragmentManager(), "read_later");
        }
    }

    /**
     * Sets a FeedItem to be the cover of a FeedSection
     *
     * @param activity      The FlipboardActivity
     * @param item          The FeedItem to set as the cover
     * @param section       The FeedSection to place the cover
     */
    public static void setSectionCover(final FlipboardActivity activity, final FeedItem item, Section section) {
        // The cover change is sent to the server, but its result is ignored. The local section is
        // updated right away, without waiting.
        ShareHelper.setCover(section, item, new Flap.TypedResultObserver() {
            @Override
            public final void notifySuccess(Object result) {
            }

            @Override
            public final void notifyFailure(String message) {
            }
        });

        // The changes below are made directly to the section's own toc item object.
        final FeedItem tocItem = section.tocItem;
        tocItem.mainItem = item;
        tocItem.coverImage = item.coverImage;
        // The toc item is forced to the "sectionCover" type.
        if (!tocItem.isSectionCover()) {
            tocItem.type = "sectionCover";
        }
        if (tocItem.coverImage == null) {
            // When the chosen item has no cover image, the toc item falls back to its own image.
            tocItem.coverImage = tocItem.getImage();
        }

        if (ItemUtil.isValid(tocItem)) {
            section.tocItem = tocItem;
        }

        // The order is: mark changed, rebuild the toc, save, announce the new toc item, then send
        // END_UPDATE with the section's EOF flag and strategy.
        section.setChanged(true);
        section.updateToc();
        section.save((Runnable) null);
        section.notifyObservers(Section.Message.NEW_TOC_ITEM, null);

        FLObject previewInfo = new FLObject();
        previewInfo.put("changes", true);
        previewInfo.put("refresh", true);
        previewInfo.put("EOF", section.isEndOfFeed());
        previewInfo.put("strategy", section.strategy);
        section.notifyObservers(Section.Message.END_UPDATE, previewInfo);

        // show the item on the ui thread
        if (activity instanceof FeedActivity) {
            manager.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FeedActivity a = (FeedActivity) activity;
                    a.scrollToItem(item);
                }
            });
        }
    }

    /**
     * Removes the item from the section through ShareHelper and hides it on success.
     *
     * @param activity  The current activity
     * @param item      The FeedItem to remove
     * @param section   The FeedSection of the FeedItem
     */
    public static void shareViaHelper(final FlipboardActivity activity, final FeedItem item, Section section) {
        // Removes the item from the section. On success, ItemHidden is posted from the UI thread.
        // On failure, an error toast is shown.
        ShareHelper.removeFromSection(section, item, new Flap.TypedResultObserver() {
            @Override
            public final void notifySuccess(final Object result) {
                FlipboardManager.instance.postOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        FlipboardManager.instance.user.eventBus.post(new SectionFragment.ItemHidden(item, R.string.shared_message));
                    }
                });
            }

            @Override
            public final void notifyFailure(String message) {
                manager.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.getToast().showMessage(0, activity.getResources().getString(R.string.report_action_error));
                    }
                });
            }
        });
    }

    /**
     * Opens a compose status window and attaches a FeedItem
     *
     * @param account   The FLAPI account to attach the new post to
     * @param activity  The current FlipboardActivity
     * @param item      The FeedItem to attach to the new post
     * @param section   The FeedSection that the FeedItem lives on
     */
    public static void composeWithAccount(Account account, FlipboardActivity activity, FeedItem item, Section section) {
        // Unlike composeReference, this also passes the reference type and, when given, the
        // selected account's service. The result comes back under request code 2.
        final Bundle sharedArguments = buildReferenceBundle(item, section);
        Intent intent = new Intent(activity, ComposeActivity.class);
        if (account != null) {
            intent.putExtra("flipboard.extra.selectedAccount", account.getService());
        }
        intent.putExtra("flipboard.extra.reference", sharedArguments.getString("flipboard.extra.reference"));
        intent.putExtra("flipboard.extra.reference.author", sharedArguments.getString("flipboard.extra.reference.author"));
        intent.putExtra("flipboard.extra.reference.link", sharedArguments.getString("flipboard.extra.reference.link"));
        intent.putExtra("flipboard.extra.reference.service", sharedArguments.getString("flipboard.extra.reference.service"));
        intent.putExtra("flipboard.extra.reference.title", sharedArguments.getString("flipboard.extra.reference.title"));
        intent.putExtra("flipboard.extra.reference.type", sharedArguments.getString("flipboard.extra.reference.type"));
        if (section != null) {
            intent.putExtra("extra_section_id", section.tocSection.remoteid);
        }
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Asks the user to log in to a service and then composes a post referencing the FeedItem
     *
     * @param service   The FLAPI service to login to
     * @param activity  The current FlipboardActivity
     * @param item      The FeedItem to be shared
     * @param section   The FeedSection that the FeedItem lives on
     */
    public static void loginAndShare(final ConfigService service, final FlipboardActivity activity, final FeedItem item, final Section section) {
        // The compose screen opens only when sign-in succeeds and an account for the service
        // exists. A null account is still passed if none is found.
        showServiceLogin(activity, service, new ServiceLoginObserver() {
            @Override
            public void onLoginResult(boolean wasLoggedIn, ConfigService loggedInService) {
                if (wasLoggedIn) {
                    Account account = manager.user.getAccount(loggedInService.id);
                    composeWithAccount(account, activity, item, section);
                }
            }
        });
    }

    /**
     * Shares a FeedItem with a ConfigService, optionally prompting for login if needed
     *
     * @param activity  The current FlipboardActivity
     * @param section   The FeedSection that resides the FeedItem
     * @param item      The FeedItem to be shared
     */
    public static void shareWithServiceLogin(final FlipboardActivity activity, final Section section, final FeedItem item) {
        // Offline, only an error toast is shown.
        if (!NetworkManager.instance.isConnected()) {
            FLToast.showError(activity, activity.getResources().getString(R.string.no_network_connection));
        } else if (activity != null && activity.isRunning) {

            // Sign-in and sharing use the primary item's service, and the primary item, not the
            // wrapper, is what gets shared.
            final FeedItem primaryItem = item.getPrimaryItem();
            final ConfigService service = manager.getConfigService(primaryItem.service);
            if (manager.user.getAccount(service.id) == null) {
                FLAlertDialogFragment fragment = new FLAlertDialogFragment();
                fragment.setTitle(R.string.sign_in_title_generic);
                fragment.message = SocialFormatter.getShareLoginMessage(activity, service);
                fragment.setNegativeButton(R.string.cancel_button);
                fragment.setPositiveButton(R.string.ok);
                fragment.listener = new FLDialogAdapter() {
                    @Override
                    public final void onPositiveButtonClicked(DialogFragment dialogFragment) {
                        Intent  intent = new Intent(activity, ServiceLoginActivity.class);
                        intent.putExtra("service", service.id);
                        intent.putExtra("viewSectionAfterSuccess", false);
                        intent.putExtra("extra_content_discovery_from_source", "usageSocialLoginOriginSocialAction");
                        activity.launchForResult(intent, 201, new FlipboardActivity.ActivityResultListener() {
                            @Override
                            public final void onActivityResult(int resultCode, Intent data) {
                                // Only RESULT_OK goes on to the share choices. Cancelling the
                                // login does nothing more.
                                if (resultCode == Activity.RESULT_OK) {
                                    showShareChoices(activity, section, primaryItem);
                                }
                            }
                        });
                    }
                };
                fragment.show(activity.getSupportFragmentManager(), "login");
            } else {
                showShareChoices(activity, section, primaryItem);
            }
        }
    }

    /**
     * Shows the options a user can share with a ConfigService, given it's ConfigService settings
     *
     * @param activity  The current FlipboardActivity
     * @param section   The current FeedSection
     * @param item      The FeedItem to share
     */
    public static void showShareChoices(final FlipboardActivity activity, final Section section, final FeedItem item) {
        // Builds up to two actions from the service config: share to the service and compose a
        // reference. A title missing from the config leaves its action out.
        final ConfigService service = manager.getConfigService(item.service);
        final List<CharSequence> combinedOptions = new ArrayList<>();
        final List<DialogInterface.OnClickListener> combinedActions = new ArrayList<>();
        // Observer shared by the share request. Success shows the past-tense toast and marks the
        // item shared. Failure logs and shows an error toast.
        final Flap.TypedResultObserver observer = new Flap.TypedResultObserver() {

            @Override
            public void notifySuccess(Object o) {
                final String pastTenseTitle = service.pastTenseShareAlertTitle();
                // Without a past-tense title, nothing is shown and the item is not marked shared.
                if (pastTenseTitle != null) {
                    // show the confirmation toast on the ui thread
                    manager.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FLToast toast = activity.getToast();
                            toast.showMessage(R.drawable.toast_overlay_feedback_message_help, pastTenseTitle);
                            item.setShared();
                        }
                    });
                }

            }

            @Override
            public void notifyFailure(String message) {
                log.warning("failed to share %s: %s", item.id, message);
                FLToast.showError(activity, SocialFormatter.getActionFailedMessage(activity, service));
            }
        };

        // share to service
        String primaryTitle = service.primaryShareButtonTitle();
        if (primaryTitle != null) {
            combinedOptions.add(primaryTitle);
            combinedActions.add(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Flap.ShareRequest req = new Flap.ShareRequest(manager.getFlap(), FlipboardManager.instance.user, section, item);
                    req.submit(observer);
                }
            });
        }

        // compose reference
        String secondaryTitle = service.secondaryShareButtonTitle();
        if (secondaryTitle != null) {
            combinedOptions.add(secondaryTitle);
            combinedActions.add(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    composeReference(item, activity, section);
                }
            });
        }

        // a single action runs directly, several are offered in a chooser
        if (combinedActions.size() == 1) {
            // The listeners ignore their arguments, so a null dialog and index 0 are fine. With no
            // actions at all, nothing happens.
            combinedActions.get(0).onClick(null, 0);
        } else if (combinedOptions.size() > 1) {
            FLAlertDialogFragment fragment = new FLAlertDialogFragment();
            fragment.items = combinedOptions.toArray(new CharSequence[combinedOptions.size()]);
            fragment.listener = new FLDialogAdapter() {
                @Override
                public final void onItemSelected(DialogFragment dialogFragment, int which) {
                    // Options and actions are appended in pairs, so the selected index matches in
                    // both lists.
                    combinedActions.get(which).onClick(dialogFragment.getDialog(), which);
                }
            };
            fragment.show(activity.getSupportFragmentManager(), "choose");
        }
    }

    /**
     * Returns true if the target FeedItem is a status post. Returns false otherwise.
     */
    public static boolean isStatusPost(FeedItem item) {
        // Checks the primary item, so a wrapper around a status counts as a status post.
        FeedItem primary = item.getPrimaryItem();
        if (primary.isStatus()) {
            return true;
        }
        return false;
    }

    /**
     * Shows a dialog with a service sign-in message and options to sign in or cancel
     *
     * @param activity  The current FlipboardActivity
     * @param service     The ConfigService to prompt a sign-in for
     * @param observer  Notified after the login activity returns successfully
     */
    public static void showServiceLogin(final FlipboardActivity activity, final ConfigService service, final ServiceLoginObserver observer) {
        // Asks the user to sign in to the service. The observer is called only when the login
        // activity returns RESULT_OK.
        final FLAlertDialogFragment fragment = new FLAlertDialogFragment();
        fragment.setTitle(R.string.sign_in_title_generic);
        fragment.message = Format.format(activity.getString(R.string.sign_in_message_generic), service.getName());
        fragment.setNegativeButton(R.string.cancel_button);
        fragment.setPositiveButton(R.string.ok);
        fragment.listener = new FLDialogAdapter() {
            @Override
            public void onNegativeButtonClicked(DialogFragment dialog) {
            }

            @Override
            public final void onPositiveButtonClicked(DialogFragment dialogFragment) {
                final Intent intent = new Intent(activity, ServiceLoginActivity.class);
                intent.putExtra("service", service.id);
                intent.putExtra("viewSectionAfterSuccess", false);
                intent.putExtra("extra_content_discovery_from_source", "usageSocialLoginOriginSocialAction");
                activity.launchForResult(intent, 0, new FlipboardActivity.ActivityResultListener() {
                    @Override
                    public final void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            Account a = manager.user.getAccount(service.id);
                            // Success means an account for the service exists after the login
                            // returns. Cancelling never calls the observer.
                            observer.onLoginResult(a != null, service);
                        }
                    }
                });
            }

            @Override
            public void onNeutralButtonClicked(DialogFragment dialog) {
            }
        };
        fragment.showDialog(activity, "login");
    }

    /**
     * Saves an FeedItem, and shows the user a toast
     *
     * @param item      The FeedItem to bookmark
     * @param activity  The current FlipboardActivity
     */
    public static void saveToService(final FeedItem item, final FlipboardActivity activity) {
        final String serviceId = FlipboardManager.instance.user.getReadLaterServiceId();
        // Nothing happens when no read-later service is set or the item has no source URL.
        if (serviceId != null && item.sourceURL != null) {
            final ConfigService service = manager.getConfigService(String.valueOf(serviceId));
            final String name = service.getName();
            Flap.SaveRequest saveRequest = new Flap.SaveRequest(manager.getFlap(), FlipboardManager.instance.user);
            saveRequest.save(serviceId, item, new Flap.TypedResultObserver() {

                @Override
                public void notifySuccess(Object o) {
                    // The usage event and the toast run on the UI thread.
                    manager.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            UsageEvent event = new UsageEvent(UsageEvent.EventAction.read_later, UsageEvent.EventCategory.general);
                            event.set(UsageEvent.CommonEventData.item_id, item.id);
                            event.set(UsageEvent.CommonEventData.section_id, item.sectionID);
                            event.set(UsageEvent.CommonEventData.url, item.sourceURL);
                            event.set(UsageEvent.CommonEventData.item_partner_id, item.partnerID);
                            event.set(UsageEvent.CommonEventData.item_type, item.type);
                            event.set(UsageEvent.CommonEventData.type, service.id);
                            event.submit();

                            final String message = Format.format(activity.getString(R.string.saved_to_arg), name);
                            FLToast toast = activity.getToast();
                            toast.showMessage(0, message);
                        }
                    });
                }

                @Override
                public void notifyFailure(String message) {
                    log.warning("failed to save item to %s [%s]: %s", serviceId, item.sourceURL, message);
                    manager.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The toast names the service, not the failure message, which is only
                            // logged.
                            final String message = Format.format(activity.getString(R.string.failed_to_save_arg), name);
                            FLToast toast = activity.getToast();
                            toast.showMessage(0, message);
                        }
                    });
                }

            });
        }
    }

    public static void showSectionLinkMenu(final FlipboardActivity activity, final Section section, final FeedSectionLink link, FeedItem item, final FLPopoverWindow popover) {
        // link.username is expected to be non-null. Java assert checks this only when assertions
        // are enabled.
        assert link.username != null;
        if (item == null) {
            // With no item given, one is built from the link, so the mute and report actions have
            // an item to act on.
            item = new FeedItem(link);
        }
        final FeedItem menuItem = item;
        final List<CharSequence> combinedOptions = new ArrayList<>();
        final List<DialogInterface.OnClickListener> combinedActions = new ArrayList<>();

        // open user's magazine
        if (link.canShowSection(section.tocSection.remoteid)) {
            combinedOptions.add(activity.getResources().getString(R.string.view_user_magazines));
            combinedActions.add(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (popover != null) {
                        popover.dismiss();
                    }
                    final Bundle sourceParameters = new Bundle();
                    sourceParameters.putString("source", "sectionLink");
                    sourceParameters.putString("originSectionIdentifier", section.tocSection.remoteid);
                    sourceParameters.putString("linkType", "magazine");
                    openSectionLink(new Section(link), activity, sourceParameters);
                }
            });
        }

        // mute user's section
        if (section.isMagazine()) {
            combinedOptions.add(Format.format(activity.getResources().getString(R.string.mute_section), section.getTitle()));
            combinedActions.add(createMuteClickListener(activity, section, menuItem));
        }

        // mute author of an item in a section
        combinedOptions.add(Format.format(activity.getResources().getString(section.isMagazine() ? R.string.mute_author : R.string.authors_menu_mute_all_label)));
        combinedActions.add(createMuteClickListener(activity, section, menuItem));

        boolean isFlipboardUser = true;
        // Reporting is offered only for Flipboard-service items with a user id, and never for the
        // current user's own items. The null check runs before equals.
        isFlipboardUser &= menuItem.service != null && menuItem.service.equalsIgnoreCase("flipboard");
        isFlipboardUser &= menuItem.userid != null;
        if (isFlipboardUser && !menuItem.userid.equals(FlipboardManager.instance.user.uid)) {
            combinedOptions.add(Format.format(activity.getResources().getString(R.string.report_to_flipboard)));
            combinedActions.add(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final FLAlertDialogFragment alert = new FLAlertDialogFragment();
                    alert.setTitle(R.string.flag_user_confirmation_title);
                    alert.message = activity.getResources().getString(R.string.flag_user_confirmation_message);
                    alert.setNegativeButton(R.string.cancel_button);
                    alert.setPositiveButton(R.string.report_to_flipboard);
                    alert.listener = new FLDialogAdapter() {
                        @Override
                        public void onPositiveButtonClicked(DialogFragment dialog) {
                            final User user = FlipboardManager.instance.user;
                            // Reporting hides the item and posts ItemHidden before the flag
                            // request. It then mutes the author, with no section given.
                            FlipboardManager.instance.user.hideItem(menuItem);
                            FlipboardManager.instance.user.eventBus.post(new SectionFragment.ItemHidden(menuItem, R.string.flagged_message));
                            FlipboardManager.instance.getFlap().flag(user, section, menuItem, null, "reportUser", new Flap.TypedResultObserver() {

                                @Override
                                public void notifySuccess(final Object o) {
                                }

                                @Override
                                public void notifyFailure(String message) {
                                    Log.main.warning("failed to flag %s ", new Object[]{menuItem.id});
                                }
                            });

                            UserState.MutedAuthor muted = new UserState.MutedAuthor();
                            muted.authorUsername = menuItem.authorUsername;
                            muted.authorDisplayName = menuItem.authorDisplayName;
                            muted.serviceName = menuItem.service;
                            user.muteAuthors(Collections.singletonList(muted), (String) null);
                        }
                    };
                    alert.show(activity.getSupportFragmentManager(), "");
                }
            });
        }

        FLAlertDialogFragment fragment = new FLAlertDialogFragment();
        fragment.items = combinedOptions.toArray(new CharSequence[combinedOptions.size()]);
        fragment.listener = new FLDialogAdapter() {
            @Override
            public final void onItemSelected(DialogFragment dialogFragment, int which) {
                combinedActions.get(which).onClick(dialogFragment.getDialog(), which);
            }
        };
        fragment.show(activity.getSupportFragmentManager(), "choose");
    }

    /**
     * Builds a listener that opens the mute-author dialog for the given section and item.
     */
    private static DialogInterface.OnClickListener createMuteClickListener(final FlipboardActivity activity, final Section section, final FeedItem item) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showMuteAuthorDialog(activity, section, item);
            }
        };
    }

    public static void showMuteOptions(final FlipboardActivity activity, final Section section, final FeedItem item) {
        final String domain = item.sourceDomain;
        ArrayList<String> titles = new ArrayList<>(2);
        final ArrayList<Runnable> actions = new ArrayList<>(2);
        // A source domain takes precedence. Muting the author is offered only when the item has no
        // domain and its primary item has an author section link.
        if (!JavaUtil.isNullOrEmpty(domain)) {
            titles.add(activity.getString(R.string.mute_source_title));
            actions.add(new Runnable() {
                @Override
                public void run() {
                    showMuteSourceDialog(activity, item);
                }
            });
        } else if (item.getPrimaryItem().getAuthorSectionLink() != null) {
            titles.add(activity.getString(R.string.mute_author_title));
            actions.add(new Runnable() {
                @Override
                public void run() {
                    showMuteAuthorDialog(activity, section, item.getPrimaryItem());
                }
            });
        }

        // A single option runs at once, without a chooser; with none, nothing is shown.
        if (actions.size() == 1) {
            actions.get(0).run();
        } else if (!actions.isEmpty()) {
            FLAlertDialogFragment fragment = new FLAlertDialogFragment();
            fragment.items = titles.toArray(new String[titles.size()]);
            fragment.listener = new FLDialogAdapter() {
                @Override
                public void onItemSelected(DialogFragment dialogFragment, int which) {
                    super.onItemSelected(dialogFragment, which);
                    actions.get(which).run();
                }
            };
            fragment.showDialog(activity, "mute_options");
        }
    }

    /**
     * Shows a dialog to mute the given author, optionally showing section options.
     *
     * @param activity The hosting FlipboardActivity
     * @param section  The FeedSection containing the FeedItem the author originates from. Can be null, but then section muting option is not available.
     * @param item     A FeedItem the author originates from.
     */
    public static void showMuteAuthorDialog(final FlipboardActivity activity, final Section section, final FeedItem item) {
        // if there is no section or the section passed is not a real magazine, then do not show sections-specific option
        final boolean isMagazine = section != null && section.isMagazine();

        final FLAlertDialogFragment fragment = new FLAlertDialogFragment();
        Resources resources = activity.getResources();
        fragment.setTitle(R.string.mute_author_dialog_title);
        String authorName = ItemDisplayUtil.getAuthorName(item);
        ConfigService service = manager.getConfigService(item.service);
        // In a magazine, both the message and the mute are scoped to that magazine. Elsewhere the
        // author is muted with no section.
        if (isMagazine) {
            fragment.message = Format.format(resources.getString(R.string.mute_author_dialog_per_magazine), authorName, service.getName(),
                    section.getTitle());
        } else {
            fragment.message = Format.format(resources.getString(R.string.mute_author_message), authorName, service.getName());
        }
        fragment.setNegativeButton(R.string.cancel_button);
        fragment.setPositiveButton(R.string.mute_author_mute_action);
        fragment.listener = new FLDialogAdapter() {
            @Override
            public void onPositiveButtonClicked(DialogFragment dialogFragment) {
                User u = FlipboardManager.instance.user;
                if (isMagazine) {
                    u.muteAuthor(item, section);
                } else {
                    u.muteAuthor(item, (Section) null);
                }
            }
        };
        fragment.showDialog(activity, "mute");
    }

    /**
     * Shows a dialog to mute all authors from the given source, as implied by the FeedItem.
     *
     * @param activity The hosting FlipboardActivity
     * @param item     A FeedItem with a source
     */
    public static void showMuteSourceDialog(final FlipboardActivity activity, final FeedItem item) {
        FLAlertDialogFragment alert = new FLAlertDialogFragment();
        alert.setTitle(R.string.mute_source_title);
        alert.message = Format.format(activity.getResources().getString(R.string.mute_source_message), item.sourceDomain);
        alert.setNegativeButton(R.string.cancel_button);
        alert.setPositiveButton(R.string.mute_author_mute_action);
        alert.listener = new FLDialogAdapter() {
            @Override
            public void onPositiveButtonClicked(DialogFragment dialogFragment) {
                final User user = FlipboardManager.instance.user;
                // The domain is read when the user confirms, not when the dialog opens.
                final String sourceDomain = item.sourceDomain;
                user.updateState(new User$38(user, sourceDomain));
                FlipboardManager.instance.postOnUiThread(new User$39(user));
            }
        };
        alert.showDialog(activity, "mute_source");
    }

    /**
     * Shows a social card.
     *
     * @param activity          The hosting FlipboardActivity.
     * @param section           The FeedSection the FeedItem lives on.
     * @param item              The FeedItem the social card refers to.
     * @param referenceItem     The reference FeedItem handed to the social card.
     * @param sourceUsageEvent  A UsageEvent describing where the social action came from.
     */
    public static void showSocialCardFragment(FlipboardActivity activity, Section section, FeedItem item, FeedItem referenceItem, UsageEvent.SocialCardNavFrom sourceUsageEvent) {
        // Nothing is shown while the manager is busy or the activity is not running.
        if (!manager.isBusy()) {
            if (activity != null && activity.isRunning) {
                ConfigService service;
                // Items with social context, and Google Reader items, use the primary item's
                // service. All others use "flipboard".
                if (item.hasSocialContext() || item.isGoogleReaderItem()) {
                    service = FlipboardManager.instance.getConfigService(item.getPrimaryItem().service);
                } else {
                    service = FlipboardManager.instance.getConfigService("flipboard");

                }

                // No social card is shown for the "googlereader" service.
                if (!service.id.equals("googlereader")) {
                    SocialCardFragment f = new SocialCardFragment();
                    f.item = item;
                    f.originalItem = item;
                    f.referenceItem = referenceItem;
                    f.section = section;
                    f.canMute = true;
                    f.setAnimationStyle(R.style.SocialCardAnimation);
                    f.navFrom = sourceUsageEvent;
                    f.show(activity.getSupportFragmentManager(), "social_card");
                }
            }
        }
    }

    /**
     * Increment the prompt count for follow dialog
     *
     * @param serviceId     the id of the service to increment the prompt count for
     */
    public static void incrementPromptCount(String serviceId) {
        // The count is stored per service and per user. apply() writes it in the background.
        String key = FLPreferenceFragment.getFollowPromptKey(serviceId, FlipboardManager.instance.user.uid);
        int promptCount = FlipboardManager.instance.sharedPreferences.getInt(key, 0);
        FlipboardManager.instance.sharedPreferences.edit().putInt(key, promptCount + 1).apply();
    }

    /**
     * Determines if a user should be prompted to follow the Flipboard account associated with the service.
     * <p/>
     * The prompt shows when:
     * - the service is not on the user's follow prompt blacklist
     * - the prompt count is 0, 4 or 9
     * - the service has a Flipboard company account
     * - the service is not flipboard and the user is connected to it
     *
     * @param service     the service to check
     */
    public static boolean shouldPromptFollow(ConfigService service) {
        boolean isAllowedService = false;
        String serviceId = service.id;
        // A null service id leaves isAllowedService false, so the result is false.
        if (serviceId != null) {
            User user = FlipboardManager.instance.user;
            boolean isBlacklistedService = user.hasUserState() && user.userState.state.data.flipboardCompanyFollowPromptBlacklist != null && user.userState.state.data.flipboardCompanyFollowPromptBlacklist.contains(serviceId);
            isAllowedService = !isBlacklistedService;
        }

        String key = FLPreferenceFragment.getFollowPromptKey(serviceId, FlipboardManager.instance.user.uid);
        int promptCount = FlipboardManager.instance.sharedPreferences.getInt(key, 0);

        // Only counts 0, 4 and 9 qualify. Counts 1–3, 5–8 and 10 or more never prompt.
        boolean shouldPrompt = isAllowedService && ((promptCount == 0) || (promptCount == 4) || (promptCount == 9));
        shouldPrompt = shouldPrompt && service.flipboardCompanyAccountUserId != null;
        // Also requires a company account id, a service other than "flipboard", and an account the
        // user holds on that service.
        shouldPrompt = shouldPrompt && !"flipboard".equals(serviceId) && FlipboardManager.instance.user.getAccount(serviceId) != null;

        return shouldPrompt;
    }

    /**
     * Shows a follow Flipboard dialog.
     *
     * @param activity    the host activity
     * @param service     the service associated with the account
     */
    public static void showFollowFlipboardDialog(final FlipboardActivity activity, final ConfigService service) {
        final String serviceId = service.id;
        // Instagram gets a fixed string. Other services use the message resource filled with their
        // display name.
        final String message = "instagram".equals(serviceId) ? activity.getString(R.string.social_connect_follow_flipboard_account_title_instagram) : String.format(activity.getString(R.string.social_connect_follow_flipboard_account_message), service.displayName());

        final FLAlertDialogFragment followFlipboardDialog = new FLAlertDialogFragment();
        followFlipboardDialog.message = message;
        followFlipboardDialog.setNegativeButton(R.string.follow_flipboard_dismiss_button);
        followFlipboardDialog.setNeutralButton(R.string.cancel);
        followFlipboardDialog.setPositiveButton(R.string.social_connect_follow_flipboard_account_do_not_show_again);
        followFlipboardDialog.listener = new FLDialogAdapter() {
            @Override
            public void onPositiveButtonClicked(DialogFragment dialogFragment) {
                FlapClient client = FlapClient.getInstance();
                client.followFlipboard(service.flipboardCompanyAccountUserId, serviceId).subscribeOn(Schedulers.io()).subscribe();
                recordPromptResponse(serviceId);
            }

            @Override
            public void onNeutralButtonClicked(DialogFragment dialogFragment) {
                recordPromptResponse(serviceId);
            }

            @Override
            public void onNegativeButtonClicked(DialogFragment dialogFragment) {
                recordPromptResponse(service.id);
            }

            private void recordPromptResponse(String serviceId) {
                User user = FlipboardManager.instance.user;
                // No response is recorded when the user has no user state.
                if (user.userState != null) {
                    user.updateState(new User$52(user, serviceId));
                }
            }
        };

        followFlipboardDialog.show(activity.getSupportFragmentManager(), "followFlipboardDialog");
    }

    /**
     * A observer that receives a notification of whether a given service is found
     * and if the user was subsequently logged in
     */
    public interface ServiceLoginObserver {
        /**
         * A notification that indicates that the user service was logged in or not
         *
         * @param success true if the service was found and the user logged in
         * @param service the found service object
         */
        void onLoginResult(boolean success, ConfigService service);
    }
}
