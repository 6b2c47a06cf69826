package startappads;

import android.content.Context;

import com.startapp.sdk.adsbase.StartAppAd;

/** Holds the StartApp interstitial that ResultHandler and WallpaperHelper load and show */
public final class StartAppInterstitial {

    public static StartAppAd interstitialAd;
    public final Context context;

    public StartAppInterstitial(Context context, int kind) {
        this.context = context;
    }

    public void loadAd() {
        interstitialAd = new StartAppAd(context);
        interstitialAd.loadAd();
    }
}
