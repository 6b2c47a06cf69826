// Stand-in for the image loader's request: placeholder e, into c (GET off the main thread, decode, set on the main thread, then the callback), fetch for a bitmap.
package gf;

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

import app.handlers.ResultHandler;
import app.loader.ImageLoadCallback;

public class c0_2 {
    public a0_2 b = new a0_2();
    final String url;
    int placeholder;

    public c0_2(String url) {
        this.url = url;
    }

    public c0_2 e(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void c(ImageView view, ResultHandler callback) {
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

    public void fetch(ImageLoadCallback callback) {
        load(bitmap -> {
            if (bitmap != null) {
                callback.processBitmap(bitmap);
            } else {
                callback.openItem();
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
            Bitmap result = bitmap == null ? null : b.apply(bitmap);
            new Handler(Looper.getMainLooper()).post(() -> done.accept(result));
        });
    }
}
