// Stand-in for the Google Mobile Ads SDK class of this name, not the SDK: the SDK is not served
// here. It holds only the members this project calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
