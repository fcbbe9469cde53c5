// Stand-in for the Google Mobile Ads SDK class of this name, not the SDK: the SDK is not served
// here. It holds only the members this project calls.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /**
     * No ad is served: the callback's onAdFailedToLoad is called at once, on the calling thread;
     * onAdLoaded is never called.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            AppOpenAdLoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onAdFailedToLoad(new LoadAdError("No ad to show."));
        }
    }

    public abstract static class AppOpenAdLoadCallback {

        public AppOpenAdLoadCallback() {
        }

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
