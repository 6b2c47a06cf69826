// Stand-in for AndroidX Fragment: a view made by onCreateView and placed in its container by the FragmentManager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public Bundle i;
    public boolean H;
    public String A;
    FragmentActivity activity;
    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void w() {
    }

    public final FragmentActivity g() {
        return activity;
    }

    public final FragmentActivity getContext() {
        return activity;
    }

    public final Activity M() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context N() {
        return M();
    }

    public final void R() {
    }

    public final String p(int resId) {
        return M().getString(resId);
    }

    public final String getString(int resId) {
        return p(resId);
    }

    public void startActivity(Intent intent) {
        M().startActivity(intent);
    }

    public void Q(Bundle args) {
        i = args;
    }
}
