/*
 * Runs one app activity under Robolectric and reports what it shows. start() picks the activity
 * from the "activity" system property, or from the package's launch intent, and builds it through
 * setup(). It then waits "wait" milliseconds (3000 by default) through settle. show() then gets
 * the window's decor view, and the decor view of the latest dialog if that dialog is still
 * showing. For each view, show() lays it out at a fixed size, prints its texts through texts() and
 * writes a PNG under target/screens.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the activity -Dactivity names (default: the manifest's
 * launcher) in the host, lets it load, prints the visible texts and saves PNG screenshots.
 */
public class Start extends HostTest {

    @Test
    public void start() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        // An empty property takes the launcher. Any other name is resolved inside the
        // lantevik.hd.wallpaper.activity package, so -Dactivity=ProfileActivity starts
        // lantevik.hd.wallpaper.activity.ProfileActivity.
        Intent intent = name.isEmpty() ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, "lantevik.hd.wallpaper.activity." + name);
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle(Long.getLong("wait", 3000));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The greedy ".*\\." drops everything up to the last dot, so ".activity.ProfileActivity"
        // gives ProfileActivity.png and ProfileActivity-dialog.png.
        String shot = intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
        show(activity.getWindow().getDecorView(), new File(dir, shot + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            show(dialog.getWindow().getDecorView(), new File(dir, shot + "-dialog.png"));
        }
    }

    static void show(View root, File png) throws Exception {
        // A view that has not been laid out reports 0, and then a 1080 by 1920 portrait size is
        // used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080, height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Measuring and laying out with EXACTLY specs gives every child a size and position, which
        // texts() and draw() both need.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        texts(root);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the views depth first in child order. A view that is not VISIBLE is skipped along with
     * its whole subtree, and empty texts are not printed.
     */
    static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
