// Stand-in for the AndroidX AppCompatActivity: the Toolbar becomes the action bar (options menu on it, taps to onOptionsItemSelected, activity title on it).
package h;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class t_2 extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public Bar getSupportActionBar() {
        return getActionBar() == null ? null : new Bar();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getActionBar() != null) {
            getActionBar().setTitle(title);
        }
    }

    public final class Bar {
        public void m(boolean showUp) {
            getActionBar().setDisplayHomeAsUpEnabled(showUp);
        }

        public void n() {
            getActionBar().setHomeButtonEnabled(true);
        }

        public void r(CharSequence title) {
            getActionBar().setTitle(title);
        }
    }
}
