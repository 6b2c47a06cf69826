// Stands in for the barcode bit matrix (only uncalled code needs it).
package ja;

public class b_2 {
}
