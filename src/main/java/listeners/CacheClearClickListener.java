package listeners;

import android.view.View;

import java.io.File;
import java.text.DecimalFormat;

import lantevik.hd.wallpaper.activity.SettingActivity;

/**
 * Empties the app's internal and external cache folders off the UI thread, behind the clearing
 * dialog, then shows the new cache size. The int tags the caller and changes nothing.
 */
public final class CacheClearClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public CacheClearClickListener(SettingActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cacheDialog.show();
        new Thread(() -> {
            clear(activity.getCacheDir());
            clear(activity.getExternalCacheDir());
            long size = SettingActivity.getFolderSize(activity.getCacheDir()) + SettingActivity.getFolderSize(activity.getExternalCacheDir());
            activity.runOnUiThread(() -> {
                // Same format as the settings screen: 1536 shows as 1.5 kB
                int group = size <= 0 ? 0 : (int) (Math.log10(size) / Math.log10(1024.0));
                activity.cacheSizeView.setText(size <= 0 ? "0 Bytes" : new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, group))
                        + " " + new String[]{"Bytes", "kB", "MB", "GB", "TB"}[group]);
                activity.cacheDialog.dismiss();
            });
        }).start();
    }

    // Deletes everything inside folder, keeping the folder itself; a null folder is skipped.
    public static void clear(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                clear(file);
                file.delete();
            }
        }
    }
}
