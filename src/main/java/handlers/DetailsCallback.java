package handlers;

import android.app.Activity;

import listeners.DetailsListener;

/**
 * The host WallpaperDownloadTask mode 0 reports a post's counters to: the details screen (a
 * GIFDetailsActivity for kind 6, else a WallpaperDetailsActivity), the action sent ("view",
 * "download", ...) and the list index it was sent for. The last argument is unused.
 */
public final class DetailsCallback implements DetailsListener {

    public final Object activity;
    public final Object action;
    public final int index;
    public final int kind;

    public DetailsCallback(Activity activity, String action, int index, int kind, int unused) {
        this.activity = activity;
        this.action = action;
        this.index = index;
        this.kind = kind;
    }

    // The counters update quietly, so nothing shows while the request runs.
    public final void onStart() {
    }
}
