// Stands in for the barcode writer interface merged into ResultHandler (only uncalled code needs it).
package ha;

import java.util.Map;

public interface e_2 {
    ja.b_2 f(String contents, a_2 format, int width, int height, Map hints);
}
