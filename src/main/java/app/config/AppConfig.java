package app.config;

import android.net.Uri;

import java.util.ArrayList;

import items.WallpaperItem;
import models.ColorItem;

/**
 * App-wide settings and shared lists. ConfigLoadTask fills the settings from app_details, and
 * DataLoader restores the saved part of them when there is no network. The defaults keep every ad
 * off.
 */
public final class AppConfig {

    /** Base address every request is posted to; set from R.string.api_url by WallpaperHelper */
    public static String API_URL;
    public static String WEBSITE_URL = "";

    public static String adNetwork = "";
    public static String adPublisherId = "";
    public static String startAppId = "";
    public static String ironSourceKey = "";
    public static String bannerAdId = "";
    public static String interstitialAdId = "";
    public static String nativeAdId = "";
    public static String adImageUrl = "";
    public static String customAdsUrl = "";

    public static Boolean isBannerAd = false;
    public static Boolean isInterstitialAd = false;
    public static Boolean isNativeAd = false;
    public static Boolean isAdFree = false;
    public static Boolean isCustomAds = false;
    public static Boolean hideFavorite = false;
    public static Boolean isColumnCountEnabled = false;
    public static Boolean isColorsEnabled = false;
    public static Boolean isAnimationEnabled = false;
    public static Boolean googleLoginStatus = false;
    public static Boolean isSubscribed = false;
    /** Set when the profile changed, so ProfileActivity reloads it once */
    public static Boolean isProfile = false;
    public static Boolean enabled = false;
    public static Boolean configFlag = false;

    public static int columnCount = 2;
    // The counters are taken modulo the intervals, so an interval must stay at least 1.
    public static int customAdsCount;
    public static int customAdsInterval = 1;
    public static int interstitialAdCount;
    public static int interstitialAdInterval = 1;

    public static final ArrayList<WallpaperItem> wallpaperList = new ArrayList<>();
    public static final ArrayList<WallpaperItem> gifList = new ArrayList<>();
    public static final ArrayList<ColorItem> colorList = new ArrayList<>();

    /** The file SetWallpaperActivity crops */
    public static Uri imageUri;

    public static final About about = new About();

    public static final class About {
        public String email = "", author = "", contact = "", website = "", description = "", developed = "";
    }
}
