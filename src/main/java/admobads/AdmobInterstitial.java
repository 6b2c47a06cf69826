/*
 * Requests an AdMob interstitial using the configured ad unit id. The load callback stores the
 * result in the static interstitialAd field.
 */
package admobads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.config.AppConfig;
import app.listeners.InterstitialLoadCallback;

/** Holds the AdMob interstitial that WallpaperHelper shows; null until one has loaded */
public final class AdmobInterstitial {

    /**
     * Static, so a load started from any instance replaces the ad held here.
     */
    public static InterstitialAd interstitialAd;
    public final Context context;

    public AdmobInterstitial(Context context) {
        this.context = context;
    }

    public void loadAd() {
        InterstitialAd.load(context, AppConfig.interstitialAdId, new AdRequest.Builder().build(), new InterstitialLoadCallback());
    }
}
