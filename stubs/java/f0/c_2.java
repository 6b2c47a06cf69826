// Stands in for the billing library's error response; e is its gi.a_2 error type.
package f0;

public class c_2 {
    public final Object e;

    public c_2(gi.a_2 e) {
        this.e = e;
    }
}
