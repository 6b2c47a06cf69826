// Stand-in for the Material NavigationView.OnNavigationItemSelectedListener marker; taps are handled by app.callbacks2.ActionCallback.
package navigation;

public interface NavigationItemListener {
}
