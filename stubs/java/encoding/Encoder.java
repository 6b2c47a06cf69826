// Stands in for a Base64 encoder (only uncalled code needs it).
package encoding;

public class Encoder {
    public static final Encoder standard = new Encoder();

    public String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
