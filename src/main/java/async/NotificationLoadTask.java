package async;

import android.os.AsyncTask;
import android.view.View;

import com.nailsdesigns.nailartdesigns.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.adapters.NotificationAdapter;
import app.adapters.ProgressViewHolder;
import app.callbacks2.ActionCallback;
import items.NotificationItem;
import lantevik.hd.wallpaper.activity.NotificationActivity;
import network.HttpUtils;
import okhttp3.MultipartBody;

/**
 * Loads one page of get_notification for the NotificationActivity held by the callback (ActionCallback
 * kind 20 shows the progress). Page 1 puts a new NotificationAdapter on the list and later pages
 * append to it. isLoading is set while the request runs; hasMore stays TRUE while pages come back
 * non-empty.
 */
public final class NotificationLoadTask extends AsyncTask<String, Void, String> {

    public final ActionCallback callback;
    public final MultipartBody source;
    public final ArrayList<NotificationItem> items = new ArrayList<>();

    public NotificationLoadTask(ActionCallback callback, MultipartBody source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    protected void onPreExecute() {
        ((NotificationActivity) callback.target).isLoading = Boolean.TRUE;
        callback.onStart();
    }

    // "1" when the reply was read, "0" when the fetch or the parse failed. Status rows are skipped.
    @Override
    protected String doInBackground(String... params) {
        try {
            JSONArray rows = new JSONObject(HttpUtils.fetchResponse(source)).getJSONArray("LANTEVIK_APP");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (!row.has("success")) {
                    items.add(new NotificationItem(row.getString("id"), row.getString("title"), row.getString("note"), row.getString("date")));
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        NotificationActivity activity = (NotificationActivity) callback.target;
        activity.isLoading = Boolean.FALSE;
        if (result.equals("1")) {
            activity.hasMore = !items.isEmpty();
            if (!items.isEmpty()) {
                activity.notifications.addAll(items);
                if (activity.page == 1) {
                    activity.adapter = new NotificationAdapter(activity, activity.notifications);
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.page++;
            } else if (activity.adapter != null) {
                // The last page was reached, so the footer stops spinning.
                ProgressViewHolder.progressBar.setVisibility(View.GONE);
            }
        } else {
            activity.emptyMessage = activity.getString(R.string.err_server_not_connected);
        }
        activity.updateEmptyView();
    }
}
