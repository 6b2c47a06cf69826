// Stand-in for Glide's RequestBuilder: load x(url), placeholder h, listener w, into u; a GIF shows its first frame.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.load.LoadException;
import app.request.LoadListener;

public class n_2 {
    String url;
    int placeholder;
    LoadListener listener;

    public n_2(Object glide, p_2 requestManager, Class<?> resourceClass, Context context) {
    }

    public n_2 r(Object options) {
        return this;
    }

    public n_2 x(String url) {
        this.url = url;
        return this;
    }

    public n_2 h(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public n_2 w(LoadListener listener) {
        this.listener = listener;
        return this;
    }

    public void u(ImageView view) {
        view.setImageResource(placeholder);
        new gf.c0_2(url).load(bitmap -> {
            if (bitmap == null) {
                listener.onLoadFailed(new LoadException("Failed to load resource " + url));
                return;
            }
            BitmapDrawable frame = new BitmapDrawable(view.getResources(), bitmap);
            view.setImageDrawable(frame);
            listener.onResourceReady(frame);
        });
    }
}
