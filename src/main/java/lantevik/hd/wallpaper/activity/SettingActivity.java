/*
 * Settings screen: it shows the combined size of the internal and external cache folders and
 * highlights the button of the stored theme page. Each row and theme button is routed to
 * SettingsClickListener by an integer code, and the cache row goes to CacheClearClickListener.
 * applyTheme saves a new mode and page in ThemeEngine and recreates the activity, so onCreate runs
 * again and redraws the highlight from the saved page. Back, from the key or the toolbar's home
 * item, starts MainActivity and finishes this screen.
 */
package lantevik.hd.wallpaper.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.theme.ThemeEngine;

import com.nailsdesigns.nailartdesigns.R;

import androidx.core.content.ContextCompat;

import listeners.CacheClearClickListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Objects;

import utils.ActivityInitializer;

import colors.ThemeColorUtils;

import app.callbacks.SettingsClickListener;

public class SettingActivity extends AppCompatActivity {

    /**
     * Code for the toolbar navigation listener; rows use 1 to 5 and theme buttons 6 to 9.
     */
    public static final int defaultFlag = 0;
    /**
     * Shown while the cache is cleared; neither back nor a tap outside dismisses it, because both
     * cancel flags are false.
     */
    public ProgressDialog cacheDialog;
    public ThemeEngine themeEngine;
    public TextView classicView, darkGreyView, darkView, darkBlueView, cacheSizeView;
    public ImageView darkModeImage;

