// Stands in for an enum-ordinal helper (only uncalled code needs it).
package u;

public class h_2 {
    public static int b(int value) {
        return value;
    }
}
