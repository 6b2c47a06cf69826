// Stands in for a network route (only uncalled code needs it).
package ji;

public class r0_2 {
}
