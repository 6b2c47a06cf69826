// Stands in for the Firebase user; d holds its details.
package q8;

import p8.l_2;

public class b0_2 extends l_2 {
    public final z_2 d;

    public b0_2(z_2 d) {
        this.d = d;
    }
}
