/*
 * Picks a dialog from the "from" intent extra. "developer", "maintenance" and "vpn" each open a
 * MessageDialog, with codes 0, 1 and 2. "upgrade" builds an ImageLoadCallback around a
 * ResultHandler with code 15. Any other value sends the user back to MainActivity.
 */
package lantevik.hd.wallpaper.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.handler.ResultHandler;

import com.nailsdesigns.nailartdesigns.R;

import java.util.Objects;

import dialogs.MessageDialog;

import app.helpers.ImageLoadCallback;

public class DialogActivity extends AppCompatActivity {

    public static final int NO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String dialogType = getIntent().getStringExtra("from");
        // A missing "from" extra fails here with a NullPointerException, before the switch is
        // reached.
        Objects.requireNonNull(dialogType);
        switch (dialogType) {
            case "developer":
                new MessageDialog(this, 0);
                break;
            case "maintenance":
                new MessageDialog(this, 1);
                break;
            case "vpn":
                new MessageDialog(this, 2);
                break;
            case "upgrade":
                new ImageLoadCallback(this, new ResultHandler(this, 15));
                break;
            default:
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity, and
                // finish() drops this screen, so no empty dialog screen is left in the stack.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_dialog;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

}