    /**
     * Back always opens a new MainActivity and finishes this screen, rather than returning to
     * whatever screen was below it.
     */
    @Override
    public final void onBackPressed() {
        overridePendingTransition(0, 0);
        overridePendingTransition(0, 0);
        startActivity(new Intent(SettingActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }


    /**
     * Sums the byte lengths of all files under f, recursing into sub-folders. A null f, or a
     * folder whose listFiles gives null, raises an exception that is caught, so that folder counts
     * as 0 while its siblings are still counted. Example: a folder with a 100-byte file and a
     * sub-folder holding a 50-byte file returns 150.
     */
    public static long getFolderSize(File f) {
        long size = 0;
        try {
            for (File file : Objects.requireNonNull(f.listFiles())) {
                if (file != null && file.isDirectory()) {
                    size += getFolderSize(file);
                } else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitializer.setupEdgeToEdge(this);
        ActivityInitializer.checkNotificationPermission(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, defaultFlag));

        themeEngine = new ThemeEngine(this);

        cacheDialog = new ProgressDialog(this, R.style.dialogTheme);
        cacheDialog.setMessage(getString(R.string.clearing_cache));
        cacheDialog.setCancelable(false);
        cacheDialog.setCanceledOnTouchOutside(false);

        classicView = findViewById(R.id.tv_classic);
        darkGreyView = findViewById(R.id.tv_dark_grey);
        darkView = findViewById(R.id.tv_dark);
        darkBlueView = findViewById(R.id.tv_dark_blue);
        darkModeImage = findViewById(R.id.iv_dark_mode);
        cacheSizeView = findViewById(R.id.tv_cachesize);

        try {
            // Fades the theme preview image in from fully transparent over 1.5 seconds.
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(darkModeImage, View.ALPHA, 0f, 1f);
            fadeAnim.setDuration(1500);
            fadeAnim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long size =  0;
        size += getFolderSize(this.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // then adds 0.
        size += getFolderSize(this.getExternalCacheDir());

        // Human-readable size in steps of 1024
        String sizeText;
        // A zero total, including folders that could not be read, skips the logarithm, since log10
        // of 0 is negative infinity.
        if (size <= 0) {
            sizeText = "0 Bytes";
        } else {
            String[] units = {"Bytes", "kB", "MB", "GB", "TB"};
            double bytes = size;
            // digitGroups is the largest power of 1024 not above the size. Example: 1536 bytes
            // gives log10(1536)/log10(1024) ≈ 1.06, truncated to 1, and 1536/1024 = 1.5 prints
            // "1.5 kB"; 500 bytes gives 0 and "500 Bytes".
            int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024.0));
            // The pattern groups thousands and keeps at most one decimal, so exactly 2 MB prints
            // "2 MB" with no decimal.
            sizeText = new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
        }
        cacheSizeView.setText(sizeText);

        // Page 0 is classic, 1 dark, 2 dark grey and 3 dark blue. The chosen button gets the
        // accent background and white text, the other three get the border background and the
        // theme text colour, and the preview image matches the page. Any other value leaves the
        // layout's own styling.
        int page = themeEngine.getThemePage();
        if (page == 0){
            classicView.setBackgroundResource(R.drawable.btn_accent);
            darkGreyView.setBackgroundResource(R.drawable.btn_border_bg);
            darkBlueView.setBackgroundResource(R.drawable.btn_border_bg);
            darkView.setBackgroundResource(R.drawable.btn_border_bg);
            classicView.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.white));
            darkGreyView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkBlueView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkModeImage.setImageResource(R.drawable.classic);
        } else if (page == 1) {
            classicView.setBackgroundResource(R.drawable.btn_border_bg);
            darkGreyView.setBackgroundResource(R.drawable.btn_border_bg);
            darkBlueView.setBackgroundResource(R.drawable.btn_border_bg);
            darkView.setBackgroundResource(R.drawable.btn_accent);
            classicView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkGreyView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkBlueView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkView.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.white));
            darkModeImage.setImageResource(R.drawable.dark);
        } else if (page == 2) {
            classicView.setBackgroundResource(R.drawable.btn_border_bg);
            darkGreyView.setBackgroundResource(R.drawable.btn_accent);
            darkBlueView.setBackgroundResource(R.drawable.btn_border_bg);
            darkView.setBackgroundResource(R.drawable.btn_border_bg);
            classicView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkGreyView.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.white));
            darkBlueView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkModeImage.setImageResource(R.drawable.dark_grey);
        } else if (page == 3) {
            classicView.setBackgroundResource(R.drawable.btn_border_bg);
            darkGreyView.setBackgroundResource(R.drawable.btn_border_bg);
            darkBlueView.setBackgroundResource(R.drawable.btn_accent);
            darkView.setBackgroundResource(R.drawable.btn_border_bg);
            classicView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkGreyView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkBlueView.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.white));
            darkView.setTextColor(ThemeColorUtils.getTextColor(SettingActivity.this));
            darkModeImage.setImageResource(R.drawable.dark_blue);
        }

        findViewById(R.id.ll_notifications).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.ll_about).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.ll_privacy).setOnClickListener(new SettingsClickListener(this, 3));
        findViewById(R.id.ll_terms).setOnClickListener(new SettingsClickListener(this, 4));
        findViewById(R.id.ll_privacy_data).setOnClickListener(new SettingsClickListener(this, 5));
        // Code 6 appears twice, but the cache row uses CacheClearClickListener, so it does not
        // clash with the classic button's SettingsClickListener.
        findViewById(R.id.ll_cache).setOnClickListener(new CacheClearClickListener(SettingActivity.this, 6));

        // Codes 6 to 9 map to the classic, dark grey, dark blue and dark buttons, which is not the
        // order of the page numbers above.
        classicView.setOnClickListener(new SettingsClickListener( this, 6));
        darkGreyView.setOnClickListener(new SettingsClickListener( this, 7));
        darkBlueView.setOnClickListener(new SettingsClickListener( this, 8));
        darkView.setOnClickListener(new SettingsClickListener( this, 9));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves both values first; recreate() then makes the new instance run onCreate, which reads
     * the saved page to pick the highlighted button.
     */
    public final void applyTheme(Boolean mode, int page){
        themeEngine.setThemeMode(mode);
        themeEngine.setThemePage(page);
        recreate();
    }
}
