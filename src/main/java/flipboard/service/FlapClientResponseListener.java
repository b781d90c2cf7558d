package flipboard.service;

/**
 * Hears the reply to a content API request; both callbacks log, subclasses call them through super.
 */
public class FlapClientResponseListener<T> {
	public void onSuccess(T response) {
		Flap.log.print("request succeeded: %s", response);
	}

	public void onFailure(FlapNetworkException error) {
		Flap.log.warning("request failed: %s", error.getMessage());
	}
}
