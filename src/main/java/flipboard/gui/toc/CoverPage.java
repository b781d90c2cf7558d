package flipboard.gui.toc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import flipboard.app.R;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;

/**
 * The first page of the contents: the user's sections, a title a row (R.layout.daydream).
 */
public class CoverPage extends LinearLayout {
	private ViewGroup container;

	public CoverPage(Context context) {
		super(context);
	}

	public CoverPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Finds the page's views; called once after inflating. */
	public void init() {
		container = (ViewGroup) findViewById(R.id.container_day_dream);
	}

	/**
	 * Shows the user's sections from the index first on. With sync the user's section list is
	 * fetched, and shown again once it arrives.
	 */
	public void configure(boolean sync, final int first) {
		show(first);
		if (sync) {
			FlipboardManager.instance.user.sync(user -> post(() -> show(first)));
		}
	}

	private void show(int first) {
		container.removeAllViews();
		List<Section> sections = FlipboardManager.instance.user.sections;
		for (int i = first; i < sections.size(); i++) {
			TextView row = new TextView(getContext());
			row.setText(sections.get(i).getTitle());
			row.setTextSize(24);
			container.addView(row);
		}
	}
}
