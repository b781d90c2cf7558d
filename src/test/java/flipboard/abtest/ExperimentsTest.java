/*
 * Checks that experiment groups recorded by the client and sent by the server are listed as
 * id_group entries joined by commas, set app settings such as page size and feature flags, and are
 * applied again when the Application's onCreate runs. Client records are also kept once each in
 * the shared preferences.
 */
package flipboard.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flipboard.gui.section.ItemActionBar;
import flipboard.json.JsonSerializationWrapper;
import flipboard.model.FLObject;
import flipboard.service.FlipboardManager;
import flipboard.service.HintManager;
import flipboard.usage.FlipboardUsageManager;

@RunWith(RobolectricTestRunner.class)
public class ExperimentsTest {
	/**
	 * Lets the JSON be written with single quotes: each one becomes a double quote before parsing.
	 */
	private static FLObject json(String text) {
		return JsonSerializationWrapper.fromJson(text.replace('\'', '"'), FLObject.class);
	}

	/** Client test 108 turns hints on for the tests after these; they expect them off. */
	@After
	public void hintsOff() {
		HintManager.hintMode = 0;
	}

	@Test
	public void savedExperimentsAreListedAndAppliedAgainAtStart() {
		Experiments.recordClientExperiment(3, 1);
		Experiments.saveServerExperiments(json("{'9':{'group':'b'},'85':{'client_test':true,'group':'2'},'112':{'client_test':true,'group':'3'},"
				+ "'103':{'client_test':true,'group':'4'},'78':{'client_test':true,'group':'2'}}"));
		// Client experiment 3 comes first, then the server's entries in the order they were sent.
		String listed = "3_1,9_b,85_2,112_3,103_4,78_2";
		assertEquals(listed, Experiments.getExperiments());
		assertEquals(250, Experiments.getPageSize());

		// These flags are set against what the saved groups give, so the asserts after onCreate
		// show that start applied the saved groups again.
		ItemActionBar.promotedEnabled = true;
		HintManager.videoPostingHintEnabled = false;
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(FlipboardManager.instance.singleGridEnabled);
		assertFalse(ItemActionBar.promotedEnabled);
		assertTrue(HintManager.videoPostingHintEnabled);
		assertEquals(listed, Experiments.getExperiments());
	}

	@Test
	public void unlistedGroupsKeepOrDefaultTheirSetting() {
		Experiments.saveServerExperiments(json("{'125':{'client_test':true,'group':'3'},'108':{'client_test':true,'group':'3'},'112':{'client_test':true,'group':'4'}}"));
		// The second save decides the list: 125 drops out while 7, 108 and 112 are listed, and the
		// asserts pin grouping time, hint mode and page size after both saves.
		Experiments.saveServerExperiments(json("{'7':{'group':'a'},'125':{'client_test':true,'group':'5'},'108':{'client_test':true,'group':'9'},'112':{'client_test':true,'group':'7'}}"));
		assertEquals(1000, FlipboardUsageManager.groupingTime);
		assertEquals(1, HintManager.hintMode);
		assertEquals(250, Experiments.getPageSize());
		assertEquals("7_a,108_9,112_7", Experiments.getExperiments());
	}

	@Test
	public void clientExperimentIsRecordedOnce() {
		Experiments.recordClientExperiment(85, 1);
		Experiments.recordClientExperiment(85, 1);
		Experiments.recordClientExperiment(5, 1);
		// The repeated record of 85 is stored once, and the order of first recording is kept.
		assertEquals("85_1,5_1", FlipboardManager.instance.sharedPreferences.getString("experiments_from_client", null));
	}
}
