package app.adapters;

/** The colour ids picked in a colour adapter */
public interface CategorySelection {

    String getSelection();
}
