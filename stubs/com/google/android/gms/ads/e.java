/*
 * Stand-in for the Google Mobile Ads SDK's ad request builder (obfuscated name e).
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a request (class d).
 */
public final class e {

    private final List<String> testDevices = new ArrayList<>();

    public e() {
    }

    /** Adds a test device id. */
    public e b(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    /** Builds the request. */
    public d a() {
        return new d(testDevices);
    }
}
