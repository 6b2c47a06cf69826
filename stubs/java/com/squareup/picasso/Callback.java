// Stand-in for Picasso's Callback: the image was set, or failed to load.
package com.squareup.picasso;

public interface Callback {
    void onSuccess();

    void onError();
}
