// Stand-in for Glide's RequestListener.
package app.request;

import app.load.LoadException;

public interface LoadListener {
    void onResourceReady(Object resource);

    void onLoadFailed(LoadException e);
}
