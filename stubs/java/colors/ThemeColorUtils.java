// Stand-in for the nemosofts theme colour helper: text colour for the current theme (white when dark, black when light).
package colors;

import android.content.Context;
import android.graphics.Color;

import androidx.nemosofts.theme.ThemeEngine;

public class ThemeColorUtils {
    public static int getTextColor(Context context) {
        return Boolean.TRUE.equals(new ThemeEngine(context).getIsThemeMode()) ? Color.WHITE : Color.BLACK;
    }
}
