// Stands in for a library helper called by ResultHandler.b() (only uncalled code needs it).
package e9;

public class d_2 {
    public static void a(Object first, Object second) {
    }
}
