// Stand-in for the Google Mobile Ads SDK class of this name, not the SDK: the SDK is not served
// here. It holds only the members this project calls.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
