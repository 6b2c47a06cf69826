// Stands in for the AdMob interstitial: load never delivers an ad, so none is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, Object loadCallback) {
    }

    public abstract void setFullScreenContentCallback(Object callback);

    public abstract void show(Activity activity);
}
