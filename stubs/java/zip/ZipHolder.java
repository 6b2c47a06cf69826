// Stands in for a combiner holder (only uncalled code needs it).
package zip;

public class ZipHolder {
    public Object zipper;
}
