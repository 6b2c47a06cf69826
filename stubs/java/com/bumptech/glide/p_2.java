// Stand-in for Glide's RequestManager: the Glide instance c, the context d, and the GIF decode options n.
package com.bumptech.glide;

import android.content.Context;

public class p_2 {
    public static final Object n = new Object();
    public final b_2 c;
    public final Context d;

    p_2(b_2 glide, Context context) {
        c = glide;
        d = context;
    }
}
