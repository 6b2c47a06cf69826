package app.scroll;

/** A tap on a colour chip */
public interface ItemSelectedListener {

    void onItemSelected(int position);
}
