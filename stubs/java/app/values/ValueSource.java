// Stands in for a library value source (only uncalled code needs it).
package app.values;

public class ValueSource {
}
