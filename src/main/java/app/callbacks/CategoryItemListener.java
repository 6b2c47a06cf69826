/*
 * Passes a selected position straight to the colors adapter as its selected item. The kind value
 * is stored, but every branch makes the same selectItem call, including values outside 0 to 2, so
 * selection works the same for any kind.
 */
package app.callbacks;

import app.adapters.ColorsAdapter;
import app.scroll.ItemSelectedListener;

public final class CategoryItemListener implements ItemSelectedListener {

    public final ColorsAdapter adapter;
    public final int kind;

    public CategoryItemListener(ColorsAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position) {
        switch (kind) {
            case 0:
                adapter.selectItem(position);
                break;
            case 1:
                adapter.selectItem(position);
                break;
            case 2:
                adapter.selectItem(position);
                break;
            default:
                adapter.selectItem(position);
        }
    }
}
