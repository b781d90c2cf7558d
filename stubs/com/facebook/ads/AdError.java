/*
 * Stand-in for Facebook's ad SDK (com.facebook.ads, an ad service that is not
 * rebuilt): why no ad came. Fields carry the names the app reads: g (code), h (message).
 */
package com.facebook.ads;

public class AdError {
	public final int g;
	public final String h;

	public AdError(int code, String message) {
		g = code;
		h = message;
	}
}
