/*
 * Opens or creates the private database file on construction and makes sure the about table
 * exists, so loadOffline can run on a fresh install without a failure. loadOffline copies the
 * first stored row into static AppConfig fields.
 */
package helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.config.AppConfig;

/**
 * The app's SQLite store. Table "about" keeps one row with the config that ResultHandler kind 17
 * saved last, so a start without network still has it.
 */
public class DataLoader {

    public final SQLiteDatabase database;

    public DataLoader(Context context) {
        database = context.openOrCreateDatabase("app_data.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets every construction run this; an existing table keeps its rows and
        // columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS about (email TEXT, author TEXT, contact TEXT, website TEXT,"
                + " description TEXT, developed TEXT, ad_pub TEXT, start_app_id TEXT, iron_app_id TEXT,"
                + " wortise_app_id TEXT, ad_banner TEXT, ad_inter TEXT, ad_native TEXT, isbanner INTEGER,"
                + " isinter INTEGER, isNative INTEGER, click INTEGER, islanguage TEXT)");
    }

    /** Copies the saved row into AppConfig; with no row saved yet the defaults stay */
    public void loadOffline() {
        // The cursor indices below follow this column order, so adding or moving a column means
        // renumbering every get call.
        Cursor cursor = database.rawQuery("SELECT email, author, contact, website, description, developed, ad_pub,"
                + " start_app_id, iron_app_id, ad_banner, ad_inter, ad_native, isbanner, isinter, isNative, click FROM about", null);
        // An empty table makes moveToFirst return false, and only the first row is ever read.
        if (cursor.moveToFirst()) {
            AppConfig.about.email = cursor.getString(0);
            AppConfig.about.author = cursor.getString(1);
            AppConfig.about.contact = cursor.getString(2);
            AppConfig.about.website = cursor.getString(3);
            AppConfig.about.description = cursor.getString(4);
            AppConfig.about.developed = cursor.getString(5);
            AppConfig.adPublisherId = cursor.getString(6);
            AppConfig.startAppId = cursor.getString(7);
            AppConfig.ironSourceKey = cursor.getString(8);
            AppConfig.bannerAdId = cursor.getString(9);
            AppConfig.interstitialAdId = cursor.getString(10);
            AppConfig.nativeAdId = cursor.getString(11);
            // Flags are stored as integers and only 1 turns them on, so 0 or 2 both give false.
            AppConfig.isBannerAd = cursor.getInt(12) == 1;
            AppConfig.isInterstitialAd = cursor.getInt(13) == 1;
            AppConfig.isNativeAd = cursor.getInt(14) == 1;
            // The click column becomes the interstitial interval.
            AppConfig.interstitialAdInterval = cursor.getInt(15);
        }
        cursor.close();
    }
}
