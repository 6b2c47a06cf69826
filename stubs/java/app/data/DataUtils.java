// Stands in for a library byte holder (only uncalled code needs it).
package app.data;

public class DataUtils {
    public static byte[] bytes;
}
