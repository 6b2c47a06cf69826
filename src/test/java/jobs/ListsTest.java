/*
 * Drives the main screen's home, latest and trending tabs under Robolectric against the local test
 * server. It checks the lists each tab loads, paging, the colour filter, the favourite hearts, and
 * the offline and server-error states. main() can store a signed-in session before building
 * MainActivity. tab() switches tabs by clicking a navigation toggle and returns the newest
 * fragment, and the small helpers read ids, titles and cells or simulate touches and connectivity.
 * Opening a wallpaper copies the list it came from into the shared AppConfig.wallpaperList, which
 * tests check together with the details intent's extras. serverDown stops the shared server and
 * restarts it in a finally block.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.view.ToggleView;
import androidx.recyclerview.widget.RecyclerView;

import backend.StandInServer;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.adapters.NativeAdViewHolder;
import app.adapters.WallpaperAdapter;
import app.adapters.WallpaperAdapter2;
import app.adapters.WallpaperViewHolder;
import app.config.AppConfig;
import app.fragments.LoaderFragment;
import app.wallpaper.home.HomeCollectionsFragment;
import app.wallpaper.home.LatestFragment;
import app.wallpaper.home.SearchFragment;
import host.HostTest;
import items.HomeItem;
import items.WallpaperItem;
import lantevik.hd.wallpaper.activity.MainActivity;
import lantevik.hd.wallpaper.activity.SignInActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;
import session.UserSession;

/** The home, latest and trending lists of the main screen against the stand-in server. */
public class ListsTest extends HostTest {

    /**
     * The session must be written before the activity is built, because startup reads it. Passing
     * false writes nothing, so any session stored beforehand still applies, as serverDown relies
     * on.
     */
    static MainActivity main(boolean signedIn) throws Exception {
        if (signedIn) {
            UserSession session = new UserSession(RuntimeEnvironment.getApplication());
            // User id "1" is one the server knows, unlike "99" in serverDown, which the server
            // rejects.
            session.setLoginDetails("1", "Demo User", "5550100", "demo@example.com", "Female", "", "", false, "demo1234", "Normal");
            session.setLoggedIn(true);
        }
        // settle() after setup gives the first tab's requests time to finish before any assertion.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1500);
        return activity;
    }

    /**
     * A toggle of 0 clicks nothing and only waits; this is used for home and after a "view all"
     * click, where the screen has already switched on its own.
     */
    static Fragment tab(MainActivity activity, int toggle) throws Exception {
        if (toggle != 0) {
            activity.findViewById(toggle).performClick();
        }
        settle(1500);
        // The last fragment in getFragments() is taken to be the one just shown.
        List<Fragment> added = activity.getSupportFragmentManager().getFragments();
        return added.get(added.size() - 1);
    }

    /**
     * Joins the item ids with spaces and writes "-" for a null slot, so items 8, 7, a null and 6
     * read "8 7 - 6".
     */
    static String ids(List<?> items) {
        StringBuilder ids = new StringBuilder();
        for (Object item : items) {
            // Every non-null element must be a WallpaperItem, or the cast throws.
            ids.append(item == null ? "-" : ((WallpaperItem) item).id).append(' ');
        }
        return ids.toString().trim();
    }

    static String title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Sends a real down/up touch pair at the view's centre through the root view, so hit testing
     * decides who gets it and any view lying over the target receives it first; performClick would
     * bypass that.
     */
    static void tap(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // The centre is in window coordinates: a view at (100, 40) sized 200 by 80 gives (200,
        // 80).
        float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up is stamped 50 ms later.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs whatever the touch posted, such as a click handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * position indexes the list's attached child views, not adapter positions, so it only reaches
     * cells that are currently laid out.
     */
    static View cell(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    /** Opens the wallpaper at position and returns the details intent it starts. */
    static Intent open(MainActivity activity, RecyclerView list, int position) {
        // Clicking the image starts the details screen, whose intent is popped and checked for the
        // right class.
        cell(list, position, R.id.iv_wallpaper).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * true installs a connected Wi-Fi NetworkInfo, while false sets the active network to null,
     * which reads as offline.
     */
    static void online(MainActivity activity, boolean on) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** Home: get_home fills the colours and the rows; taps, hearts and "view all" lead on. */
    @Test
    public void homeRows() throws Exception {
        MainActivity activity = main(true);
        LoaderFragment home = (LoaderFragment) tab(activity, 0);
        // get_home supplied five colours.
        assertEquals(5, AppConfig.colorList.size());
        String[] titles = {"Latest Wallpaper", "Popular Wallpaper", "Floral Picks", "Premium Looks"};
        // These are the expected ids of each row, matched by index to the titles above.
        String[] rowIds = {"8 7 6 5 4 3", "6 2 4 8 1 3", "1 2 7", "3 6"};
        RecyclerView rows = home.recyclerView;
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) cell(rows, i, R.id.tv_home_title)).getText().toString());
            assertEquals(rowIds[i], ids(((HomeItem) home.homeList.get(i)).wallpapers));
            // Each nested row lays out one cell per id.
            assertEquals(rowIds[i].split(" ").length, ((RecyclerView) cell(rows, i, R.id.rv_home_cat)).getChildCount());
        }

