/*
 * Sets the title from "fragment_title", then fills the screen according to the type extra, read at
 * creation. Any other type, including a missing one, leaves an empty screen with only its title.
 */
package flipboard.activities;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import flipboard.app.R;

/**
 * Hosts a screen chosen by the extra "generic_fragment_type", titled by "fragment_title".
 */
public class GenericFragmentActivity extends FlipboardActivity {
	public static final int TYPE_OPEN_SOURCE_LICENSES = 15;
	/** MagazineContributorsFragment, for the section named by "extra_section_id". */
	public static final int TYPE_MAGAZINE_CONTRIBUTORS = 16;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("fragment_title"));
		// A missing type reads as 0, which matches neither constant.
		if (getIntent().getIntExtra("generic_fragment_type", 0) == TYPE_OPEN_SOURCE_LICENSES) {
			TextView licenses = new TextView(this);
			licenses.setText(R.string.open_source_licenses_text);
			ScrollView scroll = new ScrollView(this);
			scroll.addView(licenses);
			setContentView(scroll);
		} else if (getIntent().getIntExtra("generic_fragment_type", 0) == TYPE_MAGAZINE_CONTRIBUTORS && savedInstanceState == null) {
			MagazineContributorsFragment fragment = MagazineContributorsFragment.newInstance(getIntent().getStringExtra("extra_section_id"));
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
