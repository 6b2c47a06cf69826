/*
 * Stores the app's account, login, display and advertising settings in one private
 * SharedPreferences file and reads them back. Account fields and ad identifiers go through the
 * ResultHandler's encrypt before being written and through its decrypt when read. Flags, numbers,
 * the colour string and the ad network name are stored as given. Every setter stages its values on
 * the single shared editor and ends with apply(). The two loaders, getUserDetails and
 * getAdDetails, put what they read into static fields of Callback instead of returning it, so they
 * must run before other code reads those Callback values.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

import app.handler.ResultHandler;

import lantevik.hd.wallpaper.callback.Callback;
import lantevik.hd.wallpaper.item.ItemUser;

public class UserSession {

    /**
     * Name of the preferences file; every key below is stored in it.
     */
    private static final String TAG_SHARED          = "setting_app";
    private static final String TAG_UID             = "uid";
    private static final String TAG_USERNAME        = "name";
    private static final String TAG_MOBILE          = "mobile";
    private static final String TAG_EMAIL           = "email";
    private static final String TAG_GENDER          = "gender";
    private static final String TAG_IMAGES          = "profile";
    private static final String TAG_AUTH_ID         = "auth_id";
    private static final String TAG_REMEMBER        = "rem";
    private static final String TAG_PASSWORD        = "pass";
    private static final String TAG_LOGIN_TYPE      = "loginType";
    private static final String TAG_NIGHT_MODE      = "night_mode";
    private static final String TAG_COLOR           = "my_color";
    private static final String TAG_TOOLBAR_COLOR   = "toolbar_color";
    private static final String SHARED_PREF_AUTOLOGIN = "autologin";
    private static final String TAG_FIRST_OPEN      = "first_open";
    private static final String TAG_LOGGED_IN       = "logged_in";
    private static final String TAG_GUEST           = "guest";

    private static final String TAG_AD_NETWORK       = "ad_network";
    /**
     * Reads and writes both use this constant, so the stored key includes its trailing space;
     * changing the literal alone would leave earlier saved values under the old key.
     */
    private static final String TAG_PUBLISHER_ID     = "publisher_id ";
    private static final String TAG_STARTAPP_ID      = "startapp_id";
    private static final String TAG_UNITY_ID         = "unity_id";
    private static final String TAG_IRON_ID          = "iron_id";

    private static final String TAG_AD_IS_BANNER     = "isbanner";
    private static final String TAG_AD_IS_INTER      = "isinter";
    private static final String TAG_AD_IS_NATIVE     = "isnative";

    private static final String TAG_AD_ID_BANNER     = "id_banner";
    private static final String TAG_AD_ID_INTER      = "id_inter";
    private static final String TAG_AD_ID_NATIVE     = "id_native";

    private static final String TAG_AD_INTER_POS     = "inter_pos";
    private static final String TAG_AD_NATIVE_POS    = "native_pos";


    public final ResultHandler encryptData;
    public final SharedPreferences sharedPref;
    /**
     * Created once and reused by every setter. Anything put on it stays staged until some method
     * calls apply(), which updates the in-memory preferences at once and writes to disk
     * asynchronously, so a following get on sharedPref already sees the new value.
     */
    public final SharedPreferences.Editor editor;
    // Progress dialog and its activity, read only by ResultHandler's default branch.
    public Object helper, host;

    /**
     * The ResultHandler is built from the same context, and the file is opened in MODE_PRIVATE.
     */
    public UserSession(Context context) {
        encryptData = new ResultHandler(context);
        sharedPref  = context.getSharedPreferences(TAG_SHARED, Context.MODE_PRIVATE);
        editor      = sharedPref.edit();
    }

    public void setIsFirst(Boolean isFirst){
        editor.putBoolean(TAG_FIRST_OPEN, isFirst);
        editor.apply();
    }
    /**
     * Defaults to true, so this reports a first open until setIsFirst(false) has been stored.
     */
    public Boolean getIsFirst(){
        return sharedPref.getBoolean(TAG_FIRST_OPEN, true);
    }

    /**
     * Rewrites only the profile fields, leaving the remember flag, password and login type as they
     * were. Spaces in the profile image path are replaced first, e.g. "a b.jpg" is stored as
     * "a%20b.jpg". If getProfileImages() returns null, replace throws NullPointerException before
     * apply(), and the values already put stay staged on the shared editor until the next setter
     * applies them.
     */
    public void setLoginDetailsUpdate(ItemUser itemUser){
        editor.putString(TAG_UID, encryptData.encrypt(itemUser.getId()));
        editor.putString(TAG_USERNAME, encryptData.encrypt(itemUser.getName()));
        editor.putString(TAG_MOBILE, encryptData.encrypt(itemUser.getMobile()));
        editor.putString(TAG_EMAIL, encryptData.encrypt(itemUser.getEmail()));
        editor.putString(TAG_GENDER, encryptData.encrypt(itemUser.getGender()));
        editor.putString(TAG_AUTH_ID, encryptData.encrypt(itemUser.getAuthID()));
        editor.putString(TAG_IMAGES, encryptData.encrypt(itemUser.getProfileImages().replace(" ", "%20")));
        editor.apply();
    }

    /**
     * Full login save: the same profile fields as setLoginDetailsUpdate plus the remember flag,
     * password and login type. Every value except the boolean flag goes through encrypt. The same
     * null-image case as above applies here.
     */
    public void setLoginDetails(ItemUser itemUser, Boolean rem, String pass, String loginType){
        editor.putBoolean(TAG_REMEMBER, rem);
        editor.putString(TAG_UID, encryptData.encrypt(itemUser.getId()));
        editor.putString(TAG_USERNAME, encryptData.encrypt(itemUser.getName()));
        editor.putString(TAG_MOBILE, encryptData.encrypt(itemUser.getMobile()));
        editor.putString(TAG_EMAIL, encryptData.encrypt(itemUser.getEmail()));
        editor.putString(TAG_GENDER, encryptData.encrypt(itemUser.getGender()));
        editor.putBoolean(TAG_REMEMBER, rem);
        editor.putString(TAG_PASSWORD, encryptData.encrypt(pass));
        editor.putString(TAG_LOGIN_TYPE, encryptData.encrypt(loginType));
        editor.putString(TAG_AUTH_ID, encryptData.encrypt(itemUser.getAuthID()));
        editor.putString(TAG_IMAGES, encryptData.encrypt(itemUser.getProfileImages().replace(" ", "%20")));
        editor.apply();
    }
    /**
     * Stores the flag and, whatever its value, overwrites the saved password with an empty string.
     */
    public void setRemember(Boolean rem){
        editor.putBoolean(TAG_REMEMBER, rem);
        editor.putString(TAG_PASSWORD, "");
        editor.apply();
    }
    public Boolean isRemember(){
        return sharedPref.getBoolean(TAG_REMEMBER, false);
    }
    
    /**
     * Rebuilds Callback.itemUser from storage. The constructor takes email before mobile, and the
     * password is not part of the rebuilt user. A key that was never written is read as the given
     * default before being passed to decrypt.
     */
    public void getUserDetails(){
        Callback.itemUser = new ItemUser(
                encryptData.decrypt(sharedPref.getString(TAG_UID, "")),
                encryptData.decrypt(sharedPref.getString(TAG_USERNAME, "")),
                encryptData.decrypt(sharedPref.getString(TAG_EMAIL, "")),
                encryptData.decrypt(sharedPref.getString(TAG_MOBILE, "")),
                encryptData.decrypt(sharedPref.getString(TAG_GENDER, "")),
                encryptData.decrypt(sharedPref.getString(TAG_AUTH_ID, "")),
                encryptData.decrypt(sharedPref.getString(TAG_LOGIN_TYPE, "")),
                encryptData.decrypt(sharedPref.getString(TAG_IMAGES, ""))
        );
    }

    public String getEmail(){
        return  encryptData.decrypt(sharedPref.getString(TAG_EMAIL, ""));
    }
    public String getPassword(){
        return  encryptData.decrypt(sharedPref.getString(TAG_PASSWORD, ""));
    }
    public String getLoginType(){
        return  encryptData.decrypt(sharedPref.getString(TAG_LOGIN_TYPE, ""));
    }
    public String getAuthID() {
        return encryptData.decrypt(sharedPref.getString(TAG_AUTH_ID, ""));
    }
    
    public String getUserImages(){
        return encryptData.decrypt(sharedPref.getString(TAG_IMAGES, ""));
    }

    /**
     * False until setIsAutoLogin(true) has been stored.
     */
    public Boolean getIsAutoLogin(){
        return sharedPref.getBoolean(SHARED_PREF_AUTOLOGIN, false);
    }
    public void setIsAutoLogin(Boolean autoLogin){
        editor.putBoolean(SHARED_PREF_AUTOLOGIN, autoLogin);
        editor.apply();
    }

    public Boolean getDarkMode(){
        return  sharedPref.getBoolean(TAG_NIGHT_MODE, false);
    }
    public void setDarkMode(Boolean darkMode){
        editor.putBoolean(TAG_NIGHT_MODE, darkMode);
        editor.apply();
    }
    private static final String My_Theme = "my_theme";
    /**
     * Theme mode as a plain int, 0 when never set; this class gives the number no meaning.
     */
    public int getModeTheme(){
        return  sharedPref.getInt(My_Theme, 0);
    }
    public void setModeTheme(int modeTheme){
        editor.putInt(My_Theme, modeTheme);
        editor.apply();
    }

    public Boolean isToolbarColor(){
        return  sharedPref.getBoolean(TAG_TOOLBAR_COLOR, false);
    }
    public void setToolbarColor(Boolean isColor){
        editor.putBoolean(TAG_TOOLBAR_COLOR, isColor);
        editor.apply();
    }
    /**
     * Returns "#545D6E" until setColor stores another string; the value is not checked here.
     */
    public String getColor(){
        return  sharedPref.getString(TAG_COLOR, "#545D6E");
    }
    public void setColor(String color){
        editor.putString(TAG_COLOR, color);
        editor.apply();
    }
    
    /**
     * The network name, the three flags and the two positions are stored as given, while the seven
     * identifiers go through encrypt. getAdDetails reads intPos and nativePos back into
     * Callback.adInterstitialShow and Callback.adNativeShow.
     */
    public void setAdDetails(boolean isBanner, boolean isInter,boolean isNative,
                             String adNetwork, String adPublisherId, String adStartappId, String adUnityId,
                             String adIronId, String adBannerId, String adInterId, String adNativeId,
                             int intPos, int nativePos) {
        editor.putString(TAG_AD_NETWORK, adNetwork);
        editor.putBoolean(TAG_AD_IS_BANNER, isBanner);
        editor.putBoolean(TAG_AD_IS_INTER, isInter);
        editor.putBoolean(TAG_AD_IS_NATIVE, isNative);
        editor.putString(TAG_PUBLISHER_ID, encryptData.encrypt(adPublisherId));
        editor.putString(TAG_STARTAPP_ID, encryptData.encrypt(adStartappId));
        editor.putString(TAG_UNITY_ID, encryptData.encrypt(adUnityId));
        editor.putString(TAG_IRON_ID, encryptData.encrypt(adIronId));
        editor.putString(TAG_AD_ID_BANNER, encryptData.encrypt(adBannerId));
        editor.putString(TAG_AD_ID_INTER, encryptData.encrypt(adInterId));
        editor.putString(TAG_AD_ID_NATIVE, encryptData.encrypt(adNativeId));
        editor.putInt(TAG_AD_INTER_POS, intPos);
        editor.putInt(TAG_AD_NATIVE_POS, nativePos);
        editor.apply();
    }
    /**
     * Loads the saved ad settings into Callback's static fields. The network falls back to "admob"
     * when none was saved, and it is read without decrypt because setAdDetails stores it
     * unencrypted.
     */
    public void getAdDetails() {
        Callback.adNetwork = sharedPref.getString(TAG_AD_NETWORK, "admob");
        Callback.ad_publisher_id = encryptData.decrypt(sharedPref.getString(TAG_PUBLISHER_ID, ""));
        Callback.startapp_id = encryptData.decrypt(sharedPref.getString(TAG_STARTAPP_ID, ""));
        Callback.unity_ads_id = encryptData.decrypt(sharedPref.getString(TAG_UNITY_ID, ""));
        Callback.iron_ads_id = encryptData.decrypt(sharedPref.getString(TAG_IRON_ID, ""));
        Callback.ad_banner_id = encryptData.decrypt(sharedPref.getString(TAG_AD_ID_BANNER, ""));
        Callback.ad_inter_id = encryptData.decrypt(sharedPref.getString(TAG_AD_ID_INTER, ""));
        Callback.ad_native_id = encryptData.decrypt(sharedPref.getString(TAG_AD_ID_NATIVE, ""));
        // If no positions have been saved, 5 and 6 are used.
        Callback.adInterstitialShow = sharedPref.getInt(TAG_AD_INTER_POS, 5);
        Callback.adNativeShow = sharedPref.getInt(TAG_AD_NATIVE_POS, 6);
    }

    /**
     * False until setLoggedIn(true). setLoggedIn(false) only changes this flag and does not remove
     * the stored user fields or the guest flag.
     */
    public Boolean isLoggedIn(){
        return sharedPref.getBoolean(TAG_LOGGED_IN, false);
    }
    public void setLoggedIn(Boolean loggedIn){
        editor.putBoolean(TAG_LOGGED_IN, loggedIn);
        editor.apply();
    }
    public void setGuest(Boolean guest){
        editor.putBoolean(TAG_GUEST, guest);
        editor.apply();
    }
    public String getUserId(){
        return encryptData.decrypt(sharedPref.getString(TAG_UID, ""));
    }

    /**
     * The same fields as setLoginDetails(ItemUser, ...), given one by one.
     */
    public void setLoginDetails(String id, String name, String mobile, String email, String gender, String profile,
                                String authId, Boolean rem, String pass, String loginType){
        // Builds the ItemUser in its constructor's order (id, name, email, mobile, gender, authId,
        // loginType, profile), so mobile and email swap places relative to this method's
        // parameters. loginType goes both into the item and to the call, and the stored login type
        // comes from the call argument.
        setLoginDetails(new ItemUser(id, name, email, mobile, gender, authId, loginType, profile), rem, pass, loginType);
    }
}
