/*
 * Stand-in for the Facebook Audience Network SDK's AdError: the error handed to onError. The
 * offline stand-in never fails, so it carries nothing.
 */
package com.facebook.ads;

/**
 * An ad loading error.
 */
public final class AdError {
}
