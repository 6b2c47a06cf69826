/*
 * Immutable holder of two values, either of which may be null, with value-based equality and
 * hashing so pairs can serve as map keys or be compared by content; Serializable, though its
 * values are serialized only if they are serializable themselves.
 */
package app.util.functional;

import java.io.Serializable;

import core.Intrinsics;

/**
 * Simple holder for a pair of values.
 */
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    /**
     * Constructs a new pair.
     *
     * @param first The first value
     * @param second The second value
     */
    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares both slots with null-aware equality, so (null, "a") equals another (null, "a").
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) obj;
        if (!Intrinsics.areEqual(this.first, other.first)) {
            return false;
        } else if (!Intrinsics.areEqual(this.second, other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null slot counts as 0; with first hash 2 and second hash 3 the result is 2 * 31 + 3 =
        // 65, and (null, null) hashes to 0.
        int result;
        if (this.first == null) result = 0;
        else result = this.first.hashCode();
        result = result * 31;
        Object second = this.second;
        if (second != null) result += second.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
