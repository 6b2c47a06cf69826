// Stands in for the token refresh exception (only uncalled code needs it).
package h8;

public class k_2 extends Exception {
}
