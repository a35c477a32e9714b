// Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad ever fills.
package com.facebook.ads;

public class AdError {
    private final String message;

    /**
     * No error code here, unlike the SDK's AdError.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
