// Stands in for a retry backoff (only uncalled code needs it).
package app.net;

import java.util.concurrent.TimeUnit;

import app.config.Defaults;

public class TimedBackoff {
    public TimedBackoff(Defaults defaults, TimeUnit unit) {
    }
}
