package flipboard.service;

/** The push registration service's reply. */
public class NotificationServiceResponse {
	public boolean success;
	public String errormessage;
}
