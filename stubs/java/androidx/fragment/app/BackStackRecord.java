// Stand-in for AndroidX BackStackRecord (FragmentTransaction): add, replace and hide ops, optionally kept on the back stack.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BackStackRecord {
    public int f;
    final FragmentManager manager;
    final ArrayList<Object[]> ops = new ArrayList<>();
    boolean backStack;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public void f(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{op, fragment, containerId, tag});
    }

    public void j(Fragment fragment) {
        ops.add(new Object[]{4, fragment});
    }

    public void c(String name) {
        backStack = true;
    }

    public void e(boolean allowStateLoss) {
        manager.handler.post(this::run);
    }

    void run() {
        for (Object[] op : ops) {
            Fragment fragment = (Fragment) op[1];
            if ((int) op[0] == 4) {
                if (fragment.view != null) {
                    fragment.view.setVisibility(View.GONE);
                }
                continue;
            }
            ViewGroup container = manager.activity.findViewById((int) op[2]);
            if ((int) op[0] == 2) {
                for (Fragment old : manager.E()) {
                    if (old.view != null && old.view.getParent() == container) {
                        manager.remove(old);
                    }
                }
            }
            manager.add(fragment, container, (String) op[3]);
        }
        if (backStack) {
            manager.stack.add(this);
        }
    }

    void undo() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Fragment fragment = (Fragment) ops.get(i)[1];
            if ((int) ops.get(i)[0] == 4) {
                if (fragment.view != null) {
                    fragment.view.setVisibility(View.VISIBLE);
                }
            } else {
                manager.remove(fragment);
            }
        }
    }
}
