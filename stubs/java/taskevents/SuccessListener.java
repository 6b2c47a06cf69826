// Stands in for a task success listener merged into ActionCallback (only uncalled code needs it).
package taskevents;

public interface SuccessListener {
    void onSuccess(Object result);
}
