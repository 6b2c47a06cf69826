// Stands in for an analytics event source (only uncalled code needs it).
package gg;

public class i_2 {
}
