// Stand-in for AndroidX ContextCompat: permission check, activity start with options, colour lookup, no-backup directory.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
