/*
 * Live wallpaper service that gives the system a new LiveWallpaperEngine, bound to this service,
 * each time it asks for an engine.
 */
package lantevik.hd.wallpaper.activity;

import android.service.wallpaper.WallpaperService;

import app.callbacks.LiveWallpaperEngine;

public class SetAsLiveWallpaperService extends WallpaperService {

    public static final int defaultFlag = 0;

    @Override
    public final Engine onCreateEngine() {
        return new LiveWallpaperEngine(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
