// Stands in for the device's media provider, which the host lacks: an inserted row's bytes go to <external storage>/<RELATIVE_PATH>/<DISPLAY_NAME>.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        row(uri).putAll(values);
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A file with the same name is reused and overwritten, where the media provider picks a
        // new name, such as one with "(1)" added.
        File file = file(row(uri));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    static File file(ContentValues row) {
        return new File(new File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    ContentValues row(Uri uri) {
        return rows.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public String getType(Uri uri) {
        return row(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The row named by the uri's id, else by the one selection argument ("_id=?"), else all.
        String id = uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : selectionArgs != null ? selectionArgs[0].trim() : null;
        // Only _ID and DATA come back, whatever the projection, and sortOrder is ignored; the
        // media provider honours both.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
        for (int i = 1; i <= rows.size(); i++) {
            if (rows.get(i - 1).size() > 0 && (id == null || id.equals(String.valueOf(i)))) {
                cursor.addRow(new Object[]{i, file(rows.get(i - 1)).getPath()});
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The row's file goes; the emptied row keeps the later rows' ids and no longer lists.
        file(row(uri)).delete();
        row(uri).clear();
        return 1;
    }
}
