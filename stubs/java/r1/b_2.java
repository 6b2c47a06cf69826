// Stands in for a library type called by ResultHandler.b() (only uncalled code needs it).
package r1;

public class b_2 {
    public void e(c9.u_2 mode) {
    }
}
