/*
 * Drives the main screen's categories, favourites and home-collection views, plus the category
 * wallpaper screen, against the base class's server by tapping real views and reading back list
 * contents and started intents. Helpers prepare state first: signIn writes a demo session
 * directly, favourite marks posts through the app's own request builder, and offline switches
 * Robolectric's active network. main builds the main screen and waits for it to load, top takes
 * the newest fragment, and texts and ids flatten views and item lists into short strings for
 * compact asserts. The tests depend on the server's fixed catalogue, such as category names and
 * post ids in a set order.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.config.AppConfig;
import app.fragments.LoaderFragment;
import app.pages.ViewerPage;
import app.wallpaper.home.CategoryFragment;
import app.wallpaper.home.FavoriteClickListener;
import app.wallpaper.home.FavoritePostsFragment;
import app.wallpaper.home.HomeCollectionsFragment;
import app.wallpaper.helper.WallpaperHelper;
import items.WallpaperItem;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import lantevik.hd.wallpaper.activity.MainActivity;
import lantevik.hd.wallpaper.activity.PostIDActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;
import session.UserSession;

/** Jobs 6-8 of issue 10: categories and their wallpapers, favourites, a home collection. */
public class BrowseTest extends host.HostTest {

    /**
     * Passing true sets the active network to null, so the app sees no connection. Passing false
     * restores a connected Wi-Fi network.
     */
    static void offline(boolean off) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(off ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static MainActivity main() throws Exception {
        // Builds the main screen through setup, then waits 1500 ms so its first home loads can
        // reply.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1500);
        return main;
    }

    /**
     * Returns the last fragment in the manager's list, taken as the one on screen. The cast is
     * unchecked, so a different fragment type fails only where the caller assigns it.
     */
    static <T> T top(MainActivity main) {
        return (T) main.fragmentManager.getFragments().get(main.fragmentManager.getFragments().size() - 1);
    }

    /**
     * Walks the view tree depth first and skips every view that is not VISIBLE, together with its
     * children. Each non-empty TextView adds its text followed by '|', so a row showing only
     * "Floral" gives "Floral|".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('|');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Null entries stand for ad slots and print as "ad". A list holding items 7, 2 and 1 gives
     * "7,2,1,".
     */
    static String ids(ArrayList list) {
        StringBuilder out = new StringBuilder();
        for (Object item : list) {
            out.append(item == null ? "ad" : ((WallpaperItem) item).id).append(',');
        }
        return out.toString();
    }

    static void tap(RecyclerView list, int position) {
        // position is the index among the list's current child views, not an adapter position.
        View child = list.getChildAt(position);
        // Aims at the child's centre, corrected for horizontal scroll, so horizontal lists such as
        // the colour row can be tapped.
        float x = child.getLeft() + child.getWidth() / 2f - list.getScrollX(), y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down 50 ms later at the same point, so the list handles a short
        // tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Finds every view carrying the given text and clicks the first one that is actually on
        // screen.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                view.performClick();
                return;
            }
        }
        // If nothing matches, the error lists all visible texts, which shows what the screen held
        // instead.
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    static void signIn() {
        UserSession session = new UserSession(RuntimeEnvironment.getApplication());
        // Writes the demo user's details as user "1" straight into the session, with no server
        // round trip.
        session.setLoginDetails("1", "Demo User", "5550100", "demo@example.com", "Female", "", "", true, "demo1234", "Normal");
        session.setLoggedIn(Boolean.TRUE);
    }

    static void favourite(String type, String... ids) {
        WallpaperHelper helper = new WallpaperHelper(RuntimeEnvironment.getApplication());
        for (String id : ids) {
            // Each id is favourited for user "1" under the given type ("wallpaper" or "gif"), and
            // the server must answer with success "1".
            assertTrue(network.HttpUtils.fetchResponse(helper.buildRequest("favorite_post", 0, id, "", "", "", "1", "", "", "", "", "", "", type, null)).contains("\"success\":\"1\""));
        }
    }

