package app.util.functional;

import java.io.Serializable;

import core.Intrinsics;

/**
 * Represents the result of a computation that can either succeed with a [value] or fail with an
 * [Failure] containing the [exception] that occurred.
 *
 * @property value The result value or failure.
 */
public final class Result implements Serializable {

    public static final int DEFAULT_TAG = 0;

    /**
     * Holds either a Failure, meaning the computation failed, or the plain success value, which
     * may be null.
     */
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    /**
     * Gets the exception that caused the failure, or `null` if the result is a success.
     *
     * @return The exception if the result is a failure, or `null` if the result is a success.
     */
    public static final Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Result && Intrinsics.areEqual(this.value, ((Result) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public final String toString() {
        // Failures print through Failure.toString; anything else, including null, prints as a
        // success.
        return this.value instanceof Failure ? this.value.toString() : "Success(" + this.value + ")";
    }
}
