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
    Bundle mArguments;
    boolean mCalled;
    String mTag;
    FragmentActivity activity;
    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Returns the activity typed as FragmentActivity, whereas AndroidX returns a plain Context.
     */
    public final FragmentActivity getContext() {
        return activity;
    }

    public final Activity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final void R() {
    }

    public final String getString(int resId) {
        return requireActivity().getString(resId);
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final String getTag() {
        return mTag;
    }
}
