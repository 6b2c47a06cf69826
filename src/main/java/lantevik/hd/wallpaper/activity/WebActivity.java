/*
 * Shows a web page in a WebView under a toolbar. The title and address come from intent extras,
 * the WebView gets UrlLoadingWebViewClient as its client and a WebProgressChromeClient that is
 * handed the pb_web progress bar, and the back arrow goes to ViewActionListener kind 8.
 */
package lantevik.hd.wallpaper.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import app.callbacks.ViewActionListener;

import com.nailsdesigns.nailartdesigns.R;

import app.callbacks.UrlLoadingWebViewClient;
import app.callbacks.WebProgressChromeClient;

/** Shows the page at the "web_url" extra under a toolbar titled with "page_title". */
public class WebActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setTitle(getIntent().getStringExtra("page_title"));
        toolbar.setNavigationOnClickListener(new ViewActionListener(this, 8));

        WebView webView = findViewById(R.id.webView);
        // The client is set before loadUrl so that the first page load already goes through it.
        webView.setWebViewClient(new UrlLoadingWebViewClient());
        webView.setWebChromeClient(new WebProgressChromeClient((ProgressBar) findViewById(R.id.pb_web)));
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_web;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
