// Stands in for a library value holder (only uncalled code needs it).
package app.values;

public class ValueHolder {
}
