/*
 * Loads a user profile off the main thread and hands it to one of two receivers, picked by mode.
 * onPreExecute calls onStart on that receiver. doInBackground runs parseResponse, which posts the
 * multipart body through HttpUtils and copies the reply's fields into the task. onPostExecute
 * passes the status to deliverResult. With mode 0 the fields go straight to a ProfileListener;
 * otherwise they are encrypted into the ProfileActivity's UserSession and the screen is refreshed
 * from that session.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks2.ActionCallback;

import com.nailsdesigns.nailartdesigns.R;

import app.config.AppConfig;

import app.util.Dispatcher;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import listeners.ProfileListener;

import lantevik.hd.wallpaper.activity.ProfileActivity;

import network.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.handler.ResultHandler;

import session.UserSession;

public final class ProfileLoadTask extends AsyncTask {

    /**
     * Holds a ProfileListener when mode is 0 and otherwise an ActionCallback whose target is a
     * ProfileActivity. Every callback casts it by mode, so a mismatch throws ClassCastException.
     */
    public final Object listener;
    public final RequestBody source;
    public String success, message, userName, userEmail, userPhone, userGender, profileImage;
    // 0: the result goes to a ProfileListener, otherwise to a ProfileActivity through an ActionCallback
    public final int mode;

    /**
     * Every result field starts as an empty string and success starts as "0", so a failed request
     * still delivers non-null values.
     */
    public ProfileLoadTask(Object listener, MultipartBody requestSource, int i) {
        this.mode = i;
        this.success = "0";
        this.message = "";
        this.userName = "";
        this.userEmail = "";
        this.userPhone = "";
        this.userGender = "";
        this.profileImage = "";
        this.listener = listener;
        this.source = requestSource;
    }

    /**
     * Returns "1" when the request and the JSON walk finish and "0" on any exception. This is
     * transport status only; the server's own answer stays in success. Each entry of
     * "LANTEVIK_APP" overwrites the fields, so the last entry wins. An empty array keeps the
     * defaults and still returns "1".
     */
    public final String parseResponse() {
        JSONObject mainJson;
        JSONArray jsonArray;
        JSONObject objJson;
        Boolean bool;
        String result = "1";
        int i = 0;
        RequestBody requestSource = this.source;
        switch (mode) {
            case 0:
                try {
                    bool = AppConfig.configFlag;
                    String json = HttpUtils.postRequest(requestSource);
                    mainJson = new JSONObject(json);
                    jsonArray = mainJson.getJSONArray("LANTEVIK_APP");

                    while (i < jsonArray.length()) {
                        objJson = jsonArray.getJSONObject(i);
                        this.success = objJson.getString("success");
                        // In this branch the profile fields change only for entries whose success
                        // is "1", while message is read from every entry. Each entry therefore
                        // needs MSG, or getString throws and the status becomes "0".
                        if (this.success.equals("1")) {
                            this.userName = objJson.getString("user_id");
                            this.userEmail = objJson.getString("user_name");
                            this.profileImage = objJson.getString("user_phone");
                            this.userPhone = objJson.getString("user_gender");
                            this.userGender = objJson.getString("profile_img");
                        }
                        this.message = objJson.getString("MSG");
                        i++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "0";
                }
                return result;
            default:
                try {
                    bool = AppConfig.configFlag;
                    String json = HttpUtils.postRequest(requestSource);
                    mainJson = new JSONObject(json);
                    jsonArray = mainJson.getJSONArray("LANTEVIK_APP");

                    // Here all fields are assigned for every entry, so each entry must carry every
                    // listed key or the status turns "0".
                    while (i < jsonArray.length()) {
                        objJson = jsonArray.getJSONObject(i);
                        this.success = objJson.getString("success");
                        this.message = objJson.getString("user_id");
                        this.userName = objJson.getString("user_name");
                        this.userEmail = objJson.getString("user_email");
                        this.userPhone = objJson.getString("user_phone");
                        this.userGender = objJson.getString("user_gender");
                        this.profileImage = objJson.getString("profile_img");
                        i++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "0";
                }
                return result;
        }
    }

    /**
     * Runs on the main thread from onPostExecute. str is the "1" or "0" status that parseResponse
     * returned through doInBackground.
     */
    public final void deliverResult(String str) {
        ActionCallback actionCallback;
        String success;
        ProfileActivity profileActivity;
        ProfileListener profileListener;

        switch (mode) {
            case 0:
                profileListener = (ProfileListener) listener;
                // The status and fields are passed on unchecked, so a "0" status still reaches
                // onEnd with the default values.
                profileListener.onEnd(str, this.success, message, userName, userEmail, userPhone, profileImage, userGender);

                super.onPostExecute(str);
                return;
            default:
                actionCallback = (ActionCallback) listener;
                success = this.success;
                String userName = this.userName;
                String userEmail = this.userEmail;
                String userPhone = this.userPhone;
                String profileImage = this.profileImage;

                profileActivity = (ProfileActivity) actionCallback.target;
                // The loading dialog is dismissed before any branch, so it closes on success, on a
                // refused reply and on a connection failure alike.
                profileActivity.loadingDialog.dismiss();
                
                // Status "1" with success "1" saves and shows the profile. Status "1" with any
                // other success logs the user out. Status "0" only shows a toast.
                if (str.equals("1")) {
                    if (success.equals("1")) {
                        // Each value is encrypted through the session's ResultHandler and applied
                        // separately. apply updates the in-memory preferences at once, which the
                        // view updates below rely on, because they read back from the session
                        // rather than from these locals.
                        UserSession userSession = profileActivity.session;
                        ((SharedPreferences.Editor) userSession.editor).putString("name", ((ResultHandler) userSession.encryptData).encrypt(userName));
                        ((SharedPreferences.Editor) userSession.editor).apply();
                        UserSession userSession2 = profileActivity.session;
                        ((SharedPreferences.Editor) userSession2.editor).putString("email", ((ResultHandler) userSession2.encryptData).encrypt(userEmail));
                        ((SharedPreferences.Editor) userSession2.editor).apply();
                        UserSession userSession3 = profileActivity.session;
                        ((SharedPreferences.Editor) userSession3.editor).putString("mobile", ((ResultHandler) userSession3.encryptData).encrypt(userPhone));
                        ((SharedPreferences.Editor) userSession3.editor).apply();
                        UserSession userSession4 = profileActivity.session;
                        // Spaces in the image path become %20 before it is stored, so "my pic.jpg"
                        // is saved as "my%20pic.jpg". userGender is not written to the session.
                        if (profileImage != null) {
                            ((SharedPreferences.Editor) userSession4.editor).putString("profile", ((ResultHandler) userSession4.encryptData).encrypt(profileImage.replace(" ", "%20")));
                            ((SharedPreferences.Editor) userSession4.editor).apply();
                        }
                        TextView nameView = profileActivity.nameView;
                        UserSession nameSession = profileActivity.session;
                        // The name shown is the stored value decrypted again, not userName itself,
                        // so the screen matches what the session holds.
                        nameView.setText(((ResultHandler) nameSession.encryptData).decrypt(((SharedPreferences) nameSession.sharedPref).getString("name", "")));
                        profileActivity.emailView.setText(profileActivity.session.getEmail());
                        // The avatar loads only when the session has a non-empty image path. The
                        // progress bar is shown first, the placeholder stays until Picasso
                        // finishes, and the Dispatcher receives Picasso's result. An exception
                        // here is printed, and the name and email stay updated.
                        if (!profileActivity.session.getUserImages().isEmpty()) {
                            try {
                                profileActivity.findViewById(R.id.pb_iv_profile).setVisibility(View.VISIBLE);
                                RequestCreator imageLoadRequest = Picasso.get().load(profileActivity.session.getUserImages());
                                imageLoadRequest.placeholder(R.drawable.user_photo);
                                imageLoadRequest.into(profileActivity.avatarView, new Dispatcher(profileActivity, 14));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A reply that arrives but does not report success "1" ends the session
                        // through appUtils.logout.
                        profileActivity.appUtils.logout(profileActivity, profileActivity.session);
                    }
                } else {
                    Context context2 = (Context) profileActivity;
                    // Status "0" means the post or the parse threw. The session is left untouched
                    // and only the server error toast appears.
                    Toast.makeText(context2, context2.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(str);
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Both modes do the same work. The copy only checks that every execute argument is a
        // String, and the arguments are not used after that.
        switch (mode) {
            case 0:
                String[] strArr = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);
                return parseResponse();
            default:
                strArr = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);
                return parseResponse();
        }
    }

    @Override
    public final void onPreExecute() {
        ProfileListener profileListener;

        // onStart is called on the receiver for this mode, on the main thread, before the
        // background work begins.
        switch (mode) {
            case 0:
                profileListener = (ProfileListener) listener;
                profileListener.onStart();

                super.onPreExecute();
                return;
            default:
                ActionCallback actionCallback = (ActionCallback) listener;
                actionCallback.onStart();

                super.onPreExecute();
                return;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {

        switch (mode) {
            case 0:
                String str = (String) obj;
                deliverResult(str);
                return;
            default:
                String str2 = (String) obj;
                deliverResult(str2);
                return;
        }
    }
}
