// Stand-in for the nemosofts ToggleView: a bottom-bar tab label; active means activated (app:active sets the start state), and a non-null badge shows as a bar under the label.
package androidx.nemosofts.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ToggleView extends TextView {
    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("active".equals(attrs.getAttributeName(i))) {
                setActivated(attrs.getAttributeBooleanValue(i, false));
            }
        }
    }

    public boolean isActive() {
        return isActivated();
    }

    public void activate() {
        setActivated(true);
    }

    public void deactivate() {
        setActivated(false);
    }

    public void setBadgeText(String text) {
        ColorDrawable badge = null;
        if (text != null) {
            float density = getResources().getDisplayMetrics().density;
            badge = new ColorDrawable(getCurrentTextColor());
            badge.setBounds(0, 0, (int) (24 * density), (int) (3 * density));
        }
        setCompoundDrawablesRelative(null, null, null, badge);
    }
}
