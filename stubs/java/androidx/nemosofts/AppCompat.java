// Stand-in for the nemosofts AppCompat modes: themed with a toolbar, or themed full screen.
package androidx.nemosofts;

public class AppCompat {
    public static int COMPAT() {
        return 1;
    }

    public static int COMPAT_N() {
        return 2;
    }
}
