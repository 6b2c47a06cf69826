/*
 * Mirrors page loading progress onto a progress bar, keeping it visible below 100 and hiding it
 * once loading reaches 100.
 */
package app.callbacks;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class WebProgressChromeClient extends WebChromeClient {
    public final ProgressBar bar;

    public WebProgressChromeClient(ProgressBar progressBar) {
        this.bar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        bar.setProgress(progress);
        if (progress == 100) {
            bar.setVisibility(View.GONE);
        } else {
            // Any later progress below 100, such as a new load after completion, shows the bar
            // again.
            this.bar.setVisibility(View.VISIBLE);
        }
    }
}
