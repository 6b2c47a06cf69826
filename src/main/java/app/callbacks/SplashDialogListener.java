/*
 * Backs splash dialog buttons with one class chosen by action code. Action 0 runs the activity's
 * loadData and any other action finishes the activity. The dialog and button id passed in are
 * ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

import lantevik.hd.wallpaper.activity.SplashActivity;

public final class SplashDialogListener implements android.content.DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int action;

    public SplashDialogListener(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
            case 0:
                activity.loadData();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
