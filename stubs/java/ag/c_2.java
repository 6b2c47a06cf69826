// Stands in for a library marker interface merged into ResultHandler.
package ag;

public interface c_2 {
}
