package flipboard.gui.section;

import android.os.Bundle;
import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.service.Section;

/** Makes the pages of a section. */
public class SectionViewAdapter {
	/**
	 * The page for the group, whose items answer taps and long presses through the listeners. The
	 * state is the view state the fragment keeps for its pages.
	 */
	public static SectionPage createPage(FlipboardActivity activity, Section section, Group group, Bundle state,
			View.OnClickListener onItemClick, View.OnLongClickListener onItemLongClick) {
		SectionPage page = new SectionPage(activity, group, section);
		page.onItemClick = onItemClick;
		page.onItemLongClick = onItemLongClick;
		return page;
	}
}
