// Stands in for the Play Core logger.
package logging;

import android.util.Log;

public class Logger {
    public void debug(String format, Object... args) {
        Log.d("PlayCore", String.format(format, args));
    }

    public void error(String message) {
        Log.e("PlayCore", message);
    }
}
