// Stands in for a URL holder read by ResultHandler.g() (only uncalled code needs it).
package of;

public class i_2 {
    public int g;
}
