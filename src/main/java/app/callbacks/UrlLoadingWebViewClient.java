/*
 * Keeps every link inside the same WebView; returning true stops the system from handling the URL
 * elsewhere.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String string) {
        webView.loadUrl(string);
        return true;
    }
}
