// Stand-in for the Google Mobile Ads SDK class of this name, not the SDK: the SDK is not served
// here. It holds only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that loads nothing and shows nothing: it measures 0 x 0 and draws nothing. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** Nothing is shown, so the size is not kept. */
    public void setAdSize(AdSize adSize) {
    }

    /** Nothing is loaded, so the unit is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is served, so nothing is loaded. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
