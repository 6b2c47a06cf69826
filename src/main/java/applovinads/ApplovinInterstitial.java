package applovinads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;

import app.config.AppConfig;

/** Holds the AppLovin interstitial that ResultHandler and WallpaperHelper load and show */
public final class ApplovinInterstitial {

    public static MaxInterstitialAd interstitialAd;
    public final Context context;

    public ApplovinInterstitial(Context context, int kind) {
        this.context = context;
    }

    /** A MaxInterstitialAd needs an Activity, so context must be one when none exists yet */
    public void loadAd() {
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(AppConfig.interstitialAdId, (Activity) context);
        }
        interstitialAd.loadAd();
    }
}
