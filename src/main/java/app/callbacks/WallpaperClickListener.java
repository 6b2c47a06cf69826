/*
 * Handles the crop screen's two buttons. Flag 0 takes the cropped bitmap and starts a
 * WallpaperDownloader on the activity; any other flag closes the screen.
 */
package app.callbacks;

import android.view.View;

import download.WallpaperDownloader;
import lantevik.hd.wallpaper.activity.SetWallpaperActivity;

/**
 * Flag 0 sets the cropped image as the wallpaper; any other flag leaves the crop screen.
 */
public final class WallpaperClickListener implements View.OnClickListener {

    public final SetWallpaperActivity activity;
    public final int flag;

    public WallpaperClickListener(SetWallpaperActivity activity, int flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        if (flag == 0) {
            // The crop is stored on the activity before the task starts, because the downloader is
            // given only the activity.
            activity.bitmap = activity.cropView.getCroppedImage();
            activity.downloader = new WallpaperDownloader(activity);
            activity.downloader.execute();
        } else {
            activity.finish();
        }
    }
}
