package app.callbacks;

import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.config.AppConfig;

/**
 * Plays the GIF saved at AppConfig.imageUri as the live wallpaper (an animated drawable from
 * ImageDecoder, API 28), scaled to cover the screen and redrawn while the wallpaper is visible.
 * Without a readable GIF nothing is drawn.
 */
public final class LiveWallpaperEngine extends WallpaperService.Engine implements Runnable {

    // About 25 frames a second
    public static final int FRAME_DELAY = 40;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Drawable gif;
    public boolean visible;

    public LiveWallpaperEngine(WallpaperService service) {
        service.super();
        try {
            gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(service.getContentResolver(), AppConfig.imageUri));
            gif.setBounds(0, 0, gif.getIntrinsicWidth(), gif.getIntrinsicHeight());
            if (gif instanceof Animatable) {
                ((Animatable) gif).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        handler.removeCallbacks(this);
        if (visible) {
            run();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        onVisibilityChanged(false);
        super.onSurfaceDestroyed(holder);
    }

    // Draws the frame due now and schedules the next one.
    @Override
    public void run() {
        if (gif == null) {
            return;
        }
        SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            float scale = Math.max(canvas.getWidth() / (float) gif.getIntrinsicWidth(), canvas.getHeight() / (float) gif.getIntrinsicHeight());
            canvas.scale(scale, scale);
            gif.draw(canvas);
            holder.unlockCanvasAndPost(canvas);
        }
        if (visible) {
            handler.postDelayed(this, FRAME_DELAY);
        }
    }
}
