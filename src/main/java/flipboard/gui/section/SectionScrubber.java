package flipboard.gui.section;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The bar over the foot of a section's pages: the first page's label, the position among the
 * pages, and the last page's label. Tapping a label jumps to its page.
 */
public class SectionScrubber extends LinearLayout {
	public final TextView leftLabel;
	public final TextView rightLabel;
	private final ProgressBar bar;
	private int position;

	public SectionScrubber(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(0xdd222222);
		setMinimumHeight((int) (40 * context.getResources().getDisplayMetrics().density));
		leftLabel = label("1");
		bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		rightLabel = label("");
	}

	private TextView label(String text) {
		TextView label = new TextView(getContext());
		label.setText(text);
		label.setTextColor(Color.WHITE);
		label.setPadding(24, 0, 24, 0);
		addView(label);
		return label;
	}

	public void setPageCount(int count) {
		bar.setMax(Math.max(count - 1, 0));
		rightLabel.setText(String.valueOf(count));
	}

	public void setPosition(int position) {
		this.position = position;
		bar.setProgress(position);
	}

	public int getPosition() {
		return position;
	}
}
