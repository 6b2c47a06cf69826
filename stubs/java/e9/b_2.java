// Stands in for a library holder read by ResultHandler.b() (only uncalled code needs it).
package e9;

public class b_2 {
    public b_2 j;
    public Object l, m, h;
}
