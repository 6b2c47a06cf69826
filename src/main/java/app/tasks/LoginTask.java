/*
 * Runs a login request off the main thread and reports it to a LoginListener. onStart fires before
 * the work, then the multipart body is posted through HttpUtils. Each entry of the reply's
 * "LANTEVIK_APP" array overwrites the result fields, so the last entry wins. onEnd then gets the
 * transport status and those fields. The status is "1" when the post and parse finish and "0" on
 * any exception; the server's own answer stays in success, which starts as "0".
 */
package app.tasks;

import android.os.AsyncTask;

import app.config.AppConfig;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import listeners.LoginListener;

import network.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoginTask extends AsyncTask {

    public final LoginListener listener;
    public final RequestBody source;

    public String success, message, userId, userName, userEmail;

    public LoginTask(LoginListener listener, MultipartBody requestSource) {

        this.success = "0";
        this.message = "";
        this.userId = "";
        this.userName = "";
        this.userEmail = "";
        this.listener = listener;
        this.source = requestSource;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Every execute argument must be a String, or this copy throws ArrayStoreException before
        // the try is reached.
        String[] strArr = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);
        String str = "1";

        try {
            Boolean bool = AppConfig.configFlag;

            String json = HttpUtils.postRequest(source);
            JSONObject mainJson = new JSONObject(json);
            JSONArray jsonArray = mainJson.getJSONArray("LANTEVIK_APP");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objJson = jsonArray.getJSONObject(i);
                this.success = objJson.getString("success");
                this.message = objJson.getString("MSG");
                // User fields are set only for entries that carry user_id. Such an entry must also
                // carry user_name, auth_id and user_email, since getString throws on a missing key
                // and the status becomes "0".
                if (objJson.has("user_id")) {
                    this.userId = objJson.getString("user_id");
                    this.userName = objJson.getString("user_name");
                    objJson.getString("auth_id");
                    this.userEmail = objJson.getString("user_email");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            str = "0";
        }
        return str;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        listener.onEnd(str, success, message, userId, userName, userEmail);

        super.onPostExecute(str);
    }
}
