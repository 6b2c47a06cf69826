// Stands in for a null-check helper (only uncalled code needs it).
package mf;

public class f_2 {
    public static void h(Object value, String name) {
    }
}
