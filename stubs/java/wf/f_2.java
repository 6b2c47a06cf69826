// Stands in for a library function interface merged into ResultHandler (only uncalled code needs it).
package wf;

public interface f_2 {
    Object apply(Object o);
}
