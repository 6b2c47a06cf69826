// Stands in for the Gson object constructor interface merged into Dispatcher (only uncalled code needs it).
package app.cache;

public interface ValueHandler {
    Object newEnumMap();
}
