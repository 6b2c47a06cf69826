package app.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import app.load.LoadException;
import app.request.LoadListener;

/**
 * Hides the spinner on both success and failure, so it never stays visible after a load ends.
 */
public final class ProgressHideCallback implements LoadListener {

    public final ProgressBar progressBar;

    public ProgressHideCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onResourceReady(Object resource) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(LoadException e) {
        progressBar.setVisibility(View.GONE);
    }
}
