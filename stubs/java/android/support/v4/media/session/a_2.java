// Stands in for a library cast helper (only uncalled code needs it).
package android.support.v4.media.session;

public class a_2 {
    public static void v(Object value) {
    }
}
