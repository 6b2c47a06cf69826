// Stands in for the Play Core review manager.
package review;

import android.os.Handler;
import android.os.Looper;

import reviewservice.ReviewManagerImpl;

public class ReviewController {
    public final ReviewManagerImpl reviewService;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewController(ReviewManagerImpl reviewService) {
        this.reviewService = reviewService;
    }
}
