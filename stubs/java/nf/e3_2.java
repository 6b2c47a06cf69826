// Stands in for a URL scheme interface merged into ResultHandler (only uncalled code needs it).
package nf;

public interface e3_2 {
    int g();
}
