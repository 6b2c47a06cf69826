// Stands in for the analytics connector holder (only uncalled code needs it).
package m9;

public class c_2 {
    public c_2 a;
    public Object c;

    public Object c(String origin, Object listener) {
        return null;
    }
}
