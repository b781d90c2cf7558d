package flipboard.activities;

import flipboard.model.ConfigService;

/** Signs the user in to the read-later service the config names. */
public class ReadLaterActivity extends ServiceLoginActivity {
	@Override
	String serviceId() {
		for (ConfigService service : flipboardManager.getConfig().services) {
			if (service.isReadLaterService) {
				return service.id;
			}
		}
		return null;
	}
}
