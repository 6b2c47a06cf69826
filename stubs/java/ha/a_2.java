// Stands in for the barcode format enum (only uncalled code needs it).
package ha;

public enum a_2 {
    UPC_A, EAN_13
}
