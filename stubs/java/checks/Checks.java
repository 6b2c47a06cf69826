// Stands in for a null-check helper (only uncalled code needs it).
package checks;

public class Checks {
    public static void requireNonNull(Object value, String message) {
    }
}
