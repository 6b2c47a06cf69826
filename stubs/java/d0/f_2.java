// Stands in for an activity helper reached only by ResultHandler's unused default branch.
package d0;

import android.app.Activity;

public class f_2 {
    public static void a(Activity activity) {
    }
}
