// Stand-in for Picasso's RequestCreator: placeholder, into a view (GET off the main thread, decode, set on the main thread, then the callback) or into a Target for the bitmap.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;

public class RequestCreator {
    public final Request.Builder data = new Request.Builder();
    final String url;
    int placeholder;

    public RequestCreator(String url) {
        this.url = url;
    }

    public RequestCreator placeholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void into(ImageView view, Callback callback) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        load(bitmap -> {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
            if (callback != null) {
                if (bitmap != null) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        });
    }

    public void into(Target target) {
        load(bitmap -> {
            if (bitmap != null) {
                target.onBitmapLoaded(bitmap);
            } else {
                target.onBitmapFailed();
            }
        });
    }

    // Hands the decoded (and resized) bitmap, or null on failure, to done on the main thread.
    public void load(Consumer<Bitmap> done) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap result = bitmap == null ? null : data.apply(bitmap);
            new Handler(Looper.getMainLooper()).post(() -> done.accept(result));
        });
    }
}
