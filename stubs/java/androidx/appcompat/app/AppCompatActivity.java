// Stand-in for the AndroidX AppCompatActivity: the Toolbar becomes the action bar (options menu on it, taps to onOptionsItemSelected, activity title on it).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getActionBar() != null) {
            getActionBar().setTitle(title);
        }
    }

    public final class ActionBar {
        public void setDisplayHomeAsUpEnabled(boolean showUp) {
            getActionBar().setDisplayHomeAsUpEnabled(showUp);
        }

        public void setHomeButtonEnabled(boolean enabled) {
            getActionBar().setHomeButtonEnabled(enabled);
        }

        public void setTitle(CharSequence title) {
            getActionBar().setTitle(title);
        }
    }
}
