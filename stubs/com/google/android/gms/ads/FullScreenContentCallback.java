// Stand-in for the Google Mobile Ads SDK class of this name, not the SDK: the SDK is not served
// here. It holds only the members this project calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public FullScreenContentCallback() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
