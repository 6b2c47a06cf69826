/*
 * Serves every settings button, told apart by the code given at construction. onClick dispatches
 * on that code to navigation, the about dialog, a web page or a theme change on the
 * SettingActivity. Web pages open in WebActivity with an address and a resolved title.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.nailsdesigns.nailartdesigns.R;

import app.config.AppConfig;
import lantevik.hd.wallpaper.activity.NotificationActivity;
import lantevik.hd.wallpaper.activity.SettingActivity;
import lantevik.hd.wallpaper.activity.WebActivity;

/**
 * Code 0 is back, 1 opens the notifications, 2 the about dialog, 3 to 5 the privacy policy, terms
 * and privacy data pages. Codes 6 to 9 pick the classic, dark grey, dark blue and dark themes.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final SettingActivity activity;
    /**
     * Fixed per button; any code outside 0 to 8 falls to the default branch.
     */
    public final int code;

    public SettingsClickListener(SettingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0 -> activity.onBackPressed();
            case 1 -> activity.startActivity(new Intent(activity, NotificationActivity.class));
            // The about text is formatted from the six AppConfig.about fields, which hold empty
            // strings until they are filled.
            case 2 -> new AlertDialog.Builder(activity)
                    .setTitle(R.string.about)
                    .setMessage(activity.getString(R.string.about_text, AppConfig.about.description, AppConfig.about.author,
                            AppConfig.about.email, AppConfig.about.contact, AppConfig.about.website, AppConfig.about.developed))
                    .setPositiveButton(R.string.ok, null)
                    .show();
            case 3 -> openPage("privacy_policy.php", R.string.privacy_policy);
            case 4 -> openPage("terms.php", R.string.terms_and_conditions);
            case 5 -> openPage("privacy_data.php", R.string.privacy_data);
            // applyTheme takes a dark flag and a theme index: classic is light with index 0, and
            // the dark themes use indexes 2, 3 and 1.
            case 6 -> activity.applyTheme(Boolean.FALSE, 0);
            case 7 -> activity.applyTheme(Boolean.TRUE, 2);
            case 8 -> activity.applyTheme(Boolean.TRUE, 3);
            // Code 9, and any unknown code, selects the dark theme.
            default -> activity.applyTheme(Boolean.TRUE, 1);
        }
    }

    public final void openPage(String page, int title) {
        Intent intent = new Intent(activity, WebActivity.class);
        // The page name is appended to a fixed base address. It is sent as the "web_url" extra,
        // with the title text as "page_title".
        intent.putExtra("web_url", "https://www.app-site.example/nail2023v2/" + page);
        intent.putExtra("page_title", activity.getString(title));
        activity.startActivity(intent);
    }
}