        RecyclerView floral = (RecyclerView) cell(rows, 2, R.id.rv_home_cat);
        // Opens the second cell of Floral Picks, which is wallpaper 2.
        Intent details = open(activity, floral, 1);
        // From a home row, pos is the index within that row, and pos_type and page are both 0.
        assertEquals(1, details.getIntExtra("pos", -1));
        assertEquals(0, details.getIntExtra("pos_type", -1));
        assertEquals(0, details.getIntExtra("page", -1));
        // The whole row becomes the details list, so pos 1 there is wallpaper 2.
        assertEquals("1 2 7", ids(AppConfig.wallpaperList));

        // A signed-in heart is stored after the request finishes and shows as activated on
        // wallpaper 1.
        cell(floral, 0, R.id.button_wall_fav).performClick();
        settle(800);
        assertTrue(cell(floral, 0, R.id.button_wall_fav).isActivated());

        // "view all" on Floral Picks opens that row's collection, with id "1" as its argument and
        // the row title in the toolbar.
        cell(rows, 2, R.id.ll_home_view_all).performClick();
        HomeCollectionsFragment collection = (HomeCollectionsFragment) tab(activity, 0);
        assertEquals("1", collection.getArguments().getString("id"));
        assertEquals("Floral Picks", title(activity));
        // The like set just above is already present on the collection's first item.
        assertTrue(((WallpaperItem) collection.items.get(0)).liked);
        activity.onBackPressed();
        settle(300);
        // "view all" on the first row switches to the Latest tab itself, including its navigation
        // toggle; on the second row it opens Trending.
        cell(rows, 0, R.id.ll_home_view_all).performClick();
        assertTrue(tab(activity, 0) instanceof LatestFragment);
        assertEquals("Latest", title(activity));
        assertTrue(((ToggleView) activity.findViewById(R.id.tv_nav_latest)).isActive());
        activity.onBackPressed();
        settle(300);
        cell(rows, 1, R.id.ll_home_view_all).performClick();
        assertTrue(tab(activity, 0) instanceof SearchFragment);
        assertEquals("Trending", title(activity));

