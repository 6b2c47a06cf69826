// Stands in for the Firebase App Check logger under its other name.
package app.logging;

public class AppCheckLogger extends authsupport.AppCheckLogger {
}
