// Stands in for the Play Core review service: there is no Play Store client on this host, so client stays null.
package reviewservice;

import android.content.Context;

import binding.PlayTask;
import logging.Logger;

public class ReviewManagerImpl {
    public static final Logger logger = new Logger();
    public final String packageName;
    public PlayTask client;

    public ReviewManagerImpl(Context context) {
        packageName = context.getPackageName();
    }
}
