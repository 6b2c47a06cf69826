/*
 * Robolectric tests drive the splash and main screens: the splash licence and error dialogs,
 * loading the remote config and its stored offline copy, drawer and bottom-tab navigation, back
 * handling and the exit dialog. saveConfig and restoreConfig wrap every test, copying the public
 * non-final fields of AppConfig and AppConfig.about and writing them back, because the tests
 * change these shared statics. main() builds a MainActivity and keeps its controller, and the
 * other helpers assert on the newest activity, fragment or dialog.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.nailsdesigns.nailartdesigns.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import lantevik.hd.wallpaper.activity.MainActivity;
import lantevik.hd.wallpaper.activity.SplashActivity;

public class ShellTest extends host.HostTest {

    /**
     * Value of each public non-final config field before the test, with static AppConfig fields
     * and AppConfig.about instance fields mixed as keys.
     */
    private final Map<Field, Object> saved = new HashMap<>();

    @Before
    public void saveConfig() throws Exception {
        // A null owner reads AppConfig's static fields and the about object reads
        // AppConfig.About's public fields; final fields are skipped because Field.set on them
        // would throw.
        for (Object owner : new Object[]{null, AppConfig.about}) {
            for (Field f : (owner == null ? AppConfig.class : AppConfig.About.class).getFields()) {
                if (!Modifier.isFinal(f.getModifiers())) saved.put(f, f.get(owner));
            }
        }
    }

    @After
    public void restoreConfig() throws Exception {
        for (Map.Entry<Field, Object> e : saved.entrySet()) {
            // A static field is written with a null receiver, and any other field into the object
            // AppConfig.about holds when the test ends.
            e.getKey().set(Modifier.isStatic(e.getKey().getModifiers()) ? null : AppConfig.about, e.getValue());
        }
    }

    /**
     * Clears the shadow ConnectivityManager's active network, so code asking for one sees no
     * connection for the rest of the test.
     */
    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Fails unless the newest AlertDialog is showing with exactly this title, then returns it so
     * the caller can press its buttons.
     */
    private static AlertDialog alert(String title) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(title, shadowOf(d).getTitle().toString());
        return d;
    }

    /** Opens the drawer from the toolbar's icon and taps the row titled item. */
    private static void drawer(MainActivity main, String item) throws InterruptedException {
        Toolbar bar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which covers its navigation icon button,
        // to open the drawer.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(DrawerLayout.isDrawerOpen(main.navigationView));
        row(main.navigationView, item).performClick();
        settle(300);
        assertFalse(DrawerLayout.isDrawerOpen(main.navigationView));
    }

    /**
     * Depth-first search that checks a view before its children; contentEquals compares styled
     * text by characters, and null means no such row, which the signed-out test relies on for
     * Profile.
     */
    private static TextView row(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = row(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Checks the top fragment's type, the toolbar title, the one active bottom tab and the drawer's checked row. */
    private static void shows(MainActivity main, Class<?> type, String title, int tab, String checked) {
        Fragment top = main.fragmentManager.getFragments().get(main.fragmentManager.getFragments().size() - 1);
        assertEquals(type, top.getClass());
        assertEquals(title, main.getActionBar().getTitle().toString());
        View[] tabs = {main.navHomeToggle, main.navLatestToggle, main.navMostToggle, main.navCategoryToggle, main.navFavouriteToggle};
        // Exactly one tab may be active: with tab 1, Latest must be activated and the other four
        // not, and the message names the failing index.
        for (int i = 0; i < tabs.length; i++) assertEquals("tab " + i, i == tab, tabs[i].isActivated());
        assertTrue(row(main.navigationView, checked).isActivated());
    }

    private ActivityController<MainActivity> controller;

    /**
     * Each call builds a fresh MainActivity through the full setup lifecycle, calls settle(1500)
     * and replaces controller; earlier activities are not destroyed here.
     */
    private MainActivity main() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1500);
        return controller.get();
    }

    private static android.content.Intent started(MainActivity main, String screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next screen main started.
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("lantevik.hd.wallpaper.activity." + screen, next.getComponent().getClassName());
        return next;
    }

    @Test
    public void splashAsksDetailsLicenceRefusesRetryAsksAgainExitCloses() throws Exception {
        // The dialog appears with the progress bar gone; the positive button must bring a new
        // dialog, and the negative one finishes the splash without starting any screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(1500);
        AlertDialog first = alert("Unauthorized access");
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1500);
        AlertDialog second = alert("Unauthorized access");
        assertNotSame(first, second);
        assertFalse(splash.isFinishing());
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(100);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashServerDownAndOfflineShowTheirErrors() throws Exception {
        // With the server stopped the splash reports Server error; once offline, the No internet
        // connection dialog is checked straight after setup with no settle in between.
        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(1500);
        alert("Server error");
        offline();
        Robolectric.buildActivity(SplashActivity.class).setup();
        alert("No internet connection");
    }

    @Test
    public void mainLoadsConfigOnlineSavesItKeepsItWhenTheServerFailsAndReadsItBackOffline() throws Exception {
        // The first activity loads the config from the server; a second one built with the server
        // stopped must leave the stored about row intact.
        MainActivity main = main();
        assertEquals("support@nail-designs.example", AppConfig.about.email);
        assertEquals("admob", AppConfig.adNetwork);
        assertEquals(Boolean.TRUE, AppConfig.isAnimationEnabled);
        server.stop();
        main();
        // Read through the first activity's database handle: one row, with click 3 and isinter 0
        // stored beside the email and author.
        try (Cursor c = main.dataLoader.database.rawQuery("SELECT email, author, click, isinter FROM about", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("support@nail-designs.example", c.getString(0));
            assertEquals("Nail Designs Studio", c.getString(1));
            assertEquals(3, c.getInt(2));
            assertEquals(0, c.getInt(3));
        }
        // These values differ from the stored row, so the offline load below can pass only by
        // reading the row back; isinter 0 must come back as Boolean.FALSE.
        AppConfig.about.email = "";
        AppConfig.interstitialAdInterval = 1;
        AppConfig.isInterstitialAd = true;
        offline();
        main();
        assertEquals("support@nail-designs.example", AppConfig.about.email);
        assertEquals(3, AppConfig.interstitialAdInterval);
        assertEquals(Boolean.FALSE, AppConfig.isInterstitialAd);
    }

    @Test
    public void drawerOpensEachTabAndScreenAndCloses() throws Exception {
        MainActivity main = main();
        // Each drawer row must bring up its fragment, toolbar title, active tab and checked row,
        // and Home returns to the dashboard with an empty back stack.
        shows(main, app.fragments.LoaderFragment.class, "Dashboard", 0, "Home");
        drawer(main, "Latest");
        shows(main, app.wallpaper.home.LatestFragment.class, "Latest", 1, "Latest");
        drawer(main, "Trending");
        shows(main, app.wallpaper.home.SearchFragment.class, "Trending", 2, "Trending");
        drawer(main, "Categories");
        shows(main, app.wallpaper.home.CategoryFragment.class, "Categories", 3, "Categories");
        drawer(main, "Favourite");
        shows(main, app.pages.ViewerPage.class, "Favourite", 4, "Favourite");
        drawer(main, "Home");
        shows(main, app.fragments.LoaderFragment.class, "Dashboard", 0, "Home");
        assertEquals(0, main.fragmentManager.getBackStackEntryCount());
        // Without a session there is no Profile row, and Login starts SignInActivity with from set
        // to app.
        assertNull(row(main.navigationView, "Profile"));
        drawer(main, "Login");
        assertEquals("app", started(main, "SignInActivity").getStringExtra("from"));
        // The activity is paused and resumed, as when coming back from sign-in, before the drawer
        // is used again.
        controller.pause().resume();
        drawer(main, "Live Wallpapers");
        started(main, "GIFActivity");
        drawer(main, "Settings");
        started(main, "SettingActivity");
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerSignedInOpensProfileAndLogsOut() throws Exception {
        // A stored, logged-in session is set up before main() so the drawer offers Profile and
        // Logout.
        session.UserSession user = new session.UserSession(RuntimeEnvironment.getApplication());
        user.setLoginDetails("1", "Demo User", "5550100", "demo@example.com", "Female", "", "", true, "demo1234", "Normal");
        user.setLoggedIn(true);
        MainActivity main = main();
        drawer(main, "Profile");
        started(main, "ProfileActivity");
        // Logout shows a toast, starts SignInActivity with an empty from, clears the session and
        // finishes MainActivity.
        drawer(main, "Logout");
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        assertEquals("", started(main, "SignInActivity").getStringExtra("from"));
        assertFalse(user.isLoggedIn());
        assertTrue(main.isFinishing());
    }

    @Test
    public void bottomTabsSwitchBackRestoresHomeAndRootBackAsksToExit() throws Exception {
        MainActivity main = main();
        Fragment home = main.fragmentManager.getFragments().get(0);
        // Tapping Home while home is shown must leave the home fragment as the only one.
        main.findViewById(R.id.tv_nav_home).performClick();
        settle(300);
        assertEquals(java.util.List.of(home), main.fragmentManager.getFragments());
        main.findViewById(R.id.tv_nav_latest).performClick();
        settle(300);
        shows(main, app.wallpaper.home.LatestFragment.class, "Latest", 1, "Home");
        main.findViewById(R.id.tv_nav_favourite).performClick();
        settle(300);
        shows(main, app.pages.ViewerPage.class, "Favourite", 4, "Home");
        main.findViewById(R.id.tv_nav_most).performClick();
        settle(300);
        main.findViewById(R.id.tv_nav_category).performClick();
        settle(300);
        shows(main, app.wallpaper.home.CategoryFragment.class, "Categories", 3, "Home");
        // After four tab switches the back stack holds one entry, and the drawer's checked row has
        // stayed on Home.
        assertEquals(1, main.fragmentManager.getBackStackEntryCount());
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        // With the drawer open, back only closes it and leaves the back stack alone; the next back
        // returns to the dashboard.
        main.onBackPressed();
        assertFalse(DrawerLayout.isDrawerOpen(main.navigationView));
        assertEquals(1, main.fragmentManager.getBackStackEntryCount());
        main.onBackPressed();
        settle(300);
        shows(main, app.fragments.LoaderFragment.class, "Dashboard", 0, "Home");
        assertEquals(0, main.fragmentManager.getBackStackEntryCount());
        ViewGroup shown = main.findViewById(R.id.fragment);
        // The container must hold only the home view, and that view must be visible again.
        assertEquals(1, shown.getChildCount());
        assertEquals(View.VISIBLE, shown.getChildAt(0).getVisibility());
        // Back at the root opens the exit dialog each time; Cancel and the close icon dismiss it
        // with the activity alive, and only tv_do_exit finishes it.
        for (int id : new int[]{R.id.tv_cancel, R.id.iv_close, R.id.tv_do_exit}) {
            main.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            assertTrue(exit.isShowing());
            exit.findViewById(id).performClick();
            assertFalse(exit.isShowing());
            assertEquals(id == R.id.tv_do_exit, main.isFinishing());
        }
    }
}
