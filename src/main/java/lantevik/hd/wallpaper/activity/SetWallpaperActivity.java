/*
 * Crop screen for setting a wallpaper: the image at AppConfig.imageUri is loaded into a
 * CropImageView. The set button (flag 0) and the back icon (flag 1) hand the work to
 * WallpaperClickListener.
 */
package lantevik.hd.wallpaper.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import com.nailsdesigns.nailartdesigns.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import utils.ActivityInitializer;

import download.WallpaperDownloader;

import app.callbacks.WallpaperClickListener;

import app.config.AppConfig;

public class SetWallpaperActivity extends AppCompatActivity {

    public static final int defaultFlag = 0;
    public ProgressDialog loadingDialog;
    public CropImageView cropView;
    public WallpaperDownloader downloader;
    public Bitmap bitmap;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_set_wallpaper;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT_N();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitializer.setupEdgeToEdge(this);
        ActivityInitializer.checkNotificationPermission(this);

        loadingDialog = new ProgressDialog(this, R.style.dialogTheme);
        // Unlike the loading dialogs on the other screens, this one stays cancelable.
        loadingDialog.setMessage(getString(R.string.loading));

        cropView = findViewById(R.id.iv_crop);
        // setImageUriAsync decodes off the main thread, so the image can appear after onCreate
        // returns; AppConfig.imageUri must be set before this activity starts.
        cropView.setImageUriAsync(AppConfig.imageUri);

        findViewById(R.id.button_setwallpaper).setOnClickListener(new WallpaperClickListener( this, defaultFlag));
        findViewById(R.id.iv_back_crop).setOnClickListener(new WallpaperClickListener( this,1));
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
