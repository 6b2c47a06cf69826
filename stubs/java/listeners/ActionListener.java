// Stands in for a library marker interface merged into ActionCallback.
package listeners;

public interface ActionListener {
}
