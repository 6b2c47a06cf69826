/*
 * Removes a notification when the close area of its row is tapped. The click resolves the row's
 * current position, checks the network, then runs a SimpleRequestTask with a "remove_notification"
 * request. RemoveCallback receives the adapter, a progress dialog and that position to finish the
 * work.
 */
package app.adapters;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.SimpleRequestTask;
import notifications.RemoveCallback;

import com.nailsdesigns.nailartdesigns.R;

public class RemoveNotificationListener implements View.OnClickListener {

    private final NotificationAdapter adapter;
    private final int position;
    private final RecyclerView.ViewHolder holder;

    public RemoveNotificationListener(NotificationAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The bind-time position can be stale after earlier removals, so the holder's current
        // position is used for the request; a row already being removed has none (-1).
        int position = holder.getAbsoluteAdapterPosition();
        // The upper bound excludes the footer row, whose position equals the list size.
        if (position >= 0 && position < adapter.notifications.size()) {
            if (adapter.appHelper.isNetworkAvailable()) {
                // This method only creates the dialog and sets its message; it does not show it,
                // but passes it to RemoveCallback.
                final ProgressDialog pDialog = new ProgressDialog(adapter.context, R.style.dialogTheme);
                pDialog.setMessage(adapter.context.getString(R.string.loading));
                new SimpleRequestTask(new RemoveCallback(adapter, pDialog, position, 8, 0),
                        adapter.appHelper.buildRequest("remove_notification", 0, adapter.notifications.get(position).id, "", "", "",
                                adapter.userSession.getUserId(), "", "", "", "", "", "", "", null), 1).execute();
            } else {
                // When offline, nothing is sent and the row stays.
                Toast.makeText(adapter.context, adapter.context.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
