/*
 * Builds a vertical stack of text lines for the top of a section page. Every line is added hidden
 * by line(): a bold title, a loading note and an attribution note. setLoading and showAttribution
 * then reveal the notes, and showContributorsLink appends one more line, already visible, that
 * opens the contributors screen for a section id.
 */
package flipboard.gui.section;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.activities.GenericFragmentActivity;
import flipboard.app.R;

/** A section's title (when given), with a loading note and the content's attribution when they apply. */
public class SectionHeaderView extends LinearLayout {
	private final TextView loading;
	private final TextView attribution;

	public SectionHeaderView(Context context, String title) {
		super(context);
		setOrientation(VERTICAL);
		TextView titleView = line(title);
		titleView.setTextSize(20);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		// line() always adds the view hidden, so a non-null title has to be made visible here; a
		// null title keeps the line gone.
		titleView.setVisibility(title != null ? VISIBLE : GONE);
		loading = line(context.getString(R.string.section_loading));
		attribution = line(context.getString(R.string.section_attribution));
	}

	private TextView line(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextColor(Color.DKGRAY);
		view.setPadding(24, 12, 24, 12);
		view.setVisibility(GONE);
		// Lines stack in call order: title first, then loading, then attribution, and any
		// contributors link below them all.
		addView(view);
		return view;
	}

	/** A magazine's line that opens the screen of its contributors. */
	public void showContributorsLink(final String sectionId) {
		// Each call appends another line, so calling it twice shows two links.
		TextView contributors = line(getContext().getString(R.string.magazine_contributors_title));
		contributors.setTextColor(getContext().getColor(R.color.link_default_color));
		contributors.setVisibility(VISIBLE);
		contributors.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), GenericFragmentActivity.class)
				.putExtra("generic_fragment_type", GenericFragmentActivity.TYPE_MAGAZINE_CONTRIBUTORS).putExtra("extra_section_id", sectionId)));
	}

	public void setLoading(boolean isLoading) {
		loading.setVisibility(isLoading ? VISIBLE : GONE);
	}

	public void showAttribution() {
		attribution.setVisibility(VISIBLE);
	}

	public View getView() {
		return this;
	}
}
