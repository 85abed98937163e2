/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry serves.
 * It never serves an ad: every load ends in onError(ad, AdError.NO_FILL), posted to the main looper.
 * Only the members the app calls are here.
 */
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    /**
     * Carries its own message rather than the SDK's no-fill text.
     */
    public static final AdError NO_FILL =
            new AdError(NO_FILL_ERROR_CODE, "No fill: this stand-in for the ad SDK never serves an ad.");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
