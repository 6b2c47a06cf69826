// Stands in for the token refresh scheduler and its logger (only uncalled code needs it).
package q8;

import android.os.Handler;

public class e_2 {
    public static final e_2 e = new e_2();
    public long a, b;
    public Handler c;
    public Runnable d;

    public void e(String message) {
    }
}
