// Stand-in for AndroidX FragmentManager: added fragments in add order and a back stack; transactions and pops run in order on the main looper.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<BackStackRecord> stack = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public int getBackStackEntryCount() {
        return stack.size();
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public void popBackStack() {
        handler.post(this::pop);
    }

    void pop() {
        if (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).undo();
        }
    }

    void add(Fragment fragment, ViewGroup container, String tag) {
        fragment.mTag = tag;
        fragment.activity = activity;
        added.add(fragment);
        // Only onCreateView runs here, synchronously; AndroidX also calls onAttach, onCreate and
        // onViewCreated around it.
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
    }

    void remove(Fragment fragment) {
        added.remove(fragment);
        if (fragment.view != null && fragment.view.getParent() != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.onDestroy();
    }
}
