/*
 * Runs one of two wallpaper jobs off the main thread, picked by the constructor used. The first
 * posts a multipart request, copies the returned counters, resolution and size into the shared
 * list entry, and refreshes the details screen through the DetailsCallback. The second shows a
 * progress dialog and fetches a file from a URL into the cache or the public Pictures folder,
 * unless it is already there. Back on the main thread it shows a snackbar, starts the
 * wallpaper-setting screen or the live-wallpaper picker, or opens a share chooser. Fields are
 * reused between the jobs, so their types depend on mode.
 */
package app.tasks;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import bus.BusProvider;

import com.nailsdesigns.nailartdesigns.R;

import app.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

import events.DownloadEvent;

import handlers.DetailsCallback;

import app.wallpaper.helper.WallpaperHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import listeners.DetailsListener;

import items.WallpaperItem;

import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import lantevik.hd.wallpaper.activity.SetAsLiveWallpaperService;
import lantevik.hd.wallpaper.activity.SetWallpaperActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

import network.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.DataUtils;

public final class WallpaperDownloadTask extends AsyncTask {

    /**
     * In mode 0, action, filePath, mediaType, file and target hold the server's total_download,
     * resolution, size, total_set and total_share strings. In mode 1 they hold the requested
     * action, the destination path, the media kind, the File and the WallpaperHelper.
     */
    public String action, filePath, mediaType;
    /**
     * dialog holds the request body in mode 0 and the ProgressDialog in mode 1. host is the
     * DetailsCallback in mode 0 and the RelativeLayout that anchors snackbars in mode 1.
     */
    public Object dialog, target, file;
    public final Object host;
    // 0: refreshes the stats of a wallpaper, 1: downloads, sets or shares a wallpaper file
    public final int mode;

    /**
     * In mode 0 the counters start as empty strings, so deliverResult can tell a value that was
     * never received from one that was.
     */
    public WallpaperDownloadTask(DetailsCallback callback, MultipartBody requestSource) {
        this.mode = 0;
        this.action = "";
        this.filePath = "";
        this.mediaType = "";
        this.file = "";
        this.target = "";
        this.host = callback;
        this.dialog = requestSource;
    }

