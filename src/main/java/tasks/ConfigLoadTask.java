package tasks;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.AppConfig;
import app.handler.ResultHandler;
import app.wallpaper.helper.WallpaperHelper;
import network.HttpUtils;
import session.UserSession;

/**
 * Loads app_details into AppConfig, then hands the result to the ResultHandler (kind 17), which
 * saves it for offline starts and loads the ads. The last array entry wins.
 */
public final class ConfigLoadTask extends AsyncTask<String, Long, String> {

    public final Context context;
    public final ResultHandler handler;

    public String message = "0";
    public String status = "";

    public ConfigLoadTask(Context context, ResultHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void onPreExecute() {
        handler.onStart();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            String json = HttpUtils.fetchResponse(new WallpaperHelper(context).buildRequest("app_details", 0, "", "", "", "",
                    new UserSession(context).getUserId(), "", "", "", "", "", "", "", null));
            JSONArray jArray = new JSONObject(json).getJSONArray("LANTEVIK_APP");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject oj = jArray.getJSONObject(i);
                message = oj.getString("success");
                status = oj.getString("MSG");
                AppConfig.about.email = oj.getString("email");
                AppConfig.about.author = oj.getString("author");
                AppConfig.about.contact = oj.getString("contact");
                AppConfig.about.website = oj.getString("website");
                AppConfig.about.description = oj.getString("description");
                AppConfig.about.developed = oj.getString("developed");
                AppConfig.adNetwork = oj.getString("ad_network");
                AppConfig.adPublisherId = oj.getString("ad_pub");
                AppConfig.startAppId = oj.getString("start_app_id");
                AppConfig.ironSourceKey = oj.getString("iron_app_id");
                AppConfig.bannerAdId = oj.getString("ad_banner");
                AppConfig.interstitialAdId = oj.getString("ad_inter");
                AppConfig.nativeAdId = oj.getString("ad_native");
                AppConfig.isBannerAd = oj.getBoolean("isbanner");
                AppConfig.isInterstitialAd = oj.getBoolean("isinter");
                AppConfig.isNativeAd = oj.getBoolean("isNative");
                AppConfig.interstitialAdInterval = oj.getInt("click");
                AppConfig.isCustomAds = oj.getBoolean("custom_ads");
                AppConfig.adImageUrl = oj.getString("custom_ads_img");
                AppConfig.customAdsUrl = oj.getString("custom_ads_url");
                AppConfig.customAdsInterval = oj.getInt("custom_ads_click");
                AppConfig.hideFavorite = oj.getBoolean("hide_favorite");
                AppConfig.isColumnCountEnabled = oj.getBoolean("column_count_enabled");
                AppConfig.columnCount = oj.getInt("column_count");
                AppConfig.isColorsEnabled = oj.getBoolean("colors_enabled");
                AppConfig.isAnimationEnabled = oj.getBoolean("animation_enabled");
                AppConfig.googleLoginStatus = oj.getBoolean("google_login");
                AppConfig.WEBSITE_URL = oj.getString("website_url");
                AppConfig.isSubscribed = oj.getBoolean("is_subscribed");
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /** onEnd gets the transport result, then the server's "success" and "MSG" */
    @Override
    public final void onPostExecute(String result) {
        handler.onEnd(result, message, status);
        super.onPostExecute(result);
    }
}
