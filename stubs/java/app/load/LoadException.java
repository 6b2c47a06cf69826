// Stand-in for Glide's GlideException.
package app.load;

public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }
}
