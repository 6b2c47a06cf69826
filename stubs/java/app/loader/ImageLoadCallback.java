// Stand-in for the image loader's Target: the fetched bitmap, or the failure.
package app.loader;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void processBitmap(Bitmap bitmap);

    void openItem();
}
