// Stand-in for Glide's RequestListener.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Glide's versions take more arguments and return boolean.
 */
public interface RequestListener {
    void onResourceReady(Object resource);

    void onLoadFailed(GlideException e);
}
