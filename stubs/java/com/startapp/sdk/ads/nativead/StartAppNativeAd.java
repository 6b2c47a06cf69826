// Stands in for the StartApp native ad loader: no ad ever loads, so its list stays empty.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import java.util.ArrayList;

public class StartAppNativeAd {
    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, Object listener) {
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }
}
