// Stands in for a task failure listener merged into ActionCallback (only uncalled code needs it).
package taskevents;

public interface StartListener {
    void onFailure(Exception e);
}
