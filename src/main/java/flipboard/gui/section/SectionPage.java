/*
 * Lays out one page of a section as a custom ViewGroup. The header spans the top, and each item
 * view is sized and placed by the fractions of its template area within the space between the
 * header and the scrubber. An optional ad view covers the whole page. prepare() builds the item
 * views once from the group, and onRecycle clears them so prepare can rebuild. finishSetup() then
 * wires the stored listeners, updateAudioState highlights the view tagged with the current song,
 * and onDraw draws dividers along the items' inner edges.
 */
package flipboard.gui.section;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import flipboard.app.R;
import flipboard.gui.item.AdItemView;
import flipboard.gui.section.item.PostItemView;
import flipboard.model.FeedItem;
import flipboard.model.SectionPageTemplate$Area;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.service.audio.FLAudioManager;
import flipboard.service.audio.FLAudioManager$AudioState;

/** A page of a section: its group's items, placed in the areas of the group's template, under an optional header. */
public class SectionPage extends ViewGroup {
	/**
	 * Background of the song's view while playing; AUDIO_BUFFERING is used for every other state
	 * except NOT_PLAYING.
	 */
	static final int AUDIO_PLAYING = 0xffd6ecff;
	static final int AUDIO_BUFFERING = 0xffeeeeee;
	public final Group group;
	public final SectionHeaderView header;
	public boolean fullPageAd;
	/**
	 * Read only in finishSetup, so they must be set before it is called.
	 */
	View.OnClickListener onItemClick;
	View.OnLongClickListener onItemLongClick;
	private final Section section;
	private final List<View> itemViews = new ArrayList<>();
	private final Paint divider = new Paint();
	private SectionScrubber scrubber;
	private View adView;
	private boolean openedFromThirdParty;

	public SectionPage(Context context, Group group, Section section) {
		super(context);
		this.group = group;
		this.section = section;
		header = new SectionHeaderView(context, section.getTitle());
		// Hidden until showHeader; while it is gone contentTop is 0 and items start at the page's
		// top.
		header.setVisibility(GONE);
		addView(header);
		setBackgroundColor(Color.WHITE);
		divider.setColor(Color.LTGRAY);
		// A ViewGroup skips onDraw by default; without this the dividers are not drawn.
		setWillNotDraw(false);
	}

	public void showHeader() {
		header.setVisibility(VISIBLE);
	}

	/** The scrubber lies over the foot of the page: the items keep clear of it. */
	public void setScrubber(SectionScrubber scrubber) {
		this.scrubber = scrubber;
		requestLayout();
	}

	public void setIsOpenedFromThirdParty(boolean openedFromThirdParty) {
		this.openedFromThirdParty = openedFromThirdParty;
	}

	/** An image page is black behind its image. */
	public void setIsImagePage(boolean imagePage) {
		setBackgroundColor(imagePage ? Color.BLACK : Color.WHITE);
	}

	public void setAdView(AdItemView view) {
		adView = view;
		addView(view);
	}

	/**
	 * Makes the views of the group's items, once, showing the current song's state; the end page
	 * tells the reader the section ends.
	 */
	public void prepare() {
		// A prepared page keeps its views; only onRecycle empties the list and allows a rebuild.
		if (!itemViews.isEmpty()) {
			return;
		}
		if (group.type == Group.TYPE_END) {
			// The end page gets one extra view with no item tag, so finishSetup gives it no
			// listeners and it never matches a song.
			addItemView(getContext().getString(R.string.end_of_section), section.getTitle(), null);
		}
		for (FeedItem item : group.items) {
			addItemView(item.title, item.text, item);
		}
		FLAudioManager audio = FlipboardManager.instance.getAudioManager();
		updateAudioState(audio.getAudioState(), audio.getCurrentSong());
	}

