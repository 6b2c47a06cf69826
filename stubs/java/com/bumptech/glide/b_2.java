// Stand-in for Glide's entry point: b(context) the instance, c(activity) its request manager.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    static final b_2 INSTANCE = new b_2();

    public static b_2 b(Context context) {
        return INSTANCE;
    }

    public p_2 c(Activity activity) {
        return new p_2(this, activity);
    }
}
