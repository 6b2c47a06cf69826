/*
 * Drives the wallpaper and GIF details screens under Robolectric against the local test server,
 * checking what download, set-as-wallpaper and share write to disk, show on screen and send out.
 * Each test fills an AppConfig item list and opens a screen through open(). open() records the
 * screen's controller in the static screens list, so closeScreens() can close it after the test.
 * Tests call settle() between each tap and its assertions. Saved files are located with pictures()
 * and compared against bytes fetched straight from the server with served(). Snackbar texts are
 * read by bars(), and shared() unwraps the chooser intent that a share starts.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.AppConfig;
import com.nailsdesigns.nailartdesigns.R;
import host.HostTest;
import items.WallpaperItem;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import lantevik.hd.wallpaper.activity.SetWallpaperActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FilesTest extends HostTest {

    static final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Common ending of both share texts checked below; the wallpaper test and the GIF test each
     * put their own opening sentence in front of it.
     */
    static final String SHARE_TAIL = "\nNail Art Designs - https://play.google.com/store/apps/details?id=com.nailsdesigns.nailartdesigns";

    /** Wallpaper 1 (Pink Petals, 3 downloads, 1 set, 2 shares on the server) as a grid hands it to its details screen. */
    static WallpaperDetailsActivity wallpaper(boolean granted) throws Exception {
        // Granting before the screen is built means the first tap already finds the permission
        // held; passing false leaves it ungranted for the permission test.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        }
        // Clearing first makes position 0 this item, whatever an earlier test left in the shared
        // static list.
        AppConfig.wallpaperList.clear();
        // The URL's file name, wp_pink.png, is the name the download keeps on disk, which is why
        // the tests look for pictures("Wallpapers", "wp_pink.png").
        AppConfig.wallpaperList.add(new WallpaperItem("1", "Floral", server.base + "/images/wp_pink.png", "14", "0", "0", false, false, "portrait", "Pink Petals"));
        // "pos" 0 selects the item just added to AppConfig.wallpaperList.
        return open(WallpaperDetailsActivity.class, new Intent().putExtra("pos", 0));
    }

    /** Opens a screen; @After closes it, so no screen stays registered on the event bus for a later test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond before any click.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        // The counts that tests assert right after opening come from the server, so the screen
        // gets time to load them before the caller reads its views.
        settle(800);
        return screen.get();
    }

    @After
    public void closeScreens() {
        // Closing each controller unregisters its screen, so its event-bus subscriptions cannot
        // react in a later test.
        screens.forEach(ActivityController::close);
        // Without this the static list would keep already-closed controllers and close them again
        // after the next test.
        screens.clear();
    }

    static File pictures(String folder, String name) {
        // The expected path is the external storage root, then Pictures, then the app's folder,
        // then the screen's folder (Wallpapers or Live Wallpapers), then the file name.
        return new File(Environment.getExternalStorageDirectory(), "Pictures/Nail Art Designs/" + folder + "/" + name);
    }

    static byte[] served(String name) throws Exception {
        // Fetches the original bytes straight from the server, so a saved or shared copy can be
        // compared byte for byte.
        try (InputStream in = new URL(server.base + "/images/" + name).openStream()) {
            return in.readAllBytes();
        }
    }

    static byte[] read(Uri uri) throws Exception {
        // Opens the Uri through the content resolver, the same way an app receiving the share
        // would open a content Uri.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /** The snackbar texts shown on the screen, in order. */
    static String bars(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        StringBuilder b = new StringBuilder();
        // Starts at child 1 because child 0 of the content frame is the activity's own layout;
        // later children are taken as snackbars, and only TextView children add text.
        for (int i = 1; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            // Each text is followed by ';', so two bars read "Wallpaper saved;Wallpaper already
            // saved;" and a screen with no bars gives an empty result.
            if (v instanceof TextView) b.append(((TextView) v).getText()).append(';');
        }
        return b.toString();
    }

    static Intent shared(Activity a) {
        // A share starts a chooser that wraps the real send intent. This takes the next started
        // activity, so it must be called once per share, before anything else pops a started
        // intent.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The inner ACTION_SEND intent is the one that carries the image and the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image Uri has to be set both as the intent's data and as EXTRA_STREAM.
        assertEquals(send.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    /** Job 11: download saves under Pictures/<app>/Wallpapers, a second one is already saved; the server counts them. */
    @Test
    public void downloadSavesOnceUnderPictures() throws Exception {
        WallpaperDetailsActivity a = wallpaper(true);
        // 3 is the server's download count for wallpaper 1, read before any tap.
        assertEquals("3", a.mTvDownloads.getText().toString());
        a.iv_download.performClick();
        settle(2000);
        File saved = pictures("Wallpapers", "wp_pink.png");
        // Decoding the file, rather than only checking that it exists, proves it holds a whole
        // image of the served size, 64 by 96.
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(64, image.getWidth());
        assertEquals(96, image.getHeight());
        assertEquals("Wallpaper saved;", bars(a));
        // The first download raises the shown count from 3 to 4.
        assertEquals("4", a.mTvDownloads.getText().toString());
        // The size is kept to show that the second tap does not rewrite the file.
        long size = saved.length();
        a.iv_download.performClick();
        settle(2000);
        // The second tap finds the file already there and shows a different bar, yet the server
        // still counts a download, so the shown count goes from 4 to 5.
        assertEquals("Wallpaper saved;Wallpaper already saved;", bars(a));
        assertEquals(size, saved.length());
        assertEquals("5", a.mTvDownloads.getText().toString());
        // Giving the item a different file name means the third tap is not stopped by the
        // already-saved wp_pink.png; the test then expects the connection error bar.
        AppConfig.wallpaperList.get(0).imageUrl = server.base + "/images/gone.png";
        a.iv_download.performClick();
        settle(2000);
        assertEquals("Wallpaper saved;Wallpaper already saved;Could not connect to the server;", bars(a));
    }

    /** Job 12: set opens the crop screen on the saved image; back closes it, "set" applies the image and closes. */
    @Test
    public void setWallpaperCropsAndApplies() throws Exception {
        WallpaperDetailsActivity a = wallpaper(true);
        a.iv_setAs.performClick();
        settle(2000);
        // After the tap the set count reads 2, one more than the server's 1.
        assertEquals("2", a.mTvSet.getText().toString());
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen takes its image from the shared AppConfig.imageUri, which must be a
        // content Uri of the app's file provider holding the served bytes.
        assertTrue(AppConfig.imageUri.toString().startsWith("content://com.nailsdesigns.nailartdesigns.fileprovider/"));
        assertArrayEquals(served("wp_pink.png"), read(AppConfig.imageUri));
        // The manager is obtained once, so both crop screens below are checked against the same
        // shadow.
        WallpaperManager manager = WallpaperManager.getInstance(a);
        // The same crop intent opens two separate screens: this first one is used only to test
        // back.
        SetWallpaperActivity back = open(SetWallpaperActivity.class, crop);
        back.findViewById(R.id.iv_back_crop).performClick();
        assertTrue(back.isFinishing());
        // Leaving the crop screen with back must leave the system wallpaper unset.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        SetWallpaperActivity s = open(SetWallpaperActivity.class, crop);
        // The cropped bitmap is captured before applying, so it can be compared with what the
        // manager receives.
        Bitmap shown = s.cropView.getCroppedImage();
        // A width of 64, the served image's width, shows the crop starts from the full image.
        assertEquals(64, shown.getWidth());
        s.findViewById(R.id.button_setwallpaper).performClick();
        settle(800);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        // sameAs compares pixels, so the system wallpaper must be exactly the cropped bitmap.
        assertTrue(shown.sameAs(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }

    /** Job 13: share opens a chooser with the image's content Uri and the share text; the server counts it. */
    @Test
    public void shareSendsImageUriAndText() throws Exception {
        WallpaperDetailsActivity a = wallpaper(true);
        a.iv_share.performClick();
        settle(2000);
        Intent send = shared(a);
        // The MIME type follows the PNG file being shared.
        assertEquals("image/png", send.getType());
        assertEquals("Get more wallpapers with" + SHARE_TAIL, send.getStringExtra(Intent.EXTRA_TEXT));
        // A content scheme means the file is handed over through a provider rather than as a raw
        // file path.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertArrayEquals(served("wp_pink.png"), read(uri));
        // The server's 2 shares become 3 after this one.
        assertEquals("3", a.mTvShare.getText().toString());
    }

    /** A GIF downloads whole (still animated) under Live Wallpapers and shares with the live-wallpaper text. */
    @Test
    public void gifDownloadAndShare() throws Exception {
        // Granted up front because this test skips the wallpaper() helper.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppConfig.gifList.clear();
        AppConfig.gifList.add(new WallpaperItem("1", "Glitter", server.base + "/images/gif_twinkle.gif", "9", "0", "0", false, false, "portrait", "Twinkle"));
        GIFDetailsActivity g = open(GIFDetailsActivity.class, new Intent().putExtra("pos", 0));
        g.iv_download.performClick();
        settle(2000);
        // The bytes are compared in full, so the GIF must be saved exactly as served rather than
        // re-encoded into a still image.
        assertArrayEquals(served("gif_twinkle.gif"), Files.readAllBytes(pictures("Live Wallpapers", "gif_twinkle.gif").toPath()));
        assertEquals("Live wallpaper saved;", bars(g));
        // The GIF screen shows its own download count, which reads 3 after this download.
        assertEquals("3", g.mTvDownloads.getText().toString());
        g.iv_share.performClick();
        settle(2000);
        Intent send = shared(g);
        assertEquals("image/gif", send.getType());
        // The GIF's share text differs from the wallpaper's only in its opening sentence.
        assertEquals("Get more live wallpapers with" + SHARE_TAIL, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Without the media permission a tap only asks for it (a refusal says why); once granted the next tap saves. */
    @Test
    public void downloadWaitsForPermission() throws Exception {
        WallpaperDetailsActivity a = wallpaper(false);
        // Without the permission, the tap only requests it and downloads nothing.
        a.iv_download.performClick();
        settle(1000);
        // 103 is the request code the screen uses for this request, and the result below is
        // delivered back under the same code.
        assertEquals(103, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // -1 equals PackageManager.PERMISSION_DENIED, so this delivers a refusal the way the
        // system would.
        a.onRequestPermissionsResult(103, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        assertEquals("Permission denied: this feature cannot be used", ShadowToast.getTextOfLatestToast());
        // A refusal leaves no file, shows no bar and keeps the count at 3.
        assertFalse(pictures("Wallpapers", "wp_pink.png").exists());
        assertEquals("", bars(a));
        assertEquals("3", a.mTvDownloads.getText().toString());
        // Granting afterwards needs no new screen, because the next tap checks the permission
        // again and then saves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        a.iv_download.performClick();
        settle(2000);
        assertTrue(pictures("Wallpapers", "wp_pink.png").exists());
    }
}
