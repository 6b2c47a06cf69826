// Stand-in for AndroidX FragmentTransaction: the transition constant.
package androidx.fragment.app;

public class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;
}
