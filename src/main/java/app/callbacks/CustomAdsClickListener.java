/*
 * Handles the two buttons of the custom ad screen by the action code given at construction. Action
 * 0 opens the configured ad URL in whichever app handles ACTION_VIEW, and any other action behaves
 * like the back key.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lantevik.hd.wallpaper.activity.CustomAdsActivity;
import app.config.AppConfig;

public final class CustomAdsClickListener implements View.OnClickListener {
    public final CustomAdsActivity activity;
    public final int action;

    public CustomAdsClickListener(CustomAdsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                String url = AppConfig.customAdsUrl;
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
