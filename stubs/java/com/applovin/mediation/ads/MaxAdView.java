// Stands in for the AppLovin banner view: an empty view, no ad ever loads.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

public class MaxAdView extends View {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
