/*
 * Tests the wallpaper and GIF detail screens, the GIF tabs and the GIF live wallpaper against the
 * stub server that HostTest provides, by driving real activities through Robolectric. Most tests
 * start the way a user would: they open the main grid or a GIF tab and tap an item, then pass the
 * intent that tap started to the details screen. They check the stats shown on screen and read the
 * server's own rows through post and row. Activities are tracked in opened, and clearShared resets
 * the static AppConfig lists and flags that the screens share, so no test sees another test's
 * state.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.BaseSurfaceHolder;
import com.nailsdesigns.nailartdesigns.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.callbacks.LiveWallpaperEngine;
import app.config.AppConfig;
import app.wallpaper.helper.WallpaperHelper;
import host.HostTest;
import items.WallpaperItem;
import lantevik.hd.wallpaper.activity.BillingSubscribeActivity;
import lantevik.hd.wallpaper.activity.GIFActivity;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import lantevik.hd.wallpaper.activity.MainActivity;
import lantevik.hd.wallpaper.activity.SetAsLiveWallpaperService;
import lantevik.hd.wallpaper.activity.SetWallpaperActivity;
import lantevik.hd.wallpaper.activity.SignInActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;
import session.UserSession;

/** Jobs 9 and 10: wallpaper and GIF details, the GIF tabs and the GIF live wallpaper. */
public class DetailsTest extends HostTest {

    /**
     * Holds every controller that open builds, so clearShared can close each one after the test.
     */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void clearShared() {
        // Static fields in AppConfig outlive a single test in the same JVM, so each activity is
        // closed and then the lists, the subscription flag and the image URI are reset by hand.
        for (ActivityController<?> controller : opened) {
            controller.close();
        }
        AppConfig.wallpaperList.clear();
        AppConfig.gifList.clear();
        AppConfig.isSubscribed = false;
        AppConfig.imageUri = null;
    }

