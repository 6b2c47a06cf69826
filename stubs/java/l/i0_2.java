// Stands in for an enum-name helper (only uncalled code needs it).
package l;

public class i0_2 {
    public static String o(int value) {
        return String.valueOf(value);
    }
}
