/*
 * Handles the notification screen's clicks by kind: 0 goes back through the activity's
 * onBackPressed, while any other value, such as 1, reloads the list through loadNotifications.
 */
package app.callbacks;

import android.view.View;

import lantevik.hd.wallpaper.activity.NotificationActivity;

public final class NotificationClickListener implements View.OnClickListener {

    public final NotificationActivity activity;
    public final int kind;

    public NotificationClickListener(NotificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                activity.loadNotifications();
        }
    }
}
