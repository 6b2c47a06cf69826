package app.util.functional;

/**
 * A lazy value that can be resolved on access.
 */
public interface LazyValue {

    /** Gets the lazy value. */
    Object getValue();
}
