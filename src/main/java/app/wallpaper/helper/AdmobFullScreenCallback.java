package app.wallpaper.helper;

import admobads.AdmobInterstitial;

/** When the shown AdMob interstitial closes, loads the next one and goes on with the action */
public final class AdmobFullScreenCallback {

    public final WallpaperHelper helper;
    public final AdmobInterstitial adsHelper;
    public final int pos;
    public final String type;

    public AdmobFullScreenCallback(WallpaperHelper helper, AdmobInterstitial adsHelper, int pos, String type) {
        this.helper = helper;
        this.adsHelper = adsHelper;
        this.pos = pos;
        this.type = type;
    }

    public void onAdDismissedFullScreenContent() {
        AdmobInterstitial.interstitialAd = null;
        adsHelper.loadAd();
        helper.callback.onAction(pos, type);
    }
}
