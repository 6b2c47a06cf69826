/*
 * Computes a value at most once, on first getValue, and shares it among threads. A volatile cache
 * starts at the UninitializedValue marker; readers that see a computed value return it without
 * locking, and only the first callers take the lock, where the marker is checked again so just one
 * thread runs the initializer.
 */
package app.util.functional;

import java.io.Serializable;

import core.Intrinsics;
import functions.Initializer;
import lazy.UninitializedValue;

public final class SynchronizedLazy implements LazyValue, Serializable {
    public Initializer initializer;

    public volatile Object cachedValue;

    public final Object lock;

    public SynchronizedLazy(Initializer initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.cachedValue = UninitializedValue.INSTANCE;
        // The lock is this object, so outside code synchronizing on the instance contends with
        // initialization.
        this.lock = this;
    }

    /**
     * Serialization writes a ResolvedValue instead, which forces the value to be computed first
     * and drops the initializer from the stream.
     */
    private final Object writeReplace() {
        return new ResolvedValue(getValue());
    }

    @Override
    public final Object getValue() {
        Object currentValue = this.cachedValue;
        if (currentValue != UninitializedValue.INSTANCE) {
            return currentValue;
        } else {
            synchronized (this.lock) {
                // Another thread may have finished initializing while this one waited for the
                // lock, so the marker is checked again.
                Object lockedValue = this.cachedValue;
                if (lockedValue == UninitializedValue.INSTANCE) {
                    Initializer initializer = this.initializer;
                    Intrinsics.checkNotNull(initializer);
                    lockedValue = initializer.invoke();
                    this.cachedValue = lockedValue;
                    // Dropping the initializer after use lets whatever it refers to be collected.
                    this.initializer = null;
                }
                return lockedValue;
            }
        }
    }

    @Override
    public final String toString() {
        return (this.cachedValue != UninitializedValue.INSTANCE) ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
