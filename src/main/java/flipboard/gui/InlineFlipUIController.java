package flipboard.gui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.concurrent.Executor;

import flipboard.activities.CreateMagazineActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.FLObject;
import flipboard.model.FeedItem;
import flipboard.model.Magazine;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.usage.UsageEvent;
import flipboard.util.ImageToUpload;
import flipboard.util.Log;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Flips an item into one of the user's magazines: a panel over the activity lists the magazines and
 * offers a new one, with a caption and an optional image; picking a magazine flips the item into it.
 */
public class InlineFlipUIController {
	public static final Log log = Log.getLog("inline_flip");
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	static final Executor mainThread = mainHandler::post;

	public final FlipboardActivity activity;
	final View anchor;
	final Section section;
	final FeedItem item;
	/** Where the flip was started; magazines made here are tagged with it. */
	final UsageEvent.FlipItemNavFrom source;
	String reservedUrl;
	ImageToUpload imageToUpload;
	View panel;
	EditText caption;

	public InlineFlipUIController(FlipboardActivity activity, View anchor, Section section, FeedItem item, UsageEvent.FlipItemNavFrom navFrom) {
		this.activity = activity;
		this.anchor = anchor;
		this.section = section;
		this.item = item;
		this.source = navFrom;
	}

	/**
	 * Shows the panel, below the anchor when there is one. The listeners here are lambdas: the
	 * names InlineFlipUIController$N belong to the controller's pieces.
	 */
	public void start() {
		panel = View.inflate(activity, R.layout.inline_flip, null);
		caption = (EditText) panel.findViewById(R.id.inline_flip_caption);
		LinearLayout list = (LinearLayout) panel.findViewById(R.id.inline_flip_magazines);
		for (final Magazine magazine : FlipboardManager.instance.user.getMagazines()) {
			Button row = new Button(activity);
			row.setText(magazine.title);
			row.setOnClickListener(v -> selectMagazine(this, magazine));
			list.addView(row);
		}
		panel.findViewById(R.id.inline_flip_create).setOnClickListener(v -> createMagazine(((EditText) panel.findViewById(R.id.inline_flip_new_title)).getText().toString()));
		panel.findViewById(R.id.inline_flip_create_screen).setOnClickListener(v -> activity.launchForResult(new Intent(activity, CreateMagazineActivity.class), 3, new InlineFlipUIController$8(this)));
		panel.findViewById(R.id.inline_flip_image).setOnClickListener(v -> activity.launchForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 4, (resultCode, data) -> {
			if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
				attachImage(copyToCache(data.getData()));
			}
		}));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		if (anchor != null) {
			int[] at = new int[2];
			anchor.getLocationInWindow(at);
			params.topMargin = at[1] + anchor.getHeight();
		}
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(panel, params);
	}

	/** Makes a magazine with the title through the server; $7 adds it to the user and selects it. */
	void createMagazine(String title) {
		JsonObject body = new JsonObject();
		body.addProperty("title", title);
		body.addProperty("magazineVisibility", "public");
		Flap.send("/magazine/create", FlipboardManager.instance.user, body, new InlineFlipUIController$7(this, FlipboardManager.instance));
	}

	/** Attaches the image at the path: an upload URL is reserved for it first. */
	public void attachImage(String imagePath) {
		Flap.send("/upload/reserve", FlipboardManager.instance.user, null, new InlineFlipUIController$9(this, FlipboardManager.instance, imagePath));
	}

	/** The picked image as a file of its own, for the upload. */
	String copyToCache(Uri image) {
		File copy = new File(activity.getCacheDir(), "flip_image");
		try (InputStream in = activity.getContentResolver().openInputStream(image)) {
			Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			log.error(e);
		}
		return copy.getPath();
	}

	/** Flips the item into the magazine with the caption and the image, if one is attached, then closes the panel. */
	public static void selectMagazine(final InlineFlipUIController controller, Magazine magazine) {
		UsageEvent event = new UsageEvent(UsageEvent.EventAction.flip, UsageEvent.EventCategory.item);
		event.set(UsageEvent.CommonEventData.item_id, controller.item.id);
		event.set(UsageEvent.CommonEventData.target_id, magazine.remoteid);
		event.set(UsageEvent.CommonEventData.nav_from, controller.source);
		FLObject preview = new FLObject();
		preview.put("url", controller.item.sourceURL);
		preview.put("title", controller.item.title);
		final ImageToUpload image = controller.imageToUpload;
		Observable.fromCallable(() -> image == null || image.upload()).flatMap(new InlineFlipUIController$6(controller, controller.caption.getText().toString(), magazine, magazine.remoteid, Collections.singletonList(controller.item.id), new FLObject[]{preview}))
				.map(new InlineFlipUIController$5(controller))
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.from(mainThread))
				.subscribe(new InlineFlipUIController$4(controller, event));
		controller.dismiss(true);
	}

	/** Takes the panel away; animated, it fades out first. */
	public void dismiss(boolean animated) {
		final View shown = panel;
		if (shown == null) {
			return;
		}
		panel = null;
		final ViewGroup parent = (ViewGroup) shown.getParent();
		if (animated) {
			shown.animate().alpha(0).withEndAction(() -> parent.removeView(shown));
		} else {
			parent.removeView(shown);
		}
	}
}
