// Stand-in for AndroidX ActivityCompat.requestPermissions shrunk per request code: k sign-up (101), i GIF details (102), l wallpaper details (103).
package p0;

import android.app.Activity;

public class g_2 {
    public static void k(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 101);
    }

    public static void i(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 102);
    }

    public static void l(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 103);
    }
}
