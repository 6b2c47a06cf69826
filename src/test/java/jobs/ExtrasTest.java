/*
 * Tests the settings, web, subscription, ad and message screens by building each activity with
 * Robolectric. Some tests use the stub server through HostTest, and the billing flow uses the test
 * BillingClient's product and purchase setters. restore resets the billing setup, every AppConfig
 * ad and subscription field these tests change, and the three interstitial holders, so static
 * state never leaks between tests. The small static helpers read theme colours, drawable resource
 * ids, started intents and toolbar navigation, and write cache files of a chosen size.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.config.AppConfig;
import billing.BillingClient;
import host.HostTest;
import items.WallpaperItem;
import lantevik.hd.wallpaper.activity.*;
import session.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExtrasTest extends HostTest {

    @After
    public void restore() {
        // Calling setProducts with no products empties the store list. This makes the no-plans
        // test see the error path unless a test sets products itself.
        BillingClient.setProducts();
        BillingClient.setPurchase(null);
        AppConfig.isSubscribed = false;
        AppConfig.wallpaperList.clear();
        // Chained assignment sets all four strings to "". The interval assignments set both
        // intervals to 1, and the count assignments set both counts to 0.
        AppConfig.adNetwork = AppConfig.adImageUrl = AppConfig.customAdsUrl = AppConfig.WEBSITE_URL = "";
        AppConfig.isBannerAd = AppConfig.isInterstitialAd = AppConfig.isCustomAds = false;
        AppConfig.interstitialAdInterval = AppConfig.customAdsInterval = 1;
        AppConfig.interstitialAdCount = AppConfig.customAdsCount = 0;
        admobads.AdmobInterstitial.interstitialAd = null;
        applovinads.ApplovinInterstitial.interstitialAd = null;
        startappads.StartAppInterstitial.interstitialAd = null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static int background(android.content.Context context) {
        TypedValue value = new TypedValue();
        // Resolves the theme's colorBackground, following references, and returns its colour, so
        // two themes can be compared by the colour they produce.
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    static int resId(android.graphics.drawable.Drawable drawable) {
        // Robolectric's shadow keeps the resource id that each drawable was inflated from, which
        // lets the tests compare images by resource.
        return shadowOf(drawable).getCreatedFromResId();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void navigateUp(Activity activity) {
        android.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar; here that is the navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    static void write(File folder, String name, int bytes) throws Exception {
        folder.mkdirs();
        // Writes a file of the given number of zero bytes, creating the folder first, so the cache
        // size is known exactly.
        Files.write(new File(folder, name).toPath(), new byte[bytes]);
    }

    // Job 20: themes, cache size and clearing, the rows and back.
    @Test
    public void settingsThemesCacheRowsAndBack() throws Exception {
        // 1024 + 512 = 1536 bytes across the two caches, and 1536 / 1024 shows as "1.5 kB".
        write(app().getCacheDir(), "a", 1024);
        write(new File(app().getExternalCacheDir(), "img"), "b", 512);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity screen = controller.get();
        assertEquals("1.5 kB", screen.cacheSizeView.getText().toString());
        assertEquals(R.drawable.classic, resId(screen.darkModeImage.getDrawable()));

        int[][] themes = {{R.id.tv_dark, 1, R.style.AppTheme_Dark, R.drawable.dark},
                {R.id.tv_dark_grey, 2, R.style.AppTheme_DarkGrey, R.drawable.dark_grey},
                {R.id.tv_dark_blue, 3, R.style.AppTheme_DarkBlue, R.drawable.dark_blue},
                {R.id.tv_classic, 0, R.style.AppTheme, R.drawable.classic}};
        // Each row holds a button id, the expected theme page, the expected style and the preview
        // image. Every click recreates the activity, so the loop idles the looper, checks that the
        // instance changed, and reads the new one. Classic comes last, so the loop ends back at
        // the starting theme.
        for (int[] theme : themes) {
            screen.findViewById(theme[0]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNotSame(screen, controller.get());
            screen = controller.get();
            assertEquals(theme[1], screen.themeEngine.getThemePage());
            assertEquals(theme[1] != 0, screen.themeEngine.getIsThemeMode());
            assertEquals(background(new ContextThemeWrapper(app(), theme[2])), background(screen));
            TextView chosen = screen.findViewById(theme[0]);
            assertEquals(R.drawable.btn_accent, resId(chosen.getBackground()));
            assertEquals(0xFFFFFFFF, chosen.getCurrentTextColor());
            for (TextView other : new TextView[]{screen.classicView, screen.darkView, screen.darkGreyView, screen.darkBlueView}) {
                if (other != chosen) {
                    assertEquals(R.drawable.btn_border_bg, resId(other.getBackground()));
                }
            }
            assertEquals(theme[3], resId(screen.darkModeImage.getDrawable()));
        }

        // Clearing shows a dialog that closes once the work is done. It also removes the img
        // subfolder, leaving both cache folders empty.
        screen.findViewById(R.id.ll_cache).performClick();
        assertTrue(screen.cacheDialog.isShowing());
        settle(500);
        assertEquals("0 Bytes", screen.cacheSizeView.getText().toString());
        assertFalse(screen.cacheDialog.isShowing());
        assertEquals(0, app().getCacheDir().list().length);
        assertEquals(0, app().getExternalCacheDir().list().length);

        screen.findViewById(R.id.ll_notifications).performClick();
        assertEquals(NotificationActivity.class.getName(), next(screen).getComponent().getClassName());
        screen.findViewById(R.id.ll_about).performClick();
        assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        int[][] pages = {{R.id.ll_privacy, R.string.privacy_policy}, {R.id.ll_terms, R.string.terms_and_conditions},
                {R.id.ll_privacy_data, R.string.privacy_data}};
        String[] files = {"privacy_policy.php", "terms.php", "privacy_data.php"};
        // Each row opens the web screen with a URL ending in its page's file name and the matching
        // title.
        for (int i = 0; i < pages.length; i++) {
            screen.findViewById(pages[i][0]).performClick();
            Intent web = next(screen);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("web_url").endsWith("/" + files[i]));
            assertEquals(screen.getString(pages[i][1]), web.getStringExtra("page_title"));
        }
        // Up goes back to the main screen and finishes settings.
        navigateUp(screen);
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    // The cache size adds both cache folders with their subfolders, in steps of 1024.
    @Test
    public void settingsCacheSizeCountsSubfoldersInSteps() throws Exception {
        // Files nested in subfolders count too: 1000 + 23 = 1023 bytes stays below one step of
        // 1024 and shows as "1,023 Bytes".
        write(new File(app().getCacheDir(), "a/b"), "c", 1000);
        write(app().getExternalCacheDir(), "d", 23);
        assertEquals("1,023 Bytes", Robolectric.buildActivity(SettingActivity.class).setup().get().cacheSizeView.getText().toString());
        // 3 << 19 = 1,572,864 bytes. Added to the 1023 already there, that is 1,573,887 bytes,
        // which shows as "1.5 MB" after two divisions by 1024.
        write(app().getCacheDir(), "e", 3 << 19);
        assertEquals("1.5 MB", Robolectric.buildActivity(SettingActivity.class).setup().get().cacheSizeView.getText().toString());
    }

    // Job 21: the web page shows its title and loads its URL; links stay in the view.
    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        Intent intent = new Intent(app(), WebActivity.class).putExtra("web_url", server.base + "/images/ad_banner.png")
                .putExtra("page_title", "Terms");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Terms", ((android.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        WebView web = screen.findViewById(R.id.webView);
        assertEquals(server.base + "/images/ad_banner.png", shadowOf(web).getLastLoadedUrl());
        // Returning true means the page handles the link itself, and the link is loaded into the
        // same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/next"));
        assertEquals("https://example.com/next", shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = screen.findViewById(R.id.pb_web);
        // The bar is hidden at 100 and shown again with the new value below it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        navigateUp(screen);
        assertTrue(screen.isFinishing());
    }

    static String subscribed() throws Exception {
        // Asks app_details about user "1" and returns its is_subscribed value as text, showing
        // what the server recorded.
        String json = network.HttpUtils.fetchResponse(new app.wallpaper.helper.WallpaperHelper(app()).buildRequest("app_details", 0,
                "", "", "", "", "1", "", "", "", "", "", "", "", null));
        return new org.json.JSONObject(json).getJSONArray("LANTEVIK_APP").getJSONObject(0).getString("is_subscribed");
    }

    static int premiumBadge() {
        AppConfig.wallpaperList.clear();
        // Replaces the shared list with one item and opens details without an intent, so the
        // screen shows that item. The screen is closed once the premium badge's visibility is
        // read.
        AppConfig.wallpaperList.add(new WallpaperItem("3", "Glitter", server.base + "/images/wp_blue.png", "5", "1", "4", true, false, "Portrait", "Blue"));
        ActivityController<WallpaperDetailsActivity> details = Robolectric.buildActivity(WallpaperDetailsActivity.class).setup();
        int visibility = details.get().findViewById(R.id.iv_premium).getVisibility();
        details.close();
        return visibility;
    }

    // Job 22: plans list, selection, unpaid subscribe refused, a set purchase recorded and unlocking.
    @Test
    public void subscriptionListsSelectsRefusesUnpaidAndRecordsPurchase() throws Exception {
        new UserSession(app()).setLoginDetails("1", "Demo User", "5550100", "demo@example.com", "Female", "", "", false, "demo1234", "Normal");
        new UserSession(app()).setLoggedIn(true);
        // Two plans are given, so the list shows two rows. The trial text follows the selected
        // plan: 3 days for the first row, which is selected at start, and 7 days once the second
        // row is picked.
        BillingClient.setProducts(new BillingClient.Product("monthly", "Monthly", "4.99", "USD", "30", "3", "Days"),
                new BillingClient.Product("yearly", "Yearly", "39.99", "USD", "365", "7", "Days"));
        BillingSubscribeActivity screen = Robolectric.buildActivity(BillingSubscribeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_billing_plans);
        assertEquals(View.VISIBLE, screen.contentView.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Yearly", ((TextView) row.findViewById(R.id.textPackName)).getText().toString());
        assertEquals("39.99", ((TextView) row.findViewById(R.id.textPrice)).getText().toString());
        assertEquals("For 365 Days", ((TextView) row.findViewById(R.id.textDay)).getText().toString());
        assertEquals("Try for 3 Days", screen.trialText.getText().toString());

        row.findViewById(R.id.lytPlan).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, screen.selectedPosition);
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.radioButton)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.radioButton)).isChecked());
        assertEquals("Try for 7 Days", screen.trialText.getText().toString());

        // With no purchase set, subscribing only shows the unavailable toast. The local flag, the
        // server's record and the premium badge all stay unchanged. The assertNotEquals passes
        // whether the flag is false or null.
        screen.findViewById(R.id.tv_billing_subscribe).performClick();
        assertEquals("Billing is unavailable at the moment.", ShadowToast.getTextOfLatestToast());
        assertNotEquals(Boolean.TRUE, AppConfig.isSubscribed);
        assertEquals("false", subscribed());
        assertEquals(View.VISIBLE, premiumBadge());

        // Once a purchase of "yearly" is set, subscribing records it: the flag becomes TRUE, the
        // server answers "true" and premium items lose their badge.
        BillingClient.setPurchase("yearly");
        screen.findViewById(R.id.tv_billing_subscribe).performClick();
        settle(1500);
        assertEquals("Subscription activated", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.TRUE, AppConfig.isSubscribed);
        assertEquals("true", subscribed());
        assertEquals(View.GONE, premiumBadge());
    }

    // Without plans from the store the screen shows its error and the billing toast, and lists nothing.
    @Test
    public void subscriptionWithoutStorePlansShowsError() {
        // restore has emptied the products, so the screen shows its error view, lists no plans and
        // raises the billing toast.
        BillingSubscribeActivity screen = Robolectric.buildActivity(BillingSubscribeActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.errorView.getVisibility());
        assertEquals(View.GONE, screen.contentView.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(0, screen.planAdapter.getItemCount());
        assertEquals("Billing is unavailable at the moment.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the first grid cell and returns the one intent that tap started.
     */
    static Intent tapFirstWallpaper(PostIDActivity grid) {
        grid.recyclerView.getChildAt(0).findViewById(R.id.iv_wallpaper).performClick();
        return next(grid);
    }

    // Job 23: every ad network adds its banner and lets gated actions go on; custom ads every Nth action.
    @Test
    public void adsBannersGatedActionsAndCustomAds() throws Exception {
        String[] networks = {"admob", "facebook", "startapp", "iron", "applovins"};
        Class<?>[] banners = {com.google.android.gms.ads.AdView.class, com.google.android.gms.ads.AdView.class,
                com.startapp.sdk.ads.banner.Banner.class, com.ironsource.mediationsdk.IronSourceBannerLayout.class,
                com.applovin.mediation.ads.MaxAdView.class};
        AppConfig.isBannerAd = AppConfig.isInterstitialAd = true;
        // screens.get(i % 3) cycles the screens, so the five names fall on ForgotPassword,
        // Notification, Profile, ForgotPassword and Notification in turn. The first two names both
        // expect the same AdView class.
        List<Class<? extends Activity>> screens = List.of(ForgotPasswordActivity.class, NotificationActivity.class, ProfileActivity.class);
        Intent category = new Intent(app(), PostIDActivity.class).putExtra("id", "1").putExtra("name", "Floral");
        for (int i = 0; i < networks.length; i++) {
            AppConfig.adNetwork = networks[i];
            Activity screen = Robolectric.buildActivity(screens.get(i % 3)).setup().get();
            shadowOf(screen).clearNextStartedActivities();
            LinearLayout adView = screen.findViewById(R.id.ll_adView);
            // Passing the network name as the message names the failing network. Each screen must
            // hold exactly one banner, and it must be of that network's class.
            assertEquals(networks[i], 1, adView.getChildCount());
            assertTrue(networks[i], banners[i].isInstance(adView.getChildAt(0)));
            PostIDActivity grid = Robolectric.buildActivity(PostIDActivity.class, category).setup().get();
            settle(1000);
            // Interstitials are on with an interval of 1, so both taps pass the ad gate. Since no
            // interstitial is loaded, each tap still opens details.
            for (int tap = 0; tap < 2; tap++) {
                assertEquals(networks[i], WallpaperDetailsActivity.class.getName(), tapFirstWallpaper(grid).getComponent().getClassName());
            }
        }

        AppConfig.isBannerAd = false;
        LinearLayout none = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get().findViewById(R.id.ll_adView);
        assertEquals(0, none.getChildCount());

        AppConfig.isCustomAds = true;
        AppConfig.customAdsInterval = 3;
        AppConfig.adImageUrl = server.base + "/images/ad_banner.png";
        AppConfig.customAdsUrl = "ads.example.com/offer";
        PostIDActivity grid = Robolectric.buildActivity(PostIDActivity.class, category).setup().get();
        settle(1000);
        // With an interval of 3 and a count starting at 0, only the third tap opens the custom ad
        // instead of details. The assertNull after each tap checks that exactly one screen was
        // started.
        for (Class<?> screen : List.of(WallpaperDetailsActivity.class, WallpaperDetailsActivity.class, CustomAdsActivity.class,
                WallpaperDetailsActivity.class)) {
            assertEquals(screen.getName(), tapFirstWallpaper(grid).getComponent().getClassName());
            assertNull(next(grid));
        }

        CustomAdsActivity ad = Robolectric.buildActivity(CustomAdsActivity.class).setup().get();
        settle(1500);
        assertEquals(View.GONE, ad.pb_ads.getVisibility());
        assertNotNull(((android.widget.ImageView) ad.findViewById(R.id.iv_ads)).getDrawable());
        ad.findViewById(R.id.iv_ads).performClick();
        Intent open = next(ad);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://ads.example.com/offer", open.getDataString());
        AppConfig.customAdsUrl = "https://ads.example.com/offer";
        ad.findViewById(R.id.iv_ads).performClick();
        assertEquals("https://ads.example.com/offer", next(ad).getDataString());
        ad.findViewById(R.id.iv_ads_close).performClick();
        assertTrue(ad.isFinishing());
    }

    // Job 24: the message screen for each "from" value.
    @Test
    public void messageScreenForEachFrom() {
        String[] froms = {"developer", "maintenance", "vpn"};
        int[][] texts = {{R.string.developer_title, R.string.developer_msg}, {R.string.maintenance_title, R.string.maintenance_msg},
                {R.string.vpn_title, R.string.vpn_msg}};
        // Each "from" value shows its own title and message. The vpn dialog is closed with its
        // close icon and the others with done; either way the activity finishes.
        for (int i = 0; i < froms.length; i++) {
            DialogActivity screen = Robolectric.buildActivity(DialogActivity.class,
                    new Intent(app(), DialogActivity.class).putExtra("from", froms[i])).setup().get();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(app().getString(texts[i][0]), ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
            assertEquals(app().getString(texts[i][1]), ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
            dialog.findViewById(i == 2 ? R.id.iv_dialog_close : R.id.tv_dialog_done).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(screen.isFinishing());
        }

        // For "upgrade", the button reads "Update" and opens WEBSITE_URL before the dialog closes
        // and the activity finishes.
        AppConfig.WEBSITE_URL = "https://store.example.com/app";
        DialogActivity upgrade = Robolectric.buildActivity(DialogActivity.class,
                new Intent(app(), DialogActivity.class).putExtra("from", "upgrade")).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update available", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        TextView button = dialog.findViewById(R.id.tv_dialog_done);
        assertEquals("Update", button.getText().toString());
        button.performClick();
        Intent website = next(upgrade);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://store.example.com/app", website.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(upgrade.isFinishing());

        // A value with no dialog of its own goes to the main screen with FLAG_ACTIVITY_CLEAR_TOP
        // set and finishes. The mask checks only that bit, whatever other flags are set.
        DialogActivity other = Robolectric.buildActivity(DialogActivity.class,
                new Intent(app(), DialogActivity.class).putExtra("from", "news")).setup().get();
        Intent main = next(other);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(other.isFinishing());
    }
}
