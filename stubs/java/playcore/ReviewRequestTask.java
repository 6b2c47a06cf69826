// Stands in for the Play Core review request.
package playcore;

import com.google.android.play.core.tasks.TaskCompletionSource;
import reviewservice.ReviewManagerImpl;

public class ReviewRequestTask {
    public ReviewRequestTask(ReviewManagerImpl manager, TaskCompletionSource source, TaskCompletionSource result, int code) {
    }
}
