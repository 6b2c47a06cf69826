// Stand-in for Glide's RequestManager: the Glide instance, the context, and the GIF decode options.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    public static final Object DECODE_TYPE_GIF = new Object();
    public final Glide glide;
    public final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
