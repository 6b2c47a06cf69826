// Stands in for the StartApp native ad request options.
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int count) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean download) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}
