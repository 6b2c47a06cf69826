// Stand-in for the Android Image Cropper view: loads a Uri through the ContentResolver off the main thread; the crop is the whole image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap decoded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap result = decoded;
            new Handler(Looper.getMainLooper()).post(() -> {
                bitmap = result;
                setImageBitmap(result);
            });
        });
    }

    /**
     * Returns the whole loaded image, where the library returns only the part inside its crop
     * window.
     */
    public Bitmap getCroppedImage() {
        return bitmap;
    }
}
