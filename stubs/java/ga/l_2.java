// Stands in for the reCAPTCHA token receiver (only uncalled code needs it).
package ga;

public class l_2 {
    public Object S(String token) {
        return null;
    }
}
