// Stands in for a header list holder (only uncalled code needs it).
package e1;

import java.util.List;

public class d_2 {
    public List<String> a;
}