	private void addItemView(String title, String text, FeedItem item) {
		// Only the title part is bold; a null title gives an empty bold span, and any text follows
		// after a blank line.
		SpannableStringBuilder content = new SpannableStringBuilder(title != null ? title : "");
		content.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), 0);
		if (text != null) {
			content.append("\n\n").append(text);
		}
		TextView view = new TextView(getContext());
		view.setText(content);
		view.setTextColor(Color.BLACK);
		view.setTextSize(group.type == Group.TYPE_COVER ? 28 : 18);
		view.setPadding(24, 24, 24, 24);
		view.setTag(item);
		// A post is wrapped in a PostItemView, which carries the same item tag, so tag checks work
		// on either kind of view.
		View itemView = item != null && item.isPost() ? new PostItemView(getContext(), item, view) : view;
		itemViews.add(itemView);
		addView(itemView);
	}

	/** Marks the view of the song, when it is on this page, while it plays or buffers. */
	public void updateAudioState(FLAudioManager$AudioState state, FeedItem song) {
		for (View view : itemViews) {
			// Matching uses FeedItem.equals, which compares ids; a view with a null tag never
			// matches.
			boolean isSong = song != null && song.equals(view.getTag());
			view.setBackgroundColor(!isSong || state == FLAudioManager$AudioState.NOT_PLAYING ? Color.TRANSPARENT
					: state == FLAudioManager$AudioState.PLAYING ? AUDIO_PLAYING : AUDIO_BUFFERING);
		}
	}

	/** Lets the items be tapped and long-pressed. */
	public void finishSetup() {
		for (View view : itemViews) {
			if (view.getTag() != null) {
				view.setOnClickListener(onItemClick);
				view.setOnLongClickListener(onItemLongClick);
			}
		}
	}

	/** Lets go of the item views; prepare makes them again. */
	public void onRecycle() {
		for (View view : itemViews) {
			removeView(view);
		}
		itemViews.clear();
	}

	private int contentTop() {
		// Uses the header's measured height, so it holds only after onMeasure has measured the
		// header.
		return header.getVisibility() == GONE ? 0 : header.getMeasuredHeight();
	}

	private int contentHeight(int height) {
		// Example: a 1000 px page with a 100 px header and a 120 px scrubber leaves 780 px for the
		// items.
		return height - contentTop() - (scrubber != null ? scrubber.getMinimumHeight() : 0);
	}

	private SectionPageTemplate$Area area(int index, int width, int height) {
		// The template gives one list of areas when height >= width and another otherwise. Indexes
		// past the end reuse the last area: with 3 areas, index 4 gets areas.get(2).
		List<SectionPageTemplate$Area> areas = group.template.getAreas(height >= width);
		return areas.get(Math.min(index, areas.size() - 1));
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int width = MeasureSpec.getSize(widthSpec);
		int height = MeasureSpec.getSize(heightSpec);
		setMeasuredDimension(width, height);
		header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		for (int i = 0; i < itemViews.size(); i++) {
			SectionPageTemplate$Area area = area(i, width, height);
			// Area values are fractions: width scales with the full page width and height with the
			// content height. For example, area.height 0.5 of 780 px gives 390 px.
			itemViews.get(i).measure(MeasureSpec.makeMeasureSpec((int) (area.width * width), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((int) (area.height * contentHeight(height)), MeasureSpec.EXACTLY));
		}
		if (adView != null) {
			// The ad view gets the page's own specs, so it is measured at full page size.
			adView.measure(widthSpec, heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		header.layout(0, 0, width, header.getMeasuredHeight());
		for (int i = 0; i < itemViews.size(); i++) {
			SectionPageTemplate$Area area = area(i, width, height);
			View view = itemViews.get(i);
			int x = (int) (area.x * width);
			// Items are pushed below the header, while x uses the full width with no inset.
			int y = contentTop() + (int) (area.y * contentHeight(height));
			view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
		}
		if (adView != null) {
			// The ad spans the whole page, over the header and item areas alike.
			adView.layout(0, 0, width, height);
		}
	}

	/** Draws the lines between the item areas. */
	protected void drawPageContent(Canvas canvas) {
		for (View view : itemViews) {
			// A top line is drawn only for items below the content's top edge, and a left line
			// only for items away from the left edge. This way lines fall between items and never
			// on the page border.
			if (view.getTop() > contentTop()) {
				canvas.drawLine(view.getLeft(), view.getTop(), view.getRight(), view.getTop(), divider);
			}
			if (view.getLeft() > 0) {
				canvas.drawLine(view.getLeft(), view.getTop(), view.getLeft(), view.getBottom(), divider);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawPageContent(canvas);
	}
}
