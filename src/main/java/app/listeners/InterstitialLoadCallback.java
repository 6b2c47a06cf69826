package app.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import admobads.AdmobInterstitial;

/** Keeps a loaded AdMob interstitial where WallpaperHelper looks for it */
public final class InterstitialLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
        AdmobInterstitial.interstitialAd = ad;
    }
}
