// Stand-in for AndroidX ViewPager.OnPageChangeListener: scrolled, scroll state, selected.
package e2;

public interface f_2 {
    void a(float offset, int pixels);

    void b(int state);

    void c(int position);
}
