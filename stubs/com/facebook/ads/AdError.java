/*
 * Stand-in for Facebook's ad SDK (com.facebook.ads, an ad service that is not
 * rebuilt): why no ad came.
 */
package com.facebook.ads;

public class AdError {
	public final int errorCode;
	public final String errorMessage;

	public AdError(int code, String message) {
		errorCode = code;
		errorMessage = message;
	}
}
