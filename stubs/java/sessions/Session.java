// Stands in for an auth session (only uncalled code needs it).
package sessions;

public class Session {
}