    /** Job 9: a tapped grid item opens at its index with its stats; "view" is counted; premium needs a plan. */
    @Test
    public void wallpaperDetailsShowTheTappedItemAndGatePremium() throws Exception {
        // Index 2 of the Latest grid is the row whose id is "6". The server's total_views for that
        // row is checked below as "41", the same number the screen shows, which shows that opening
        // the screen counted the view.
        Intent intent = fromLatest(2);
        WallpaperDetailsActivity d = open(WallpaperDetailsActivity.class, intent);
        assertEquals(2, d.wallpaperPager.getCurrentItem());
        assertEquals("French - Sunset French", text(d, R.id.tv_details_cat));
        assertEquals("41", text(d, R.id.tv_details_views));
        assertEquals("96x64", text(d, R.id.tv_details_resolution));
        assertEquals("101 B", text(d, R.id.tv_details_size));
        assertEquals("PNG", text(d, R.id.tv_details_type));
        assertEquals("12", text(d, R.id.tv_details_downloads));
        assertEquals("3", text(d, R.id.tv_details_share));
        assertEquals("6", text(d, R.id.tv_details_set));
        assertEquals(5f, d.rating.getRating(), 0f);
        assertEquals("41", row(post("get_Latest", "", ""), "6").getString("total_views"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_premium).getVisibility());
        // The permission is granted first so that the set click reaches the premium check instead
        // of a permission request; without a plan that check opens the billing screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.iv_setAs.performClick();
        assertEquals(BillingSubscribeActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 9: the last item asks the list's next page; an empty page ends paging. */
    @Test
    public void swipingToTheLastItemLoadsTheNextPage() throws Exception {
        Intent intent = fromLatest(0);
        // Trims the shared list to its first six items, so the pager's last page is index 5.
        // Opening at pos 4 with page 2 then makes the swipe to index 5 request page 3.
        AppConfig.wallpaperList.subList(6, AppConfig.wallpaperList.size()).clear();
        WallpaperDetailsActivity d = open(WallpaperDetailsActivity.class, intent.putExtra("pos", 4).putExtra("page", 2));
        d.wallpaperPager.setCurrentItem(5);
        settle(1500);
        // Page 3 adds two items, 6 + 2 = 8, and the item appended at index 7 has id "1".
        assertEquals(8, d.pagerAdapter.getCount());
        assertEquals("1", AppConfig.wallpaperList.get(7).id);
        assertEquals(3, d.page);
        assertTrue(shown(d, d.getString(R.string.added)));
        // Index 7 is now the last item, so this swipe asks for page 4. That page comes back empty:
        // both flags end up true, the list stays at 8 items and the progress bar is hidden again.
        d.wallpaperPager.setCurrentItem(7);
        settle(1500);
        assertTrue(d.falseValue);
        assertTrue(d.trueValue);
        assertEquals(8, AppConfig.wallpaperList.size());
        assertEquals(View.GONE, d.findViewById(R.id.pb_load).getVisibility());
    }

    /** Job 9: the heart asks for sign-in when signed out; signed in it toggles the server's favourite. */
    @Test
    public void favouriteNeedsSignInThenTogglesOnTheServer() throws Exception {
        Intent intent = fromLatest(0);
        WallpaperDetailsActivity d = open(WallpaperDetailsActivity.class, intent);
        // Signed out, the heart opens sign-in with from set to "app" and leaves the item's liked
        // flag untouched.
        d.likeButton.performClick();
        Intent signIn = shadowOf(d).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("app", signIn.getStringExtra("from"));
        assertFalse(AppConfig.wallpaperList.get(0).liked);
        signIn();
        // A fresh details screen is opened from the same intent once the session says signed in.
        d = open(WallpaperDetailsActivity.class, intent);
        d.likeButton.performClick();
        settle(1500);
        assertTrue(d.likeButton.isActivated());
        assertTrue(AppConfig.wallpaperList.get(0).liked);
        // Index 0 of the Latest grid is id "8". After the first toggle, the server's favourite
        // list for user 1 holds that id; the second toggle empties the list again.
        assertEquals("8", row(post("get_favorite_post", "1", "wallpaper"), "8").getString("id"));
        d.likeButton.performClick();
        settle(1500);
        assertFalse(d.likeButton.isActivated());
        assertEquals(0, post("get_favorite_post", "1", "wallpaper").length());
    }

    /** Job 9: the star shows the average and posts this device's rating; the menu sends a report. */
    @Test
    public void ratingAndReportReachTheServer() throws Exception {
        WallpaperDetailsActivity d = open(WallpaperDetailsActivity.class, fromLatest(6));
        // Index 6 of the Latest grid is id "2", titled "Rose Garden", with an average of 5 before
        // this device rates it 2. The server then reports the new average as "4" and echoes the
        // rating in MSG.
        rate(d, "Rose Garden", 5f, 2);
        JSONObject rating = post("get_rating", "2", "wallpaper").getJSONObject(0);
        assertEquals("You rated this 2", rating.getString("MSG"));
        assertEquals("4", rating.getString("rate_avg"));
        report(d, "Blurry");
        // No one is signed in here, so the report carries an empty user_id next to the post id,
        // the post type and the typed message.
        assertEquals("{\"post_id\":\"2\",\"user_id\":\"\",\"post_type\":\"wallpaper\",\"report_msg\":\"Blurry\"}", server.reports.get(0).toString());
    }

    /** Job 10: each GIF tab lists gif_latest in its order and opens GIF details with the stats. */
    @Test
    public void gifTabsListTheirOrderAndOpenDetails() throws Exception {
        // A rating is posted for GIF 1 before the GIF screen opens, so the lists it loads from the
        // server already include that rating.
        post("post_rating", "1", "gif");
        GIFActivity g = open(GIFActivity.class, null);
        String[] orders = {"3,2,1", "3,1,2", "1,3,2"};
        Intent intent = null;
        // Each pass selects a tab, lets it load, taps its second cell, and checks two things: that
        // the intent's pos_type equals the tab index, and that AppConfig.gifList holds the ids in
        // that tab's order.
        for (int tab = 0; tab < 3; tab++) {
            ((ViewGroup) g.tabLayout).getChildAt(tab).performClick();
            settle(500);
            grid(g.getWindow().getDecorView()).getChildAt(1).findViewById(R.id.iv_wallpaper).performClick();
            intent = shadowOf(g).getNextStartedActivity();
            assertEquals(tab, intent.getIntExtra("pos_type", -1));
            StringBuilder ids = new StringBuilder();
            for (WallpaperItem item : AppConfig.gifList) {
                ids.append(ids.length() > 0 ? "," : "").append(item.id);
            }
            assertEquals(orders[tab], ids.toString());
        }
        // The last intent came from tab 2, whose order is "1,3,2", so its second cell is GIF 3,
        // "Shine", which is not premium.
        GIFDetailsActivity d = open(GIFDetailsActivity.class, intent);
        assertEquals("French - Shine", text(d, R.id.tv_details_cat));
        assertEquals("13", text(d, R.id.tv_details_views));
        assertEquals("GIF", text(d, R.id.tv_details_type));
        assertEquals("64x96", text(d, R.id.tv_details_resolution));
        assertEquals("259 B", text(d, R.id.tv_details_size));
        assertEquals("3", text(d, R.id.tv_details_downloads));
        assertEquals("1", text(d, R.id.tv_details_share));
        assertEquals("2", text(d, R.id.tv_details_set));
        assertEquals(4f, d.rating.getRating(), 0f);
        assertEquals(View.GONE, d.findViewById(R.id.iv_premium).getVisibility());
        // Index 2 of the same list is GIF 2, "Floral - Bloom". Swiping to it refreshes the stats,
        // shows the premium badge and sets both isDownloading and isReady. Without a plan, the set
        // click then leads to billing.
        d.viewPager.setCurrentItem(2);
        settle(1500);
        assertEquals("Floral - Bloom", text(d, R.id.tv_details_cat));
        assertEquals("5", text(d, R.id.tv_details_views));
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_premium).getVisibility());
        assertTrue(d.isDownloading);
        assertTrue(d.isReady);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.iv_setAs.performClick();
        assertEquals(BillingSubscribeActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 10: GIF details toggle the favourite, rate and report as "gif" posts. */
    @Test
    public void gifFavouriteRatingAndReport() throws Exception {
        signIn();
        // Tab 0 lists "3,2,1", so its first cell is GIF 3, "Shine". Because the session is signed
        // in, favourites and reports are stored under user "1".
        GIFDetailsActivity d = open(GIFDetailsActivity.class, fromGifTab(0));
        d.likeButton.performClick();
        settle(1500);
        assertTrue(d.likeButton.isActivated());
        assertEquals("3", row(post("get_favorite_post", "1", "gif"), "3").getString("id"));
        // GIF 3 starts with an average of 4. This device's rating of 2 brings the server's average
        // to "3".
        rate(d, "Shine", 4f, 2);
        assertEquals("3", post("get_rating", "3", "gif").getJSONObject(0).getString("rate_avg"));
        report(d, "Wrong colours");
        assertEquals("gif", server.reports.get(0).get("post_type").getAsString());
        assertEquals("1", server.reports.get(0).get("user_id").getAsString());
    }

    /** Job 10: "set" saves the GIF, counts the set, asks for the live wallpaper; its engine plays the GIF. */
    @Test
    public void settingAGifStartsTheLiveWallpaperThatPlaysIt() throws Exception {
        GIFDetailsActivity d = open(GIFDetailsActivity.class, fromGifTab(0));
        // With no media permission, the first click starts only the permission request; the
        // assertNull confirms that nothing else was started.
        d.iv_setAs.performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(d).getNextStartedActivity().getAction());
        assertNull(shadowOf(d).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.iv_setAs.performClick();
        // Settles long enough for the GIF to be downloaded and saved before the live wallpaper
        // chooser intent is read.
        settle(2500);
        Intent live = shadowOf(d).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", live.getAction());
        assertEquals(new ComponentName(d, SetAsLiveWallpaperService.class), live.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertTrue(live.getBooleanExtra("SET_LOCKSCREEN_WALLPAPER", false));
        File saved = new File(d.getExternalCacheDir(), "gif_shine.gif");
        // The saved file must match the stub server's GIF byte for byte, and the set count on
        // screen goes from 2 to 3.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/data/images/gif_shine.gif")), Files.readAllBytes(saved.toPath())));
        assertEquals("3", text(d, R.id.tv_details_set));
        // Builds the service's engine directly and swaps in a surface holder whose lockCanvas
        // draws into a 128x192 bitmap, so the frames the engine draws can be read back pixel by
        // pixel.
        LiveWallpaperEngine engine = (LiveWallpaperEngine) Robolectric.buildService(SetAsLiveWallpaperService.class).create().get().onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(128, 192, Bitmap.Config.ARGB_8888);
        ReflectionHelpers.setField(engine, "mSurfaceHolder", new BaseSurfaceHolder() {
            public void onUpdateSurface() {
            }

            public void onRelayoutContainer() {
            }

            public boolean onAllowLockCanvas() {
                return true;
            }

            public boolean isCreating() {
                return false;
            }

            public void setKeepScreenOn(boolean on) {
            }

            public Canvas lockCanvas() {
                return new Canvas(screen);
            }

            public void unlockCanvasAndPost(Canvas canvas) {
            }
        });
        // Becoming visible draws the first frame at once, which is checked at the centre pixel
        // (64, 96).
        engine.onVisibilityChanged(true);
        assertEquals(0xff1e88e5, screen.getPixel(64, 96));
        // Waits at most 3 seconds of wall-clock time for the centre pixel to take the second
        // frame's colour. Each pass sleeps one frame delay in real time and also idles the paused
        // main looper by the same span, so work timed by either clock gets to run.
        for (long end = System.currentTimeMillis() + 3000; screen.getPixel(64, 96) != 0xff00897b && System.currentTimeMillis() < end; ) {
            Thread.sleep(LiveWallpaperEngine.FRAME_DELAY);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveWallpaperEngine.FRAME_DELAY));
        }
        assertEquals(0xff00897b, screen.getPixel(64, 96));
        // Once hidden, the engine must leave no copy of itself queued on its handler, so no
        // further frames are drawn.
        engine.onVisibilityChanged(false);
        assertFalse(engine.handler.hasCallbacks(engine));
    }

    /** Offline: details count and rate nothing and say so; the GIF tab shows it too and its retry lists. */
    @Test
    public void offlineDetailsAndGifTabSayNoInternet() throws Exception {
        // The intent is taken while the network is still up, because the Latest grid needs the
        // server. The active network is saved so it can be restored before the retry.
        Intent intent = fromLatest(1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        WallpaperDetailsActivity d = open(WallpaperDetailsActivity.class, intent);
        String noInternet = d.getString(R.string.err_internet_not_connected);
        assertTrue(shown(d, noInternet));
        // Index 1 is id "7". Its views stay "3" both on screen and on the server, so nothing was
        // counted while offline.
        assertEquals("3", text(d, R.id.tv_details_views));
        assertEquals("3", row(post("get_Latest", "", ""), "7").getString("total_views"));
        d.iv_star.performClick();
        // The star opens no dialog while offline; this relies on no dialog having been shown
        // earlier in this test.
        assertNull(ShadowDialog.getLatestDialog());
        GIFActivity g = open(GIFActivity.class, null);
        View empty = g.findViewById(R.id.fl_empty);
        assertEquals(noInternet, ((TextView) empty.findViewById(R.id.tv_empty_msg)).getText().toString());
        // With the network restored, the empty view's retry loads the grid, whose three children
        // are the three GIFs.
        shadowOf(cm).setActiveNetworkInfo(online);
        empty.findViewById(R.id.ll_empty_try).performClick();
        settle(1500);
        assertEquals(3, grid(g.getWindow().getDecorView()).getChildCount());
    }

    /** A report needs a message and a rating needs stars: neither is sent without. */
    @Test
    public void emptyReportAndStarlessRatingAreRefused() throws Exception {
        // Tab 0's third cell is GIF 1, the post whose rating is checked at the end.
        GIFDetailsActivity d = open(GIFDetailsActivity.class, fromGifTab(2));
        shadowOf(d).clickMenuItem(R.id.item_bug);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_report_send).performClick();
        settle(500);
        // An empty message is refused with a toast: the dialog stays open and the server records
        // no report.
        assertEquals(d.getString(R.string.err_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(server.reports.isEmpty());
        d.iv_star.performClick();
        settle(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate_submit).performClick();
        settle(500);
        assertEquals(d.getString(R.string.err_rate), ShadowToast.getTextOfLatestToast());
        // Submitting with no stars shows the rating error, and the server still says this device
        // has not rated GIF 1.
        assertEquals("Not rated yet", post("get_rating", "1", "gif").getJSONObject(0).getString("MSG"));
    }

    /** The premium gate asks for the media permission first, and lets subscribers set the wallpaper. */
    @Test
    public void premiumGateAsksPermissionAndLetsSubscribersThrough() throws Exception {
        WallpaperDetailsActivity d = open(WallpaperDetailsActivity.class, fromLatest(2));
        d.iv_setAs.performClick();
        // The first click asks for READ_MEDIA_IMAGES and starts nothing but the permission
        // request.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(d).getNextStartedActivity().getAction());
        assertNull(shadowOf(d).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppConfig.isSubscribed = true;
        d.iv_setAs.performClick();
        settle(2500);
        assertEquals(SetWallpaperActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // With the permission granted and the subscription flag set, the premium item opens the
        // set-wallpaper screen, and its set count goes from 6 to 7.
        assertEquals("7", text(d, R.id.tv_details_set));
    }

    /** The action buttons take the image's colour; an image that fails to load leaves them white. */
    @Test
    public void buttonsTakeTheImageColourOrStayWhite() throws Exception {
        Intent intent = fromLatest(7);
        WallpaperDetailsActivity d = open(WallpaperDetailsActivity.class, intent);
        // Once index 7's image loads, a tint colour is stored on the shared item and used as the
        // favourite button's background tint.
        assertEquals(0xffec407a, AppConfig.wallpaperList.get(7).tintColor);
        assertEquals(0xffec407a, d.iv_fav.getBackgroundTintList().getDefaultColor());
        // Pointing index 6 at an image the server lacks makes its load fail. The item's tint then
        // stays 0 and the buttons fall back to white.
        AppConfig.wallpaperList.get(6).imageUrl = server.base + "/images/missing.png";
        d.wallpaperPager.setCurrentItem(6);
        settle(1500);
        assertEquals(0, AppConfig.wallpaperList.get(6).tintColor);
        assertEquals(0xffffffff, d.iv_fav.getBackgroundTintList().getDefaultColor());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup runs the activity through create, start and resume. The controller is recorded for
        // clearShared, and the test settles so the screen's startup requests finish before the
        // caller reads it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle(1500);
        return controller.get();
    }

    private Intent fromLatest(int index) throws Exception {
        // Opens the main screen, switches to the Latest grid and taps the cell at the given index.
        // This fills AppConfig.wallpaperList, which the details screens read, and returns the
        // intent that the tap started.
        MainActivity main = open(MainActivity.class, null);
        main.navLatestToggle.performClick();
        settle(1500);
        grid(main.getWindow().getDecorView()).getChildAt(index).findViewById(R.id.iv_wallpaper).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent fromGifTab(int index) throws Exception {
        // Taps a cell in whichever GIF tab shows when the screen opens; the tests rely on that
        // being tab 0, ordered "3,2,1".
        GIFActivity g = open(GIFActivity.class, null);
        grid(g.getWindow().getDecorView()).getChildAt(index).findViewById(R.id.iv_wallpaper).performClick();
        return shadowOf(g).getNextStartedActivity();
    }

    /**
     * Opens the rating dialog and checks its title, the "Not rated yet" message and the shown
     * average. It then sets the stars, submits, and expects the thanks toast and a closed dialog.
     * The message check means the device must not have rated this post yet.
     */
    private static void rate(Activity d, String title, float average, int stars) throws Exception {
        d.findViewById(R.id.iv_star).performClick();
        settle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_rate_title)).getText().toString());
        assertEquals("Not rated yet", ((TextView) dialog.findViewById(R.id.tv_rate_msg)).getText().toString());
        RatingBar bar = dialog.findViewById(R.id.rb_rate);
        assertEquals(average, bar.getRating(), 0f);
        bar.setRating(stars);
        dialog.findViewById(R.id.tv_rate_submit).performClick();
        settle(1500);
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /**
     * Expects exactly one stored report afterwards, so each test may send at most one report
     * through this helper.
     */
    private static void report(Activity d, String message) throws Exception {
        shadowOf(d).clickMenuItem(R.id.item_bug);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_report)).setText(message);
        dialog.findViewById(R.id.tv_report_send).performClick();
        settle(1500);
        assertEquals("Report submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.reports.size());
    }

    /**
     * Stores a session for user "1", the user id the server lists favourites and reports under in
     * these tests.
     */
    private static void signIn() {
        UserSession session = new UserSession(RuntimeEnvironment.getApplication());
        session.setLoginDetails("1", "Demo User", "5550100", "demo@example.com", "Female", "", "", false, "demo1234", "Normal");
        session.setLoggedIn(true);
    }

    /** A request the way the app builds it: post id (or user id for lists), and a post type; device_id is this device. */
    private static JSONArray post(String helper, String id, String type) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Helpers that list rows, that is every get_ helper except get_rating, take a user id and
        // send an empty post id. The others send the id as the post id and send this device's id
        // where a list call sends the user. For example, post("get_favorite_post", "1", "gif")
        // asks for user 1's GIF favourites, while post("get_rating", "3", "gif") asks about GIF 3
        // from this device. post_rating also sends a rating of 5.
        boolean list = helper.startsWith("get_") && !helper.equals("get_rating");
        return new JSONObject(network.HttpUtils.fetchResponse(new WallpaperHelper(context).buildRequest(helper, 1, list ? "" : id,
                "", "", "", list ? id : device, "", "", "", "", "", helper.equals("post_rating") ? "5" : "", type, null))).getJSONArray("LANTEVIK_APP");
    }

    private static JSONObject row(JSONArray rows, String id) throws Exception {
        // Finds a row by its id string. If no row matches, the error lists every row returned so
        // the failure shows what came back.
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("id").equals(id)) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no row " + id + " in " + rows);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, String message) {
        // Looks only at direct TextView children of the content frame, so it finds messages the
        // screen adds as views, not toasts.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView && ((TextView) content.getChildAt(i)).getText().toString().equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView grid(View view) {
        // Searches depth first for the first RecyclerView with id rv that is shown on screen.
        // isShown skips the grids of hidden tabs, so the grid of the current tab is found. Returns
        // null when none is visible.
        if (view instanceof RecyclerView && view.isShown() && view.getId() == R.id.rv) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
