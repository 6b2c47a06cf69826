// Stand-in for the nemosofts AppCompatActivity: applies the ThemeEngine theme for setAppCompat(), then shows setLayoutResourceId().
package androidx.nemosofts;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.nemosofts.theme.ThemeEngine;

import com.nailsdesigns.nailartdesigns.R;

public abstract class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    static final int[] THEMES = {R.style.AppTheme, R.style.AppTheme_Dark, R.style.AppTheme_DarkGrey, R.style.AppTheme_DarkBlue};

    public abstract int setLayoutResourceId();

    public abstract int setAppCompat();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (setAppCompat() != 0) {
            setTheme(THEMES[new ThemeEngine(this).getThemePage()]);
        }
        if (setAppCompat() == AppCompat.COMPAT_N()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResourceId());
    }
}