    static Intent started(Activity activity, Class<?> screen) {
        // Returns the intent the activity last started, after checking which screen it targets, so
        // tests can read its extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Job 6: the categories tab pages cat_list; a category opens its wallpapers (hearts for the user's favourites), filtered by colour; a tap opens details. */
    @Test
    public void categoryOpensItsWallpapersWithColourFilter() throws Exception {
        signIn();
        // Post 2 is favourited first, so its heart must show as active in the category list below.
        favourite("wallpaper", "2");
        MainActivity main = main();
        main.findViewById(R.id.tv_nav_category).performClick();
        settle(1500);
        CategoryFragment categories = top(main);
        // The first three categories appear in the server's order.
        assertTrue(texts(categories.recyclerView).startsWith("Floral|Glitter|French|"));
        // After the only page has loaded, the page counter stands at 2 and noMoreData is set.
        assertEquals(2, categories.page);
        assertTrue(categories.noMoreData);
        // The fourth child is the footer, whose spinner is hidden once there is no more data.
        assertEquals(View.GONE, categories.recyclerView.getChildAt(3).findViewById(R.id.progressBar).getVisibility());

        categories.recyclerView.getChildAt(0).performClick();
        Intent intent = started(main, PostIDActivity.class);
        // The screen is built from the intent the main screen started, so it receives the
        // category's own extras.
        PostIDActivity posts = Robolectric.buildActivity(PostIDActivity.class, intent).setup().get();
        settle(1500);
        assertEquals("Floral", posts.getTitle().toString());
        assertEquals("7,2,1,", ids(posts.posts));
        // Only post 2, at index 1, was favourited, so its heart is the only active one.
        assertTrue(posts.recyclerView.getChildAt(1).findViewById(R.id.button_wall_fav).isActivated());
        assertFalse(posts.recyclerView.getChildAt(0).findViewById(R.id.button_wall_fav).isActivated());
        assertEquals(2, posts.page);
        assertTrue(posts.isLoading);

        RecyclerView colours = posts.findViewById(R.id.rv_wall_colors);
        // Selecting the second colour and pressing go reloads the list with that colour: the id
        // "2" lands in the category field, and only post 2 is left.
        tap(colours, 1);
        posts.findViewById(R.id.button_colors_go).performClick();
        settle(1500);
        assertEquals("2", posts.category);
        assertEquals("2,", ids(posts.posts));
        posts.recyclerView.getChildAt(0).findViewById(R.id.iv_wallpaper).performClick();
        intent = started(posts, WallpaperDetailsActivity.class);
        // The details screen receives pos_type 3, the category id, the colour ids and the tapped
        // index. AppConfig.wallpaperList is filled with the shown list, so details can page
        // through it.
        assertEquals(3, intent.getIntExtra("pos_type", -1));
        assertEquals("1", intent.getStringExtra("cat_id"));
        assertEquals("2", intent.getStringExtra("color_ids"));
        assertEquals(0, intent.getIntExtra("pos", -1));
        assertEquals("2,", ids(AppConfig.wallpaperList));
    }

    /** Categories and a category's wallpapers offline, retried online; a colour with no wallpapers. */
    @Test
    public void categoryEmptyStatesAndRetry() throws Exception {
        MainActivity main = main();
        String noNet = main.getString(R.string.err_internet_not_connected);
        offline(true);
        main.findViewById(R.id.tv_nav_category).performClick();
        // A shorter wait is enough because no request can go out while offline.
        settle(300);
        CategoryFragment categories = top(main);
        assertTrue(texts(categories.emptyView).startsWith(noNet));
        offline(false);
        // The retry button inside the empty view reloads once the network is back, and afterwards
        // the empty view is gone and all three categories are listed.
        click(categories.emptyView, main.getString(R.string.try_again));
        settle(1500);
        assertEquals(View.GONE, categories.emptyView.getVisibility());
        assertEquals(3, categories.items.size());

        offline(true);
        // The category screen is built directly from an id and name, without coming from the
        // category list.
        PostIDActivity posts = Robolectric.buildActivity(PostIDActivity.class, new Intent().putExtra("id", "3").putExtra("name", "French")).setup().get();
        settle(300);
        assertTrue(texts(posts.emptyContainer).startsWith(noNet));
        offline(false);
        click(posts.emptyContainer, main.getString(R.string.try_again));
        settle(1500);
        assertEquals("6,4,", ids(posts.posts));
        // The first colour has no French wallpapers, so the list is hidden and the no-data message
        // shows.
        tap(posts.findViewById(R.id.rv_wall_colors), 0);
        posts.findViewById(R.id.button_colors_go).performClick();
        settle(1500);
        assertEquals(View.GONE, posts.recyclerView.getVisibility());
        assertTrue(texts(posts.emptyContainer).startsWith(main.getString(R.string.err_no_data_found)));
    }

    /** Job 7: a signed-in user's favourite wallpapers (two pages, colour filter) and favourite GIFs; a tap opens details. */
    @Test
    public void favouritesListWallpapersAndGifs() throws Exception {
        signIn();
        // Seven wallpaper favourites fill more than one page, and the one GIF favourite fills the
        // second tab.
        favourite("wallpaper", "1", "2", "3", "4", "5", "6", "7");
        favourite("gif", "2");
        MainActivity main = main();
        main.findViewById(R.id.tv_nav_favourite).performClick();
        settle(2000);
        ViewerPage page = top(main);
        View wallpapers = page.viewPager.getChildAt(0), gifs = page.viewPager.getChildAt(1);
        // The fragment is reached through the fab's click listener, a FavoriteClickListener that
        // holds a reference to it.
        FavoritePostsFragment favourites = ((FavoriteClickListener) shadowOf((View) wallpapers.findViewById(R.id.fab)).getOnClickListener()).fragment;
        // All seven arrive in descending id order after two page loads, which leaves the page
        // counter at 3.
        assertEquals("7,6,5,4,3,2,1,", ids(favourites.items));
        assertEquals(3, favourites.page);
        // Scrolling to the bottom starts another page load, with all seven wallpapers already
        // shown as child rows.
        favourites.recyclerView.scrollBy(0, 5000);
        settle(1000);
        assertTrue(favourites.isLoadingMore);
        assertEquals(7, favourites.recyclerView.getChildCount());

        favourites.recyclerView.getChildAt(1).findViewById(R.id.iv_wallpaper).performClick();
        Intent intent = started(main, WallpaperDetailsActivity.class);
        // Wallpapers opened from favourites carry pos_type 4 and the tapped index, and the shared
        // list holds all seven.
        assertEquals(4, intent.getIntExtra("pos_type", -1));
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals("7,6,5,4,3,2,1,", ids(AppConfig.wallpaperList));

        // Filtering by the fourth colour leaves only post 4 among the favourites.
        tap(wallpapers.findViewById(R.id.rv_wall_colors), 3);
        wallpapers.findViewById(R.id.button_colors_go).performClick();
        settle(1500);
        assertEquals("4,", ids(favourites.items));

        // Clicking the second tab shows the GIF page. Its single item opens GIF details with
        // pos_type 3 and fills AppConfig.gifList.
        page.tabLayout.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, gifs.getVisibility());
        RecyclerView gifList = gifs.findViewById(R.id.rv);
        assertEquals(1, gifList.getChildCount());
        gifList.getChildAt(0).findViewById(R.id.iv_wallpaper).performClick();
        intent = started(main, GIFDetailsActivity.class);
        assertEquals(3, intent.getIntExtra("pos_type", -1));
        assertEquals("2", AppConfig.gifList.get(0).id);
    }

