// Stands in for the Firebase App Check logger (only uncalled code needs it).
package authsupport;

public class AppCheckLogger {
}
