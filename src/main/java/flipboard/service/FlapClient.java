package flipboard.service;

/** The content API's client for the calls made through rx. */
public class FlapClient {
	private static final FlapClient instance = new FlapClient();

	public static FlapClient getInstance() {
		return instance;
	}
}
