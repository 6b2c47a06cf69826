package listeners;

import app.wallpaper.helper.WallpaperHelper;
import applovinads.ApplovinInterstitial;
import startappads.StartAppInterstitial;

/**
 * For AppLovin and StartApp interstitials: when the ad is hidden, the next one is loaded through
 * adsHelper and the action goes on.
 */
public final class InterstitialAdListener {

    public final WallpaperHelper helper;
    public final Object adsHelper;
    public final int pos;
    public final String type;

    public InterstitialAdListener(WallpaperHelper helper, Object adsHelper, int pos, String type) {
        this.helper = helper;
        this.adsHelper = adsHelper;
        this.pos = pos;
        this.type = type;
    }

    public void onAdHidden() {
        if (adsHelper instanceof ApplovinInterstitial) {
            ((ApplovinInterstitial) adsHelper).loadAd();
        } else {
            ((StartAppInterstitial) adsHelper).loadAd();
        }
        helper.callback.onAction(pos, type);
    }
}
