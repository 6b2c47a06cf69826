/*
 * Sends a multipart request on a background thread and reports only the server's success and MSG
 * values from the LANTEVIK_APP array to a ReadyCallback. onPreExecute calls onStart,
 * doInBackground runs parseResponse, and onPostExecute passes the result code through
 * deliverResult to onEnd. Both branches of every switch run the same steps, so mode does not
 * change the outcome.
 */
package app.tasks;

import app.interfaces.ReadyCallback;

import android.os.AsyncTask;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.config.AppConfig;
import network.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SimpleRequestTask extends AsyncTask<String, Long, String> {

    public final int mode;
    public final ReadyCallback callback;
    public final RequestBody source;

    /**
     * These stay "0" and empty when the array has no entries; otherwise they hold the last entry's
     * success and MSG.
     */
    public String message = "0";
    public String status = "";

    public SimpleRequestTask(ReadyCallback callback, MultipartBody source, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                callback.onStart();
                super.onPreExecute();
                break;
            default:
                callback.onStart();
                super.onPreExecute();
        }
    }

    @Override
    public final String doInBackground(String... params) {
        return parseResponse();
    }

    @Override
    public final void onPostExecute(String result) {
        deliverResult(result);
    }

    public final String parseResponse() {
        switch (mode) {
            case 0:
                try {
                    Boolean enabled = AppConfig.enabled;
                    String json = HttpUtils.fetchResponse(source);
                    JSONObject obj = new JSONObject(json);
                    JSONArray jArray = obj.getJSONArray("LANTEVIK_APP");

                    // Each entry overwrites both fields, so only the last entry reaches the
                    // callback.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject oj = jArray.getJSONObject(i);
                        message = oj.getString("success");
                        status = oj.getString("MSG");
                    }
                    // Returned whenever the JSON parsed, whatever success the server sent; "0"
                    // means the fetch or parse failed.
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            default:
                try {
                    Boolean enabled = AppConfig.enabled;
                    String res = HttpUtils.fetchResponse(source);
                    JSONObject obj = new JSONObject(res);
                    JSONArray jArray = obj.getJSONArray("LANTEVIK_APP");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject oj = jArray.getJSONObject(i);
                        message = oj.getString("success");
                        status = oj.getString("MSG");
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
        }
    }

    /**
     * Runs on the main thread; the callback receives the code, then the success value, then MSG.
     */
    public final void deliverResult(String result) {
        switch (mode) {
            case 0:
                callback.onEnd(result, message, status);
                super.onPostExecute(result);
                break;
            default:
                callback.onEnd(result, message, status);
                super.onPostExecute(result);
        }
    }
}
