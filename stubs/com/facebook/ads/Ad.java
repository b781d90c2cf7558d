/*
 * Stand-in for Facebook's ad SDK (com.facebook.ads, an ad service that is not
 * rebuilt): an ad as the listener is told of it.
 */
package com.facebook.ads;

public interface Ad {
}
