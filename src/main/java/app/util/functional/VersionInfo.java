/*
 * Fixed version 1.8.22, packed as major in bits 16 and up, minor in bits 8 to 15 and patch in the
 * low byte, so comparing versions reduces to comparing integers.
 */
package app.util.functional;

import core.Intrinsics;
import ranges.IntRange;

/**
 * Version number 1.8.22, encoded as a single comparable integer.
 */
public final class VersionInfo implements Comparable {
    public static final VersionInfo CURRENT = new VersionInfo();

    public final int encodedVersion;

    public VersionInfo() {
        // Every component must fit into one byte of the encoded value.
        if (!(1 <= new IntRange(0, 255).last && 8 <= new IntRange(0, 255).last
                && 22 <= new IntRange(0, 255).last)) {
            throw new IllegalArgumentException("Version components are out of range: 1.8.22");
        }
        // 1 << 16 is 65536, 8 << 8 is 2048, plus 22 gives 67606.
        this.encodedVersion = (1 << 16) | (8 << 8) | 22;
    }

    @Override
    public final int compareTo(Object o) {
        VersionInfo other = (VersionInfo) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // Encoded values stay below 2^24, so the subtraction cannot overflow and its sign gives
        // the ordering.
        return encodedVersion - other.encodedVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        VersionInfo other = o instanceof VersionInfo ? (VersionInfo) o : null;
        if (other == null) return false;
        return this.encodedVersion == other.encodedVersion;
    }

    @Override
    public final int hashCode() {
        return encodedVersion;
    }

    @Override
    public final String toString() {
        return "1.8.22";
    }
}
