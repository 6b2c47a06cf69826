// Stands in for an analytics subscriber interface merged into ResultHandler (only uncalled code needs it).
package kf;

public interface s_2 {
    void d(gg.i_2 event);
}
