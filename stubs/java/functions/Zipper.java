// Stands in for a task combiner interface merged into ActionCallback (only uncalled code needs it).
package functions;

public interface Zipper {
    Object apply(Object input);
}
