// Stand-in for the nemosofts ThemeEngine: the dark flag and theme page (0 classic, 1 dark, 2 dark grey, 3 dark blue), kept in preferences.
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEngine {
    final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getSharedPreferences("theme_engine", Context.MODE_PRIVATE);
    }

    public Boolean getIsThemeMode() {
        return prefs.getBoolean("theme_mode", false);
    }

    public int getThemePage() {
        return prefs.getInt("theme_page", 0);
    }

    public void setThemeMode(Boolean mode) {
        prefs.edit().putBoolean("theme_mode", mode).apply();
    }

    public void setThemePage(int page) {
        prefs.edit().putInt("theme_page", page).apply();
    }
}
