package app.util.functional;

import java.io.Serializable;

import core.Intrinsics;

/**
 * Represents a failure that occurred during the computation of an [Result].
 *
 * @property exception The exception that caused the failure.
 */
public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        // A Failure always holds a non-null exception, so hashCode and toString can use it without
        // a null check.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two failures are equal only when their exceptions are equal.
        return obj instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