    /**
     * Called from doInBackground. Mode 0 ignores its arguments and returns "1" or "0". Mode 1
     * takes the URL at index 0 and the file name at index 1. It returns "1" after a fresh fetch is
     * written or saved, "2" when the file already existed or saveImage returned false, and "0" on
     * an IOException.
     */
    public final String downloadFile(String... strArr) {
        InputStream inputStream;
        String str = "1";
        int i = 0;
        String fileName;

        switch (mode) {
            case 0:
                try {
                    Boolean bool = AppConfig.configFlag;
                    String json = HttpUtils.postRequest((RequestBody) this.dialog);
                    JSONObject mainJson = new JSONObject(json);
                    JSONArray jsonArray = mainJson.getJSONArray("LANTEVIK_APP");

                    // Each entry overwrites the fields, so the last entry of "LANTEVIK_APP" wins,
                    // and an empty array keeps the empty defaults.
                    while (i < jsonArray.length()) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        this.action = objJson.getString("total_download");
                        this.filePath = objJson.getString("resolution");
                        this.mediaType = objJson.getString("size");
                        this.file = objJson.getString("total_set");
                        this.target = objJson.getString("total_share");
                        i++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "0";
                }
                return str;
            default:
                // Callers must pass at least two arguments; with fewer, this read throws before
                // the try.
                fileName = strArr[1];
                try {
                    // Any action other than the localized download string, such as set or share,
                    // writes into the external cache directory rather than the public Pictures
                    // folder.
                    if (!this.action.equalsIgnoreCase(((WallpaperHelper) this.target).context.getString(R.string.download))) {
                        filePath = ((WallpaperHelper) target).context.getExternalCacheDir().getAbsoluteFile().getAbsolutePath() + File.separator + fileName;
                    } else {
                        // While the network is available, a sticky DownloadEvent is posted on the
                        // shared bus, so subscribers that register later still receive it.
                        if (((WallpaperHelper) target).isNetworkAvailable()) {
                            EventBus bus = BusProvider.getBus();
                            ((WallpaperHelper) target).context.getString(R.string.download);
                            bus.postSticky(new DownloadEvent());
                        }
                        // Downloads go to Pictures, then the app name, then the wallpapers folder
                        // and the file name when mediaType is "wallpaper". Any other mediaType
                        // uses the live-wallpapers folder. All folder names come from string
                        // resources.
                        if (mediaType.equals("wallpaper")) {
                            filePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_PICTURES + File.separator + ((WallpaperHelper) target).context.getString(R.string.app_name) + File.separator + ((WallpaperHelper) target).context.getString(R.string.wallpapers) + File.separator + fileName;
                        } else {
                            filePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_PICTURES + File.separator + ((WallpaperHelper) target).context.getString(R.string.app_name) + File.separator + ((WallpaperHelper) target).context.getString(R.string.live_wallpapers) + File.separator + fileName;
                        }
                    }
                    file = new File(filePath);
                    // A file already at the path is neither fetched nor rewritten, and the result
                    // is "2". For set or share, a cached copy from an earlier run is reused this
                    // way.
                    if (!((File) file).exists()) {
                        URL url = new URL(strArr[0]);
                        if (strArr[0].contains("https://")) {
                            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                            httpsURLConnection.setRequestProperty("Accept", "*/*");
                            httpsURLConnection.setRequestMethod("GET");
                            httpsURLConnection.connect();
                            inputStream = httpsURLConnection.getInputStream();
                        } else {
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestProperty("Accept", "*/*");
                            httpURLConnection.setRequestMethod("GET");
                            httpURLConnection.connect();
                            inputStream = httpURLConnection.getInputStream();
                        }
                        // Download reads the bytes once; the bitmap and the GIF bytes both come from them.
                        byte[] raw;
                        // Set and share stream the raw response straight into the cache file,
                        // whatever its format.
                        if (!action.equalsIgnoreCase(((WallpaperHelper) target).context.getString(R.string.download))) {
                            if (((File) file).createNewFile()) {
                                ((File) file).createNewFile();
                            }
                            Object obj = file;
                            try (FileOutputStream fileOutputStream = new FileOutputStream((File) obj)) {
                                byte[] bArr = new byte[1024];
                                while (true) {
                                    // Bytes are copied in chunks of up to 1024 until read returns
                                    // 0 or -1, and then "1" is returned.
                                    int i2 = inputStream.read(bArr);
                                    if (i2 > 0) {
                                        fileOutputStream.write(bArr, 0, i2);
                                    } else {
                                        fileOutputStream.close();
                                        return str;
                                    }
                                }
                            }
                        } else if (WallpaperHelper.saveImage((WallpaperHelper) this.target, BitmapFactory.decodeByteArray(raw = DataUtils.readBytes(inputStream), 0, raw.length), fileName, this.action, this.mediaType, this.mediaType.equals("wallpaper") ? null : raw))  {
                            // saveImage returning true gives "1". False falls through to "2", the
                            // same status as an existing file, so the user sees the already-saved
                            // message.
                            return str;
                        }
                    }
                    str = "2";
                    return str;
                } catch (IOException e2) {
                    // Only IOException maps to "0". Other exceptions propagate out of the task.
                    // A cache file cut short is deleted, so a later set or share fetches it again.
                    if (file instanceof File) {
                        ((File) file).delete();
                    }
                    return "0";
                }
        }
    }