        // Rebinding row 3 with row 2's item checks that a reused row redraws both its title and
        // its nested list: it now shows Floral Picks with 3 cells instead of 2.
        home.adapter.items.set(3, home.adapter.items.get(2));
        home.adapter.notifyItemChanged(3);
        assertEquals("Floral Picks", ((TextView) cell(rows, 3, R.id.tv_home_title)).getText().toString());
        assertEquals(3, ((RecyclerView) cell(rows, 3, R.id.rv_home_cat)).getChildCount());
    }

    /** Latest: paging to the empty page, the colour filter, to top, details, the guest's heart. */
    @Test
    public void latestGrid() throws Exception {
        MainActivity activity = main(false);
        LatestFragment latest = (LatestFragment) tab(activity, R.id.tv_nav_latest);
        // A guest's Latest list holds all eight wallpapers, newest first.
        assertEquals("8 7 6 5 4 3 2 1", ids(latest.items));
        assertEquals(8, latest.recyclerView.getChildCount());
        // The scroll alone sets isRefreshing. After the request, isLoadingMore stays true and page
        // has reached 3, since the server's next page was empty.
        latest.recyclerView.scrollBy(0, 10000);
        assertTrue(latest.isRefreshing);
        settle(800);
        assertTrue(latest.isLoadingMore);
        assertEquals(3, latest.page);
        // Scrolling back up and down again starts no new request: isRefreshing stays false and the
        // list still holds the same 8 items.
        latest.recyclerView.scrollBy(0, -10000);
        latest.recyclerView.scrollBy(0, 10000);
        assertFalse(latest.isRefreshing);
        assertEquals(8, latest.items.size());

        RecyclerView colours = activity.findViewById(R.id.rv_wall_colors);
        // The third and fourth colours are picked by real touches, and their ids later appear as
        // "3,4".
        tap(colours.getChildAt(2));
        tap(colours.getChildAt(3));
        activity.findViewById(R.id.button_colors_go).performClick();
        settle(1000);
        // The filtered list keeps only wallpapers 8, 7, 4 and 3, in the same newest-first order.
        assertEquals("8 7 4 3", ids(latest.items));
        assertEquals(4, latest.recyclerView.getChildCount());

        // After scrolling by 300 the fab is gone; clicking it returns the list to the top and
        // shows the fab again.
        latest.recyclerView.scrollBy(0, 300);
        assertEquals(View.GONE, latest.fab.getVisibility());
        latest.fab.performClick();
        assertEquals(0, latest.recyclerView.getScrollY());
        assertEquals(View.VISIBLE, latest.fab.getVisibility());

        // pos 2 in the filtered list is wallpaper 4. The intent carries the page reached and the
        // selected colour ids joined with a comma.
        Intent details = open(activity, latest.recyclerView, 2);
        assertEquals(2, details.getIntExtra("pos", -1));
        assertEquals(0, details.getIntExtra("pos_type", -1));
        assertEquals(latest.page, details.getIntExtra("page", -1));
        assertEquals("3,4", details.getStringExtra("color_ids"));
        assertEquals("8 7 4 3", ids(AppConfig.wallpaperList));

        // A guest's heart opens sign-in instead of toggling anything, marking the request with
        // "from" set to "app".
        cell(latest.recyclerView, 0, R.id.button_wall_fav).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("app", signIn.getStringExtra("from"));

        // The list holds 1001 copies of one item with a null at index 1. Both grid adapters must
        // give the null slot a NativeAdViewHolder, and must give a real item, even at the far
        // position 1000, a WallpaperViewHolder.
        ArrayList<WallpaperItem> many = new ArrayList<>(Collections.nCopies(1001, (WallpaperItem) latest.items.get(0)));
        many.set(1, null);
        for (RecyclerView.Adapter grid : new RecyclerView.Adapter[]{new WallpaperAdapter2(activity, many, null), new WallpaperAdapter(activity, many, null)}) {
            assertTrue(grid.onCreateViewHolder(latest.recyclerView, grid.getItemViewType(1000)) instanceof WallpaperViewHolder);
            assertTrue(grid.onCreateViewHolder(latest.recyclerView, grid.getItemViewType(1)) instanceof NativeAdViewHolder);
        }
    }

    /** Latest and trending hearts of a signed-in user toggle the favourite the server keeps. */
    @Test
    public void signedInHeart() throws Exception {
        MainActivity activity = main(true);
        LatestFragment latest = (LatestFragment) tab(activity, R.id.tv_nav_latest);
        // Hearts the second Latest cell, which is wallpaper 7.
        cell(latest.recyclerView, 1, R.id.button_wall_fav).performClick();
        settle(800);
        assertTrue(((WallpaperItem) latest.items.get(1)).liked);
        SearchFragment trending = (SearchFragment) tab(activity, R.id.tv_nav_most);
        // In trending order, wallpaper 7 is last, at position 7, and already carries the like made
        // on Latest.
        assertEquals("7", ((WallpaperItem) trending.wallpapers.get(7)).id);
        assertTrue(((WallpaperItem) trending.wallpapers.get(7)).liked);
        // Un-hearting it here deactivates the heart at once after the request.
        cell(trending.recyclerView, 7, R.id.button_wall_fav).performClick();
        settle(800);
        assertFalse(cell(trending.recyclerView, 7, R.id.button_wall_fav).isActivated());
        // Reopening Latest shows the unlike both on the item and on its heart.
        latest = (LatestFragment) tab(activity, R.id.tv_nav_latest);
        assertFalse(((WallpaperItem) latest.items.get(1)).liked);
        assertFalse(cell(latest.recyclerView, 1, R.id.button_wall_fav).isActivated());
    }

    /** Offline, Latest shows only its empty view (the dashboard below takes no tap); retry reloads. */
    @Test
    public void latestOffline() throws Exception {
        MainActivity activity = main(false);
        // A home tile is captured while online, so it can be tapped later at its old screen
        // position.
        View homeTile = cell((RecyclerView) cell(((LoaderFragment) tab(activity, 0)).recyclerView, 0, R.id.rv_home_cat), 0, R.id.iv_wallpaper);
        // Moves to trending before cutting the network, so that Latest is opened while offline.
        tab(activity, R.id.tv_nav_most);
        online(activity, false);
        LatestFragment latest = (LatestFragment) tab(activity, R.id.tv_nav_latest);
        assertEquals(View.GONE, latest.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, latest.emptyLayout.getVisibility());
        assertEquals("No internet connection", ((TextView) latest.emptyLayout.findViewById(R.id.tv_empty_msg)).getText().toString());
        // A touch at the home tile's position must not reach the tile, so no details screen
        // starts.
        tap(homeTile);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once back online, the empty view's retry loads the list and swaps the grid back in.
        online(activity, true);
        latest.emptyLayout.findViewById(R.id.ll_empty_try).performClick();
        settle(1000);
        assertEquals("8 7 6 5 4 3 2 1", ids(latest.items));
        assertEquals(View.VISIBLE, latest.recyclerView.getVisibility());
        assertEquals(View.GONE, latest.emptyLayout.getVisibility());
    }

    /** Trending: get_most_viewed by views, paged to its end; a tap opens details on that list. */
    @Test
    public void trendingGrid() throws Exception {
        MainActivity activity = main(false);
        SearchFragment trending = (SearchFragment) tab(activity, R.id.tv_nav_most);
        // Trending orders the wallpapers by views, not by id.
        assertEquals("6 2 4 8 1 3 5 7", ids(trending.wallpapers));
        // Scrolling to the end loads pages until the server has no more and sets isOver. A second
        // scroll then starts no load, and the grid keeps its 8 cells.
        trending.recyclerView.scrollBy(0, 10000);
        settle(800);
        assertTrue(trending.isOver);
        trending.recyclerView.scrollBy(0, -10000);
        trending.recyclerView.scrollBy(0, 10000);
        assertFalse(trending.isLoading);
        assertEquals(8, trending.recyclerView.getChildCount());

        Intent details = open(activity, trending.recyclerView, 3);
        assertEquals(3, details.getIntExtra("pos", -1));
        // pos_type is 1 here, against 0 from home and Latest; page 3 is the page reached by paging
        // to the end.
        assertEquals(1, details.getIntExtra("pos_type", -1));
        assertEquals(3, details.getIntExtra("page", -1));
        assertEquals("6 2 4 8 1 3 5 7", ids(AppConfig.wallpaperList));
    }

    /** A user the server no longer knows gets the verify dialog; with the server unreachable home and Latest show the server error; their retries reload. */
    @Test
    public void serverDown() throws Exception {
        // A stored signed-in session for user 99, whom the server rejects, makes startup show the
        // verify dialog even though main() is passed false.
        UserSession gone = new UserSession(RuntimeEnvironment.getApplication());
        gone.setLoginDetails("99", "Gone", "", "gone@example.com", "", "", "", false, "", "Normal");
        gone.setLoggedIn(true);
        main(false);
        Dialog verify = ShadowDialog.getLatestDialog();
        assertEquals("Invalid user", ((TextView) verify.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("This account no longer exists", ((TextView) verify.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Clears the session so the rest of the test runs as a guest.
        gone.setLoggedIn(false);
        gone.setLoginDetails("", "", "", "", "", "", "", false, "", "Normal");

        // With the server stopped, home shows its error layout instead of its content, and Latest
        // shows the server error text in its empty view.
        server.stop();
        try {
            MainActivity activity = main(false);
            LoaderFragment home = (LoaderFragment) tab(activity, 0);
            assertEquals(View.VISIBLE, home.errorLayout.getVisibility());
            assertEquals(View.GONE, home.contentLayout.getVisibility());
            LatestFragment latest = (LatestFragment) tab(activity, R.id.tv_nav_latest);
            assertEquals("Could not connect to the server", ((TextView) latest.emptyLayout.findViewById(R.id.tv_empty_msg)).getText().toString());

            // Restarting on the default port before retrying lets the same screens reload from it.
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
            latest.emptyLayout.findViewById(R.id.ll_empty_try).performClick();
            settle(1000);
            assertEquals(8, latest.recyclerView.getChildCount());
            // Home, reopened by its toggle, shows its content again with four rows.
            home = (LoaderFragment) tab(activity, R.id.tv_nav_home);
            assertEquals(View.VISIBLE, home.contentLayout.getVisibility());
            assertEquals(4, home.recyclerView.getChildCount());
        } finally {
            // Starts the shared server again whatever happened above, so later tests find it
            // running.
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
    }
}
