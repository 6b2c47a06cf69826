// Stand-in for the AndroidX activity base between Activity and FragmentActivity.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
