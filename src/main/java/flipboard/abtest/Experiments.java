/*
 * Records which A/B experiment groups this install is in and builds them into one comma-separated
 * list of "experiment_group" entries. Client-side entries are kept in preferences, while the
 * server's config is stored there as JSON and run through applyServerExperiments. That method sets
 * static flags on other classes for entries marked client_test and logs them in
 * clientExperimentLog; it collects all other entries into serverExperiments. getExperiments joins
 * the client preference list, serverExperiments and the log, so it reflects only configs already
 * saved or loaded.
 */
package flipboard.abtest;

import android.content.SharedPreferences;

import flipboard.gui.section.AttributionPublisher;
import flipboard.gui.section.AttributionSmall;
import flipboard.gui.section.ItemActionBar;
import flipboard.json.JsonSerializationWrapper;
import flipboard.model.FLObject;
import flipboard.service.FlipboardManager;
import flipboard.service.HintManager;
import flipboard.usage.FlipboardUsageManager;
import flipboard.util.Format;

public class Experiments {
	/**
	 * Last non-empty list of non-client server entries; null until one is applied, and not cleared
	 * by a later config that has none.
	 */
	private static String serverExperiments;
	/**
	 * Set only by experiment 112; getPageSize returns 250 instead of 300 while it is true.
	 */
	private static boolean smallPageMode = false;

	/**
	 * Replaced with a new builder on every apply, so entries from an earlier config never carry
	 * over.
	 */
	private static StringBuilder clientExperimentLog = new StringBuilder();
	/**
	 * Adds "experiment_group" to the comma-separated client list kept in preferences. If the
	 * stored list already holds that pair, the list is left as it is.
	 */
	public static void recordClientExperiment(Object experiment, Object group) {
		String s = Format.format("%s_%s", experiment, group);
		String experiments = FlipboardManager.instance.sharedPreferences.getString("experiments_from_client", null);
		if (experiments != null && experiments.length() != 0) {
			// Wrapping both sides in commas makes the match whole-entry only: ",15_1," does not
			// contain ",5_1,", so "5_1" is still appended.
			if (!("," + experiments + ",").contains("," + s + ",")) {
				experiments = Format.format("%s,%s", experiments, s);
			}
		} else {
			experiments = s;
		}
		FlipboardManager.instance.sharedPreferences.edit().putString("experiments_from_client", experiments).apply();
	}

	public static void saveServerExperiments(FLObject o) {
		if (o != null) {
			// The raw JSON is stored before applying, so loadServerExperiments can replay the same
			// config from preferences.
			FlipboardManager.instance.sharedPreferences.edit().putString("experiments_from_server", JsonSerializationWrapper.toJson(o)).apply();
			applyServerExperiments(o);
		}
	}

	public static void loadServerExperiments(SharedPreferences prefs) {
		String s = prefs.getString("experiments_from_server", null);
		if (s != null) {
			FLObject o = JsonSerializationWrapper.fromJson(s, FLObject.class);
			applyServerExperiments(o);
		}
	}

	/**
	 * Order is client preferences, then server entries, then client-test log, with a comma only
	 * between non-empty parts. Example: client "7_2", server null, log "85_2" gives "7_2,85_2".
	 */
	public static String getExperiments() {
		StringBuilder experiments = new StringBuilder();

		String cc = FlipboardManager.instance.sharedPreferences.getString("experiments_from_client", null);
		if (cc != null && cc.length() > 0) {
			experiments.append(cc);
		}

		if (serverExperiments != null) {
			if (experiments.length() != 0) {
				experiments.append(",");
			}
			experiments.append(serverExperiments);
		}

		if (clientExperimentLog != null && clientExperimentLog.length() > 0) {
			if (experiments.length() != 0) {
				experiments.append(',');
			}
			experiments.append(clientExperimentLog);
		}

		return experiments.toString();
	}

	/**
	 * For any experiment that requires local code, apply it here. The other experiments are only recorded.
	 */
	private static void applyServerExperiments(FLObject o) {
		StringBuilder regularExperiments = new StringBuilder();
		clientExperimentLog = new StringBuilder();
		for (String key : o.keySet()) {
			FLObject conf = o.getObject(key);
			// Each key maps to an object holding client_test and group; a missing group reads as
			// "".
			boolean isClientTest = conf.getBoolean("client_test", false);
			String chosen = conf.getString("group", "");
			if (isClientTest) { // only for client test
				// Client-test keys not listed here are neither applied nor recorded.
				switch (key) {
					case "103": {
						// Groups 1 and 4 turn promoted content off in all three classes; any other
						// group, including "", turns it on.
						ItemActionBar.promotedEnabled = !chosen.equals("1") && !chosen.equals("4");
						AttributionPublisher.promotedEnabled = !chosen.equals("1") && !chosen.equals("4");
						AttributionSmall.promotedEnabled = !chosen.equals("1") && !chosen.equals("4");
						appendClientExperiment(key, chosen);
						break;
					}
					case "85": {
						FlipboardManager.instance.singleGridEnabled = "2".equals(chosen);
						appendClientExperiment(key, chosen);
						break;
					}
					case "125": {
						// Groups outside 1 to 4 leave groupingTime as it was and are not logged.
						int usageGroupingTime = 0;
						switch (chosen) {
							case "1": usageGroupingTime = 1; break;
							case "2": usageGroupingTime = 500; break;
							case "3": usageGroupingTime = 1000; break;
							case "4": usageGroupingTime = 2000; break;
						}
						if (usageGroupingTime > 0) {
							FlipboardUsageManager.groupingTime = usageGroupingTime;
							appendClientExperiment(key, chosen);
						}
						break;
					}
					case "108": {
						// The default label shares the branch with "2", so an unknown or empty
						// group gets hint mode 1.
						switch (chosen) {
							case "1": case "4":
								HintManager.hintMode = 0;
								break;
							default: case "2":
								HintManager.hintMode = 1;
								break;
							case "3":
								HintManager.hintMode = 2;
								break;
						}
						appendClientExperiment(key, chosen);
						break;
					}
					case "78": {
						HintManager.videoPostingHintEnabled = "2".equals(chosen);
						appendClientExperiment(key, chosen);
						break;
					}
					case "112": {
						SharedPreferences.Editor editor = FlipboardManager.instance.sharedPreferences.edit();
						switch (chosen) {
							// Groups 1, 2 and 6 keep normal pages and 3 to 5 use small ones; any
							// other group leaves smallPageMode unchanged.
							case "1": case "6": case "2":
								smallPageMode = false;
								break;
							case "3": case "4": case "5":
								smallPageMode = true;
								break;
						}
						editor.apply();
						appendClientExperiment(key, chosen);
						break;
					}
				}
			} else {
				// Non-client entries use the same "key_group" form as the client log.
				if (regularExperiments.length() != 0) {
					regularExperiments.append(",");
				}
				regularExperiments.append(key);
				regularExperiments.append("_");
				regularExperiments.append(chosen);
			}
		}
		// An empty result keeps the previous serverExperiments value.
		if (regularExperiments.length() > 0) {
			serverExperiments = regularExperiments.toString();
		}
	}

	private static void appendClientExperiment(String key, String chosen) {
		if (clientExperimentLog.length() != 0) {
			clientExperimentLog.append(',');
		}
		clientExperimentLog.append(key);
		clientExperimentLog.append('_');
		clientExperimentLog.append(chosen);
	}

	/**
	 * 250 in small page mode, otherwise 300.
	 */
	public static int getPageSize() {
		return smallPageMode ? 250 : 300;
	}
}
