/*
 * Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: the SDK's start-up, done
 * offline at once.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Starts the ad network.
 */
public final class AudienceNetworkAds {

    /** Set by the first initialize(). */
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /**
     * Settings for initialize().
     */
    public static final class InitSettingsBuilder {

        private InitListener listener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /** Marks the network initialised and reports the result to the listener. */
        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult("Audience Network initialized (offline)"));
            }
        }
    }

    /**
     * Receives the result of initialize().
     */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /**
     * The result of initialize().
     */
    public static final class InitResult {

        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
