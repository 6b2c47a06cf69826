/*
 * onStart shows the dialog and onEnd always dismisses it. A result other than "1" means the
 * request itself failed, which gives a generic server-error toast and nothing else. Otherwise the
 * row is removed only when success is "1", and the server's message is toasted either way.
 */
package notifications;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.nailsdesigns.nailartdesigns.R;

import app.adapters.NotificationAdapter;
import app.interfaces.ReadyCallback;

/**
 * Result of remove_notification for one row: the dialog shows while the request runs, and a reply
 * with success "1" drops the row at position.
 */
public final class RemoveCallback implements ReadyCallback {

    public final NotificationAdapter adapter;
    public final ProgressDialog dialog;
    public final int position;

    public RemoveCallback(NotificationAdapter adapter, ProgressDialog dialog, int position, int kind, int unused) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onEnd(String result, String success, String msg) {
        dialog.dismiss();
        if (!result.equals("1")) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            return;
        }
        if (success.equals("1")) {
            // The list entry is removed first so the adapter's count already matches when
            // notifyItemRemoved runs.
            adapter.notifications.remove(position);
            adapter.notifyItemRemoved(position);
        }
        Toast.makeText(adapter.context, msg, Toast.LENGTH_SHORT).show();
    }
}
