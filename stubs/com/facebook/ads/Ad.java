/*
 * Stand-in for the Facebook Audience Network SDK's Ad interface (com.facebook.ads.Ad): the type
 * the ad callbacks receive. Offline, written from the app's callers.
 */
package com.facebook.ads;

/**
 * An ad that its listener callbacks report on.
 */
public interface Ad {
}
