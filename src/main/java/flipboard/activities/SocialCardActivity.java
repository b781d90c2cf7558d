/*
 * Looks up the section and the item named by the extras and shows a text card for the item. If
 * either is missing, the view stays blank and the title is left as it was.
 */
package flipboard.activities;

import android.os.Bundle;
import android.widget.TextView;

import flipboard.gui.section.ItemDisplayUtil;
import flipboard.model.FeedItem;
import flipboard.service.Section;

/** Shows the social card of the item "extra_current_item" of the user's section "sid". */
public class SocialCardActivity extends FlipboardActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView card = new TextView(this);
		Section section = flipboardManager.user.getSection(getIntent().getStringExtra("sid"));
		String itemId = getIntent().getStringExtra("extra_current_item");
		if (section != null) {
			// There is no break, so when several items share the id, the last one sets the title
			// and text.
			for (FeedItem item : section.getItems()) {
				if (item.id.equals(itemId)) {
					setTitle(item.title);
					// The card is the title, the author, a blank line, then the stripped text.
					// Missing stripped text becomes empty rather than "null".
					card.setText(item.title + "\n" + ItemDisplayUtil.getAuthorName(item) + "\n\n" + (item.getStrippedText() != null ? item.getStrippedText() : ""));
				}
			}
		}
		setContentView(card);
	}
}
