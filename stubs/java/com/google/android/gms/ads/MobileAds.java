// Stands in for the AdMob SDK start-up: nothing to start here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object status);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
