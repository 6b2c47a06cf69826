/*
 * Glide request listener that hides the given progress bar when a load ends, whether it succeeds
 * through onResourceReady or fails through onLoadFailed, so the spinner stops in both cases.
 */
package app.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class ProgressHideCallback implements RequestListener {

    public final ProgressBar progressBar;

    public ProgressHideCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onResourceReady(Object resource) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(GlideException e) {
        progressBar.setVisibility(View.GONE);
    }
}
