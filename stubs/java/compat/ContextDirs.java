// Stands in for the no-backup directory helper (only uncalled code needs it).
package compat;

import android.content.Context;

import java.io.File;

public class ContextDirs {
    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
