/*
 * Holds a value that is already known, so getValue simply returns it; SynchronizedLazy serializes
 * itself as one of these.
 */
package app.util.functional;

import java.io.Serializable;

/** A {@link LazyValue} that wraps an already-known value. */
public final class ResolvedValue implements LazyValue, Serializable {
    public final Object value;

    public ResolvedValue(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
