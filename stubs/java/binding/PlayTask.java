// Stands in for the Play Store service binding that runs review requests.
package binding;

import com.google.android.play.core.tasks.TaskCompletionSource;
import playcore.ReviewRequestTask;

public interface PlayTask {
    void submit(ReviewRequestTask task, TaskCompletionSource source);
}
