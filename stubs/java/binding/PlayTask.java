// Stands in for the Play Store service binding that runs review requests.
package binding;

import completion.CompletionSource;
import playcore.ReviewRequestTask;

public interface PlayTask {
    void submit(ReviewRequestTask task, CompletionSource source);
}
