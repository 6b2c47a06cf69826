// Stands in for a tracing helper (only uncalled code needs it).
package tracing;

public class Tracer {
    public static void begin() {
    }

    public static void end() {
    }
}
