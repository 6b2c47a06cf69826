package app.interfaces;

/** A tap on a grid item */
public interface ItemClickListener {

    void onItemClick(int position);
}
