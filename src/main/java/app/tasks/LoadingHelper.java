package app.tasks;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Holds the progress dialog a report request shows while it runs (ResultHandler kind 22).
 */
public final class LoadingHelper {

    public final Object progressDialog;
    public final Object activity;

    public LoadingHelper(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public final void onRequestFinished() {
        ((ProgressDialog) progressDialog).dismiss();
    }
}