    /** Job 7: with no favourites both pages show the no-data message; retry finds one added since. */
    @Test
    public void favouritesEmptyThenRetry() throws Exception {
        signIn();
        MainActivity main = main();
        main.findViewById(R.id.tv_nav_favourite).performClick();
        settle(1500);
        ViewerPage page = top(main);
        String none = main.getString(R.string.err_no_data_found);
        View wallpapers = page.viewPager.getChildAt(0), gifs = page.viewPager.getChildAt(1);
        // With no favourites, both the wallpaper page and the GIF page show the no-data message.
        assertTrue(texts(wallpapers.findViewById(R.id.fl_empty)).startsWith(none));
        assertTrue(texts(gifs.findViewById(R.id.fl_empty)).startsWith(none));
        assertEquals(View.GONE, wallpapers.findViewById(R.id.rv).getVisibility());

        // A favourite added after the empty state is found by retry, which hides the empty view
        // and shows the post's row text.
        favourite("wallpaper", "8");
        click(wallpapers.findViewById(R.id.fl_empty), main.getString(R.string.try_again));
        settle(1500);
        assertEquals(View.GONE, wallpapers.findViewById(R.id.fl_empty).getVisibility());
        assertEquals("Glitter|", texts(wallpapers.findViewById(R.id.rv)));
    }

