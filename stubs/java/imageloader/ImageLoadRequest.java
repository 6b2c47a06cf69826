// Stand-in for the image loader's request under its readable name: placeholder, into.
package imageloader;

import android.widget.ImageView;

import app.handlers.ResultHandler;

public class ImageLoadRequest extends gf.c0_2 {
    public ImageLoadRequest(String url) {
        super(url);
    }

    public void placeholder(int placeholder) {
        e(placeholder);
    }

    public void into(ImageView view, ResultHandler callback) {
        c(view, callback);
    }
}
