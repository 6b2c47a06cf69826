package app.callbacks;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.InputStream;

import app.config.AppConfig;

/**
 * Plays the GIF saved at AppConfig.imageUri as the live wallpaper, scaled to cover the screen and
 * looping while the wallpaper is visible. Without a readable GIF nothing is drawn.
 */
public final class LiveWallpaperEngine extends WallpaperService.Engine implements Runnable {

    // About 25 frames a second
    public static final int FRAME_DELAY = 40;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Movie movie;
    public boolean visible;

    public LiveWallpaperEngine(WallpaperService service) {
        service.super();
        try (InputStream in = service.getContentResolver().openInputStream(AppConfig.imageUri)) {
            movie = Movie.decodeStream(in);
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
        if (movie == null) {
            return;
        }
        SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            float scale = Math.max(canvas.getWidth() / (float) movie.width(), canvas.getHeight() / (float) movie.height());
            canvas.scale(scale, scale);
            movie.setTime(movie.duration() == 0 ? 0 : (int) (SystemClock.uptimeMillis() % movie.duration()));
            movie.draw(canvas, 0, 0);
            holder.unlockCanvasAndPost(canvas);
        }
        if (visible) {
            handler.postDelayed(this, FRAME_DELAY);
        }
    }
}
