// Stands in for a library function interface merged into ActivityActionListener (only uncalled code needs it).
package app.functions;

public interface ValueFunction {
    Object apply(Object object);
}
