// Stands in for a library mode enum (only uncalled code needs it).
package c9;

public enum u_2 {
    AUTO
}
