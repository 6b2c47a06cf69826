// Stands in for the Gson object constructor interface merged into ActionCallback (only uncalled code needs it).
package results;

public interface ResultHandler {
    Object createEnumSet();
}
