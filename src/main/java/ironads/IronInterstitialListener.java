package ironads;

import app.wallpaper.helper.WallpaperHelper;

/** When the ironSource interstitial closes, the action goes on; WallpaperHelper loads the next */
public final class IronInterstitialListener {

    public final WallpaperHelper helper;
    public final int pos;
    public final String type;

    public IronInterstitialListener(WallpaperHelper helper, int pos, String type) {
        this.helper = helper;
        this.pos = pos;
        this.type = type;
    }

    public void onInterstitialAdClosed() {
        helper.callback.onAction(pos, type);
    }
}
