// Stands in for the Play Core review error.
package playcore;

public class ReviewError extends Exception {
    public ReviewError(int errorCode, int type) {
        super("Review error " + errorCode);
    }
}
