// Stand-in for the image loader's request under its readable name: options in data, into, fetch.
package gf;

import android.widget.ImageView;

import app.handlers.ResultHandler;

public class ImageRequest extends c0_2 {
    public final ImageLoadRequest data = new ImageLoadRequest();

    public ImageRequest(String url) {
        super(url);
        b = data;
    }

    public void into(ImageView view, ResultHandler callback) {
        c(view, callback);
    }
}
