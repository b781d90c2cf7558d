package flipboard.activities;

import android.os.Bundle;

import flipboard.app.R;
import flipboard.gui.section.SectionFragment;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.service.Section;
import flipboard.service.User;

/**
 * The app's start: shows the feed of the section the intent names (Section.getOpenIntent), or
 * else of the user's first section, once the user's sections are fetched; it flips to the item
 * that the intent names once that item's page is made.
 */
public class FeedActivity extends FlipboardActivity implements SectionFragment.EmptyListener {
	public static final String EXTRA_SECTION_ID = "sid";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When recreated, the fragment manager brings the section's fragment back.
		if (savedInstanceState == null) {
			String id = getIntent().getStringExtra(EXTRA_SECTION_ID);
			if (id != null && flipboardManager.user.getSection(id) != null) {
				showSection();
			} else {
				flipboardManager.user.sync(user -> flipboardManager.postOnMainThread(this::showSection));
			}
		}
	}

	private void showSection() {
		String id = getIntent().getStringExtra(EXTRA_SECTION_ID);
		User user = flipboardManager.user;
		Section section = id != null ? user.getSection(id) : user.sections.isEmpty() ? null : user.sections.get(0);
		if (section == null) {
			onEmpty();
			return;
		}
		SectionFragment fragment = new SectionFragment();
		Bundle arguments = new Bundle();
		arguments.putString(SectionFragment.EXTRA_SECTION_ID, section.tocSection.remoteid);
		arguments.putString(SectionFragment.EXTRA_CURRENT_ITEM, getIntent().getStringExtra(SectionFragment.EXTRA_CURRENT_ITEM));
		fragment.setArguments(arguments);
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}

	/** The fragment showing the section, or null before it is shown. */
	SectionFragment getSectionFragment() {
		return (SectionFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/** Flips the shown section to the item's page. */
	public void scrollToItem(FeedItem item) {
		SectionFragment fragment = getSectionFragment();
		if (fragment != null) {
			fragment.scrollToItem(item);
		}
	}

	/** The item of the shown section is flipped to here; another section's opens on its own screen. */
	@Override
	public void flipToItem(Section section, FeedItem item) {
		SectionFragment fragment = getSectionFragment();
		if (fragment != null && fragment.section == section) {
			fragment.scrollToItem(item);
		} else {
			super.flipToItem(section, item);
		}
	}

	/** The server has kept the share of the shown section: the reader is told. */
	public void onSectionShared(FeedSectionLink link) {
		getToast().show(0, getString(R.string.section_shared, link.title));
	}

	/** Tells the reader there is nothing to show; called from any thread. */
	@Override
	public void onEmpty() {
		runOnUiThread(() -> getToast().show(0, getString(R.string.section_empty)));
	}
}
