/*
 * Stand-in for the Google Mobile Ads SDK's ad request (obfuscated name d), built by class e.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for an ad.
 */
public final class d {

    /** Ids of the test devices added by e.b(String). */
    final List<String> testDevices;

    d(List<String> testDevices) {
        this.testDevices = new ArrayList<>(testDevices);
    }
}
