// Stands in for the Play Core review request.
package playcore;

import completion.CompletionSource;
import reviewservice.ReviewManagerImpl;

public class ReviewRequestTask {
    public ReviewRequestTask(ReviewManagerImpl manager, CompletionSource source, CompletionSource result, int code) {
    }
}
