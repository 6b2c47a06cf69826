// Stands in for a library callback interface merged into ResultHandler (only uncalled code needs it).
package g9;

public interface k_2 {
    void b();
}
