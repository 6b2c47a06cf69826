// Stands in for a pager controller (only uncalled code needs it).
package pager;

public class ViewPagerController {
    public void onHidden(int position) {
    }
}
