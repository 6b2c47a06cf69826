// Stands in for the token refresher holder (only uncalled code needs it).
package q8;

public class d_2 {
    public e_2 d;
}
