// Stand-in for AndroidX ActivityCompat.requestPermissions as the profile editor calls it (request code 104).
package app.permission;

import android.app.Activity;

public class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 104);
    }
}
