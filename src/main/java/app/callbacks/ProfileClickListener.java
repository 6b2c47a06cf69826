/*
 * Routes clicks on the profile screen by kind. 0 goes back, 1 opens the profile editor and 2 opens
 * the notifications screen. 3 and 4 open WebActivity with the privacy-policy or terms page and its
 * title, and 5 shows a delete-account confirmation dialog. Any other value logs out through
 * appUtils with the activity's session.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.nailsdesigns.nailartdesigns.R;

import java.util.Objects;

import ui.handlers.ClickHandler;
import androidx.core.content.ContextCompat;
import lantevik.hd.wallpaper.activity.NotificationActivity;
import lantevik.hd.wallpaper.activity.ProfileActivity;
import lantevik.hd.wallpaper.activity.ProfileEditActivity;
import lantevik.hd.wallpaper.activity.WebActivity;

public final class ProfileClickListener implements View.OnClickListener {

    public final ProfileActivity activity;
    public final int kind;

    public ProfileClickListener(ProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.startActivity(new Intent(activity, ProfileEditActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, NotificationActivity.class));
                break;
            case 3:
                // The web screen receives its address under "web_url" and its heading under
                // "page_title".
                Intent privacyIntent = new Intent(activity, WebActivity.class);
                privacyIntent.putExtra("web_url", "https://www.app-site.example/nail2023v2/privacy_policy.php");
                privacyIntent.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                ContextCompat.startActivity(activity, privacyIntent, null);
                break;
            case 4:
                Intent termsIntent = new Intent(activity, WebActivity.class);
                termsIntent.putExtra("web_url", "https://www.app-site.example/nail2023v2/terms.php");
                termsIntent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                ContextCompat.startActivity(activity, termsIntent, null);
                break;
            case 5:
                final Dialog pcDialog = new Dialog(activity);
                pcDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pcDialog.setContentView(R.layout.dialog_delete_account);

                // The close icon and the No button only dismiss the dialog; Yes goes to
                // ClickHandler with code 2, the activity and the dialog.
                pcDialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogDismissListener(pcDialog, 0));
                pcDialog.findViewById(R.id.tv_no).setOnClickListener(new DialogDismissListener(pcDialog, 1));
                pcDialog.findViewById(R.id.tv_yes).setOnClickListener(new ClickHandler(2, activity, pcDialog));

                Window window = pcDialog.getWindow();
                // requireNonNull throws NullPointerException if the dialog has no window; the
                // transparent color replaces the window's default background behind the layout.
                Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
                pcDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                pcDialog.show();
                // The size is set once the dialog is showing: full width, with the height wrapping
                // the content.
                pcDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            default:
                // Example: kind 6 or -1 both land here and log the user out.
                activity.appUtils.logout(activity, activity.session);
        }
    }
}
