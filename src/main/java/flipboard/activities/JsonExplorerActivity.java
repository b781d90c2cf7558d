/*
 * Looks up the section and the item named by the extras, then shows the item pretty-printed as
 * JSON by Gson. The text sits in a selectable, scrolling text view.
 */
package flipboard.activities;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import java.util.Collections;

import flipboard.model.FeedItem;
import flipboard.service.Section;

/** Shows an item's JSON to a developer: the item of the "feedItemId" extra in the "sectionId" section. */
public class JsonExplorerActivity extends FlipboardActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Section section = flipboardManager.user.getSection(getIntent().getStringExtra("sectionId"));
		String id = getIntent().getStringExtra("feedItemId");
		FeedItem found = null;
		// A missing section gives an empty list, so the loop runs zero times and found stays null.
		for (FeedItem item : section != null ? section.getItems() : Collections.<FeedItem>emptyList()) {
			// There is no break, so the scan runs to the end and the last item with the id wins.
			if (item.id.equals(id)) {
				found = item;
			}
		}
		TextView json = new TextView(this);
		json.setTextIsSelectable(true);
		// Gson writes a null found as the text "null".
		json.setText(new GsonBuilder().setPrettyPrinting().create().toJson(found));
		ScrollView scroll = new ScrollView(this);
		scroll.addView(json);
		setContentView(scroll);
	}
}