    /** Job 8: a home section's "view all" opens its collection (home_collections); a tap opens details. */
    @Test
    public void homeCollectionOpensFromItsRow() throws Exception {
        signIn();
        favourite("wallpaper", "6");
        MainActivity main = main();
        LoaderFragment home = top(main);
        // The fourth home row is the "Premium Looks" section, and its view-all control opens that
        // collection.
        View row = home.recyclerView.getChildAt(3);
        assertTrue(texts(row).startsWith("Premium Looks|"));
        row.findViewById(R.id.ll_home_view_all).performClick();
        settle(1500);
        HomeCollectionsFragment collection = top(main);
        // The toolbar takes the section's title, and the home tab is no longer marked active.
        assertEquals("Premium Looks", ((android.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertFalse(main.navHomeToggle.isActive());
        assertEquals("3,6,", ids(collection.items));
        assertEquals(View.VISIBLE, collection.recyclerView.getVisibility());
        // Of posts 3 and 6, only 6 was favourited, so only the second heart is active.
        assertFalse(collection.recyclerView.getChildAt(0).findViewById(R.id.button_wall_fav).isActivated());
        assertTrue(collection.recyclerView.getChildAt(1).findViewById(R.id.button_wall_fav).isActivated());
        android.graphics.drawable.Drawable portrait = ((android.widget.ImageView) collection.recyclerView.getChildAt(0).findViewById(R.id.iv_wallpaper)).getDrawable(),
                landscape = ((android.widget.ImageView) collection.recyclerView.getChildAt(1).findViewById(R.id.iv_wallpaper)).getDrawable();
        // The first image is taller than wide and the second wider than tall, so each wallpaper
        // keeps its own shape in the list.
        assertTrue(portrait.getIntrinsicHeight() > portrait.getIntrinsicWidth() && landscape.getIntrinsicWidth() > landscape.getIntrinsicHeight());

        collection.recyclerView.getChildAt(1).findViewById(R.id.iv_wallpaper).performClick();
        Intent intent = started(main, WallpaperDetailsActivity.class);
        // Collection taps send pos_type 0 and page 0 with the tapped index, and the shared list
        // holds the collection's items.
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals(0, intent.getIntExtra("pos_type", -1));
        assertEquals(0, intent.getIntExtra("page", -1));
        assertEquals("3,6,", ids(AppConfig.wallpaperList));
    }

    /** A collection opened offline shows the connection error; its retry loads it. */
    @Test
    public void homeCollectionEmptyStates() throws Exception {
        MainActivity main = main();
        LoaderFragment home = top(main);
        offline(true);
        // The third home row's view-all is opened while offline, so the collection starts in its
        // connection-error state.
        home.recyclerView.getChildAt(2).findViewById(R.id.ll_home_view_all).performClick();
        settle(300);
        HomeCollectionsFragment collection = top(main);
        assertTrue(texts(collection.emptyLayout).startsWith(main.getString(R.string.err_internet_not_connected)));
        offline(false);
        click(collection.emptyLayout, main.getString(R.string.try_again));
        settle(1500);
        // Once back online, retry loads posts 1, 2 and 7 and hides the empty layout.
        assertEquals("1,2,7,", ids(collection.items));
        assertEquals(View.GONE, collection.emptyLayout.getVisibility());
    }
}
