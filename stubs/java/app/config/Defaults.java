// Stands in for a library defaults singleton (only uncalled code needs it).
package app.config;

public class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
