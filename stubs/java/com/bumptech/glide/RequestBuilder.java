// Stand-in for Glide's RequestBuilder: load a url, placeholder, listener, into a view; a GIF shows its first frame.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

/**
 * Unlike Glide, into fetches through Picasso, ignores apply's options, and throws when the load
 * ends if no listener was set.
 */
public class RequestBuilder {
    String url;
    int placeholder;
    RequestListener listener;

    public RequestBuilder(Object glide, RequestManager requestManager, Class<?> resourceClass, Context context) {
    }

    public RequestBuilder apply(Object options) {
        return this;
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder placeholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public RequestBuilder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(placeholder);
        new com.squareup.picasso.RequestCreator(url).load(bitmap -> {
            if (bitmap == null) {
                listener.onLoadFailed(new GlideException("Failed to load resource " + url));
                return;
            }
            BitmapDrawable frame = new BitmapDrawable(view.getResources(), bitmap);
            view.setImageDrawable(frame);
            listener.onResourceReady(frame);
        });
    }
}
