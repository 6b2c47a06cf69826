// Stand-in for AndroidX FragmentActivity: owns the FragmentManager; back pops its back stack, else finishes.
package androidx.fragment.app;

public class FragmentActivity extends androidx.activity.ComponentActivity {
    FragmentManager fragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            fragments.pop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            for (Fragment fragment : fragments.getFragments()) {
                // Fragments get only onDestroy here; AndroidX also calls onDestroyView and
                // onDetach.
                fragment.onDestroy();
            }
        }
    }
}
