// Stands in for the IronSource SDK: loads nothing, and no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

public class IronSource {
    public enum AD_UNIT {
        INTERSTITIAL
    }

    public interface InitListener {
        void onInitializationComplete();
    }

    public static void init(Context context, String appKey, InitListener listener) {
    }

    public static void init(Context context, String appKey, AD_UNIT... units) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
    }

    /**
     * Always false here, so no interstitial is ever shown; the real SDK reports true once an
     * interstitial has loaded.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void setInterstitialListener(Object listener) {
    }

    public static void showInterstitial() {
    }

    public static void loadInterstitial() {
    }
}
