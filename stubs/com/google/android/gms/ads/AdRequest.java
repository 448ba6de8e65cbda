/*
 * Stand-in for the Google Mobile Ads SDK's ad request (AdRequest) and its builder.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for an ad.
 */
public final class AdRequest {

    /** Ids of the test devices added by Builder.addTestDevice(String). */
    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = new ArrayList<>(testDevices);
    }

    /**
     * Builds a request.
     */
    public static final class Builder {

        private final List<String> testDevices = new ArrayList<>();

        public Builder() {
        }

        /** Adds a test device id. */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
