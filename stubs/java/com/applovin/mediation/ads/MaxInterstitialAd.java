// Stands in for the AppLovin interstitial: loads nothing and is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return false;
    }

    public void setListener(Object listener) {
    }

    public void showAd() {
    }
}
