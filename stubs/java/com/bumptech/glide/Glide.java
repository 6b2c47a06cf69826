// Stand-in for Glide's entry point: get(context) the instance, with(activity) its request manager.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    static final Glide INSTANCE = new Glide();

    public static Glide get(Context context) {
        return INSTANCE;
    }

    public RequestManager with(Activity activity) {
        return new RequestManager(this, activity);
    }
}
