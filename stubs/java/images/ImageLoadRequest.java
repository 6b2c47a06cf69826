// Stand-in for the image loader's request under its readable name: options in request, placeholder, into.
package images;

import android.widget.ImageView;

import app.handlers.ResultHandler;

public class ImageLoadRequest extends gf.c0_2 {
    public final ImageRequest request = new ImageRequest();

    public ImageLoadRequest(String url) {
        super(url);
        b = request;
    }

    public void placeholder(int placeholder) {
        e(placeholder);
    }

    public void into(ImageView view, ResultHandler callback) {
        c(view, callback);
    }
}
