package app.adapters;

import com.startapp.sdk.ads.nativead.StartAppNativeAd;

/**
 * Puts the received StartApp native ads into the adapter's pool and lets its ad slots fill. kind 0
 * is a WallpaperAdapter, 1 a WallpaperAdapter2.
 */
public final class StartAppAdListener {

    public final Object adapter;
    public final StartAppNativeAd nativeAd;
    public final int kind;

    public StartAppAdListener(Object adapter, StartAppNativeAd nativeAd, int kind) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
        this.kind = kind;
    }

    public void onReceiveAd() {
        if (kind == 0) {
            ((WallpaperAdapter) adapter).startAppAds.addAll(nativeAd.getNativeAds());
            ((WallpaperAdapter) adapter).adsEnabled = true;
        } else {
            ((WallpaperAdapter2) adapter).startAppAds.addAll(nativeAd.getNativeAds());
            ((WallpaperAdapter2) adapter).showAdSlot = true;
        }
    }
}
