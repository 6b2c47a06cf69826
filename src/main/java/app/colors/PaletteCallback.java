package app.colors;

import app.callbacks.ImageSetCallback;
import app.config.AppConfig;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

/**
 * Receives the colour sampled from an item's image (mode 1 a GIF, 2 a wallpaper) and keeps it as
 * the item's tint; the details screen then tints its buttons if that item is on screen. No colour
 * (0) clears the tint instead.
 */
public final class PaletteCallback {

    public final int position;
    public final int mode;
    public final ImageSetCallback callback;

    public PaletteCallback(int position, int mode, ImageSetCallback callback) {
        this.position = position;
        this.mode = mode;
        this.callback = callback;
    }

    public final void onGenerated(int colour) {
        if (colour == 0) {
            callback.onBitmapFailed();
        } else if (mode == 1) {
            AppConfig.gifList.get(position).tintColor = colour;
            ((GIFDetailsActivity) callback.activity).updateDetails();
        } else {
            AppConfig.wallpaperList.get(position).tintColor = colour;
            ((WallpaperDetailsActivity) callback.activity).updateDetails();
        }
    }
}
