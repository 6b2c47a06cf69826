// Stands in for the Play Core task's completion listener.
package app.completion;

public interface TaskCompleteListener {
    void onTaskComplete(androidx.emoji2.text.t_2 task);
}
