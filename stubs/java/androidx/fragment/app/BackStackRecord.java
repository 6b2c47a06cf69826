// Stand-in for AndroidX BackStackRecord (FragmentTransaction): add, replace and hide ops, optionally kept on the back stack.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BackStackRecord {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_HIDE = 4;
    int mTransition;
    final FragmentManager manager;
    final ArrayList<Object[]> ops = new ArrayList<>();
    boolean backStack;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * The transition is stored but never played.
     */
    public void setTransition(int transition) {
        mTransition = transition;
    }

    public void add(int containerId, Fragment fragment, String tag) {
        ops.add(new Object[]{OP_ADD, fragment, containerId, tag});
    }

    public void replace(int containerId, Fragment fragment, String tag) {
        ops.add(new Object[]{OP_REPLACE, fragment, containerId, tag});
    }

    public void hide(Fragment fragment) {
        ops.add(new Object[]{OP_HIDE, fragment});
    }

    public void addToBackStack(String name) {
        backStack = true;
    }

    public void commit() {
        // Unlike AndroidX, this has no state-loss check, so committing after the activity saved
        // its state does not throw.
        manager.handler.post(this::run);
    }

    void run() {
        for (Object[] op : ops) {
            Fragment fragment = (Fragment) op[1];
            if ((int) op[0] == OP_HIDE) {
                if (fragment.view != null) {
                    fragment.view.setVisibility(View.GONE);
                }
                continue;
            }
            ViewGroup container = manager.activity.findViewById((int) op[2]);
            if ((int) op[0] == OP_REPLACE) {
                for (Fragment old : manager.getFragments()) {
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

    /**
     * Undo removes added fragments and reshows hidden ones, but unlike AndroidX it does not bring
     * back fragments a replace removed.
     */
    void undo() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Fragment fragment = (Fragment) ops.get(i)[1];
            if ((int) ops.get(i)[0] == OP_HIDE) {
                if (fragment.view != null) {
                    fragment.view.setVisibility(View.VISIBLE);
                }
            } else {
                manager.remove(fragment);
            }
        }
    }
}
