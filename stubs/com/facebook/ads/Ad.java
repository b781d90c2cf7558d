/*
 * Stand-in for Facebook's Audience Network ads (com.facebook.ads, an ad service that is not
 * rebuilt): an ad as the listener is told of it.
 */
package com.facebook.ads;

public interface Ad {
}