    /**
     * Runs on the main thread with the status from downloadFile. Mode 0 updates the list entry at
     * callback.index and refreshes the screen only for status "1"; mode 1 reacts to the action and
     * the status.
     */
    public final void deliverResult(String str) {
        DetailsCallback callback;
        int i;
        DetailsListener listener;
        String str3, str4, str5, str6;

        switch (mode) {
            case 0:
                listener = (DetailsListener) host;
                str3 = action;
                str4 = filePath;
                str5 = mediaType;
                str6 = (String) file;
                String str7 = (String) target;
                callback = (DetailsCallback) listener;
                // Kind 6 selects the GIF list and GIFDetailsActivity; any other kind selects the
                // wallpaper list and WallpaperDetailsActivity. callback.index must be a valid
                // position in the chosen list.
                switch (callback.kind) {
                    case 6:
                        if (str.equals("1")) {
                            if (((String) callback.action).equals("view")) {
                                // For a "view" action the local view count rises by one, so "41"
                                // becomes "42". The stored count must parse as an int, or
                                // NumberFormatException is thrown.
                                i = Integer.parseInt(((WallpaperItem) AppConfig.gifList.get(callback.index)).views);
                                ((WallpaperItem) AppConfig.gifList.get(callback.index)).views = "" + (i + 1);
                            }
                            // A counter stays empty when the array was empty or the server sent an
                            // empty string. Only non-empty values replace the entry's current
                            // ones.
                            if (!str3.isEmpty()) {
                                ((WallpaperItem) AppConfig.gifList.get(callback.index)).downloads = str3;
                            }
                            if (!str4.isEmpty()) {
                                ((WallpaperItem) AppConfig.gifList.get(callback.index)).resolution = str4;
                            }
                            if (!str5.isEmpty()) {
                                ((WallpaperItem) AppConfig.gifList.get(callback.index)).size = str5;
                            }
                            if (!str6.isEmpty()) {
                                ((WallpaperItem) AppConfig.gifList.get(callback.index)).totalSets = str6;
                            }
                            if (!str7.isEmpty()) {
                                ((WallpaperItem) AppConfig.gifList.get(callback.index)).totalShares = str7;
                            }
                            ((GIFDetailsActivity) callback.activity).updateDetails();
                            ((GIFDetailsActivity) callback.activity).loadImageColor(callback.index);
                        }
                        break;
                    default:
                        if (str.equals("1")) {
                            if (((String) callback.action).equals("view")) {
                                i = Integer.parseInt(((WallpaperItem) AppConfig.wallpaperList.get(callback.index)).views);
                                ((WallpaperItem) AppConfig.wallpaperList.get(callback.index)).views = "" + (i + 1);
                            }
                            if (!str3.isEmpty()) {
                                ((WallpaperItem) AppConfig.wallpaperList.get(callback.index)).downloads = str3;
                            }
                            if (!str4.isEmpty()) {
                                ((WallpaperItem) AppConfig.wallpaperList.get(callback.index)).resolution = str4;
                            }
                            if (!str5.isEmpty()) {
                                ((WallpaperItem) AppConfig.wallpaperList.get(callback.index)).size = str5;
                            }
                            if (!str6.isEmpty()) {
                                ((WallpaperItem) AppConfig.wallpaperList.get(callback.index)).totalSets = str6;
                            }
                            if (!str7.isEmpty()) {
                                ((WallpaperItem) AppConfig.wallpaperList.get(callback.index)).totalShares = str7;
                            }
                            ((WallpaperDetailsActivity) callback.activity).updateDetails();
                            ((WallpaperDetailsActivity) callback.activity).loadImage(callback.index);
                        }
                        break;
                }

                // Status "0" changes nothing in the list, but super is still called.
                super.onPostExecute(str);
                return;
            default:
                ((ProgressDialog) this.dialog).dismiss();
                // "0" is a failed download: only the error is shown, whatever the action.
                // action is matched against localized resource strings, so callers must pass
                // exactly those strings.
                if (str.equals("0")) {
                    WallpaperHelper.showSnackBar((View) this.host, ((WallpaperHelper) this.target).context.getString(R.string.err_server_not_connected));
                } else if (this.action.equals(((WallpaperHelper) this.target).context.getString(R.string.download))) {
                    // "2" shows the already-saved message and "1" the saved message.
                    if (str.equals("2")) {
                        if (this.mediaType.equals("wallpaper")) {
                            WallpaperHelper.showSnackBar((View) this.host, ((WallpaperHelper) this.target).context.getResources().getString(R.string.wallpaper_already_saved));
                        } else {
                            WallpaperHelper.showSnackBar((View) this.host, ((WallpaperHelper) this.target).context.getResources().getString(R.string.live_wall_already_saved));
                        }
                    } else if (this.mediaType.equals("wallpaper")) {
                        WallpaperHelper.showSnackBar((View) this.host, ((WallpaperHelper) this.target).context.getResources().getString(R.string.wallpaper_saved));
                    } else {
                        WallpaperHelper.showSnackBar((View) this.host, ((WallpaperHelper) this.target).context.getResources().getString(R.string.live_wall_saved));
                    }
                } else if (this.action.equals(((WallpaperHelper) this.target).context.getString(R.string.set_wallpaper))) {
                    // Set and share reach this point with status "1" or "2" alike, so a cached
                    // file from an earlier run is used directly. The URI comes from the
                    // FileProvider registered under the package name plus ".fileprovider", and
                    // getUriForFile throws if the file lies outside the paths that provider
                    // exposes.
                    Uri fileUri = FileProvider.getUriForFile(((WallpaperHelper) this.target).context, (File) this.file, ((WallpaperHelper) this.target).context.getPackageName() + ".fileprovider");
                    // The URI goes into the shared AppConfig.imageUri; the intent for
                    // SetWallpaperActivity carries no extras.
                    AppConfig.imageUri = fileUri;
                    if (this.mediaType.equals("wallpaper")) {
                        Intent intent2 = new Intent(((WallpaperHelper) this.target).context, SetWallpaperActivity.class);
                        ((WallpaperHelper) this.target).context.startActivity(intent2);
                    }
                    else {
                        Context context2 = ((WallpaperHelper) this.target).context;
                        try {
                            // For live wallpapers the current wallpaper is cleared first. An
                            // IOException there is printed and the picker still opens.
                            WallpaperManager.getInstance(context2).clear();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The system live-wallpaper change screen opens with
                        // SetAsLiveWallpaperService as the component to show, plus a boolean
                        // SET_LOCKSCREEN_WALLPAPER extra.
                        Intent liveIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        liveIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context2, SetAsLiveWallpaperService.class));
                        liveIntent.putExtra("SET_LOCKSCREEN_WALLPAPER", true);
                        context2.startActivity(liveIntent);
                    }
                } else if (this.action.equals(((WallpaperHelper) this.target).context.getString(R.string.share))) {
                    Uri uri2 = FileProvider.getUriForFile(((WallpaperHelper) this.target).context, (File) this.file, ((WallpaperHelper) this.target).context.getPackageName() + ".fileprovider");
                    Intent intent3 = new Intent(Intent.ACTION_SEND);
                    // The MIME type is looked up from the FileProvider URI, which derives it from
                    // the file name's extension.
                    intent3.setDataAndType(uri2, ((WallpaperHelper) this.target).context.getContentResolver().getType(uri2));
                    if (this.mediaType.equals("wallpaper")) {
                        // The share text differs only in its opening string resource, one for
                        // still and one for live wallpapers, followed by the app name and a store
                        // link built from the package name.
                        intent3.putExtra(Intent.EXTRA_TEXT, ((WallpaperHelper) this.target).context.getString(R.string.get_more_wall) + "\n" + ((WallpaperHelper) this.target).context.getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + ((WallpaperHelper) this.target).context.getPackageName());
                    } else {
                        intent3.putExtra(Intent.EXTRA_TEXT, ((WallpaperHelper) this.target).context.getString(R.string.get_more_live_wall) + "\n" + ((WallpaperHelper) this.target).context.getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + ((WallpaperHelper) this.target).context.getPackageName());
                    }
                    intent3.putExtra(Intent.EXTRA_STREAM, uri2);
                    Context context3 = ((WallpaperHelper) this.target).context;
                    // The chooser is titled with the share string, so the user picks the target
                    // app each time.
                    context3.startActivity(Intent.createChooser(intent3, context3.getString(R.string.share)));
                }
                super.onPostExecute(str);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Every execute argument must be a String. In mode 0 the array is passed on but never
        // read.
        switch (mode) {
            case 0:
                String[] strArr = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);
                return downloadFile(strArr);
            default:
                strArr = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);
                return downloadFile(strArr);
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                ((DetailsCallback) ((DetailsListener) this.host)).onStart();
                super.onPreExecute();
                return;
            default:
                // Mode 1 creates the ProgressDialog here on the main thread, replacing whatever
                // dialog held, and deliverResult dismisses it.
                this.dialog = new ProgressDialog(((WallpaperHelper) this.target).context, R.style.dialogTheme);
                // Downloads get a message naming the media kind; set and share get a generic
                // please-wait message.
                if (this.action.equals(((WallpaperHelper) this.target).context.getString(R.string.download))) {
                    if (this.mediaType.equals("wallpaper")) {
                        ((ProgressDialog) this.dialog).setMessage(((WallpaperHelper) this.target).context.getResources().getString(R.string.downloading_wallpaper));
                    } else {
                        ((ProgressDialog) this.dialog).setMessage(((WallpaperHelper) this.target).context.getResources().getString(R.string.downloading_live_wall));
                    }
                } else {
                    ((ProgressDialog) this.dialog).setMessage(((WallpaperHelper) this.target).context.getResources().getString(R.string.please_wait));
                }
                ((ProgressDialog) this.dialog).setIndeterminate(false);
                ((ProgressDialog) this.dialog).show();
                super.onPreExecute();
                return;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str;

        switch (mode) {
            case 0:
                str = (String) obj;
                deliverResult(str);
                return;
            default:
                str = (String) obj;
                deliverResult(str);
                return;
        }
    }

    /**
     * In mode 1, mediaType "wallpaper" means a still image, and any other value takes the
     * live-wallpaper folders, messages and setting path. filePath, file and dialog are filled in
     * later by downloadFile and onPreExecute.
     */
    public WallpaperDownloadTask(WallpaperHelper wallpaperHelper, String str, String str2, RelativeLayout relativeLayout) {
        this.mode = 1;
        this.target = wallpaperHelper;
        this.action = str;
        this.mediaType = str2;
        this.host = relativeLayout;
    }
}
