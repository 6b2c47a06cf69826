package app.adapters;

import com.google.android.gms.ads.nativead.NativeAd;

/** Adds each AdMob native ad to the grid's pool and lets its ad slots fill */
public final class AdMobLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final WallpaperAdapter adapter;

    public AdMobLoadListener(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adapter.admobAds.add(nativeAd);
        adapter.adsEnabled = true;
    }
}
