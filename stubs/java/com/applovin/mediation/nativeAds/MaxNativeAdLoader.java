// Stands in for the AppLovin native ad loader: no ad ever loads.
package com.applovin.mediation.nativeAds;

import android.content.Context;

public class MaxNativeAdLoader {
    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setNativeAdListener(Object listener) {
    }

    public void loadAd() {
    }
}
