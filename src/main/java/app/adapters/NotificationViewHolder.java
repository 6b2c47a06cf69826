/*
 * Caches the title, note, date and close views of one notification row, so binding can set them
 * without repeated lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView noteView;
    public final TextView dateView;
    /**
     * The close area is a layout rather than a button; NotificationAdapter attaches the remove
     * listener to it.
     */
    public final RelativeLayout closeView;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_not_title);
        noteView = itemView.findViewById(R.id.tv_not_note);
        dateView = itemView.findViewById(R.id.tv_not_date);
        closeView = itemView.findViewById(R.id.rl_not_close);
    }

}
