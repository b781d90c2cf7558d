package flipboard.service;

/** A request to the content API that failed: no connection, an HTTP error or a refusal. */
public class FlapNetworkException extends Exception {
	public FlapNetworkException(String message) {
		super(message);
	}
}
