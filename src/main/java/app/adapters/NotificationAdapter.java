/*
 * Shows notifications in a list that always ends with one extra footer row holding a progress bar.
 * getItemCount adds that row, getItemViewType gives it type 0, and onCreateViewHolder inflates the
 * matching layout for each type. Each notification row gets a RemoveNotificationListener that
 * sends a removal request using this adapter's helper and session.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.helper.WallpaperHelper;
import items.NotificationItem;
import session.UserSession;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;
import java.util.List;

import lantevik.hd.wallpaper.activity.NotificationActivity;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The caller's list object itself is kept, so later changes the caller makes to that list
     * change what is shown.
     */
    public final List<NotificationItem> notifications;
    public final UserSession userSession;
    public final WallpaperHelper appHelper;

    public NotificationAdapter(NotificationActivity context, ArrayList<NotificationItem> notifications) {
        this.notifications = notifications;
        this.context = context;
        this.appHelper = new WallpaperHelper(context);
        this.userSession = new UserSession(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 is a notification row. Any other type gets the progress layout, and
        // getItemViewType returns 0 only for the footer.
        if (i == 1) {
            final View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_notification, viewGroup, false);
            return new NotificationViewHolder(view);
        } else {
            final View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_progressbar, viewGroup, false);
            return new ProgressViewHolder(view, 1);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when rows before it are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still yields one row.
        return notifications.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra last row is the progress footer (type 0); notifications are type 1
        final boolean progress = position == notifications.size();
        return progress ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof NotificationViewHolder) {
            final NotificationViewHolder holder = (NotificationViewHolder) holder1;
            holder.titleView.setText(notifications.get(position).title);
            holder.noteView.setText(notifications.get(position).note);
            holder.dateView.setText(notifications.get(position).date);
            holder.dateView.setText(notifications.get(position).date);
            holder.closeView.setOnClickListener(new RemoveNotificationListener(this, position, holder1));
        } else {
            // A count of 1 means there are no notifications, so the footer's progress bar is
            // hidden through ProgressViewHolder's static field.
            if (getItemCount() == 1) {
                ProgressViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
