// Stands in for the EAN-13 barcode writer (only uncalled code needs it).
package ma;

import java.util.Map;

import ha.a_2;
import ja.b_2;

public class g_2 implements ha.e_2 {
    public g_2(int i) {
    }

    public b_2 f(String contents, a_2 format, int width, int height, Map hints) {
        return null;
    }
}
