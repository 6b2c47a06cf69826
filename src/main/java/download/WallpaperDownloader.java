package download;

import android.app.WallpaperManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.nailsdesigns.nailartdesigns.R;

import lantevik.hd.wallpaper.activity.SetWallpaperActivity;

/**
 * Sets the crop screen's bitmap as the wallpaper off the UI thread, behind its loading dialog,
 * then reports the outcome and closes the screen.
 */
public final class WallpaperDownloader extends AsyncTask<Void, Void, Boolean> {

    public final SetWallpaperActivity activity;

    public WallpaperDownloader(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            WallpaperManager.getInstance(activity).setBitmap(activity.bitmap);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, activity.getString(done ? R.string.wallpaper_set : R.string.err_set_wallpaper), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
