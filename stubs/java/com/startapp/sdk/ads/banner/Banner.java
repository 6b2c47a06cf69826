// Stands in for the StartApp banner: an empty view, no ad ever loads.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
