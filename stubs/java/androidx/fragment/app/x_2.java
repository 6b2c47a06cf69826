// Stand-in for the AndroidX activity base between Activity and FragmentActivity (ComponentActivity).
package androidx.fragment.app;

import android.app.Activity;

public class x_2 extends Activity {
}
