package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.nailsdesigns.nailartdesigns.R;

import java.util.Objects;

import ui.handlers.ClickHandler;

/**
 * The start-up stop messages: kind 0 developer options on, 1 maintenance, 2 VPN in use. The dialog
 * cannot be cancelled; either button closes it together with the screen.
 */
public final class MessageDialog {

    static final int[] TITLES = {R.string.developer_title, R.string.maintenance_title, R.string.vpn_title};
    static final int[] MESSAGES = {R.string.developer_msg, R.string.maintenance_msg, R.string.vpn_msg};

    public MessageDialog(Activity activity, int kind) {
        Dialog dialog = open(activity, R.layout.dialog_verify);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(TITLES[kind]);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(MESSAGES[kind]);
        ClickHandler close = new ClickHandler(9, dialog, activity);
        dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(close);
        dialog.findViewById(R.id.tv_dialog_done).setOnClickListener(close);
    }

    /**
     * Shows a dialog with the given layout the way the app's dialogs look: no title bar, not
     * cancelable, transparent window, full width.
     */
    public static Dialog open(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
