// Stand-in for AndroidX FileProvider: content://authority/<root name>/<path> for files under the external-path roots of its FILE_PROVIDER_PATHS xml, served back by openFile.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;

public class FileProvider extends ContentProvider {

    public static Uri getUriForFile(Context context, File file, String authority) {
        try {
            String path = file.getCanonicalPath();
            // The first root in xml order that contains the path wins, whereas AndroidX picks the
            // most specific matching root.
            for (java.util.Map.Entry<String, String> root : roots(context, authority).entrySet()) {
                if (path.startsWith(root.getValue() + "/")) {
                    return Uri.parse("content://" + authority + "/" + Uri.encode(root.getKey()) + "/"
                            + Uri.encode(path.substring(root.getValue().length() + 1), "/"));
                }
            }
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static LinkedHashMap<String, String> roots(Context context, String authority) throws IOException, org.xmlpull.v1.XmlPullParserException {
        LinkedHashMap<String, String> roots = new LinkedHashMap<>();
        XmlResourceParser xml = context.getResources().getXml(context.getPackageManager()
                .resolveContentProvider(authority, PackageManager.GET_META_DATA).metaData.getInt("android.support.FILE_PROVIDER_PATHS"));
        for (int type = xml.next(); type != XmlResourceParser.END_DOCUMENT; type = xml.next()) {
            // Only external-path entries become roots here; the AndroidX FileProvider also reads
            // files-path, cache-path and the other root tags.
            if (type == XmlResourceParser.START_TAG && xml.getName().equals("external-path")) {
                roots.put(xml.getAttributeValue(null, "name"), new File(Environment.getExternalStorageDirectory(), xml.getAttributeValue(null, "path")).getCanonicalPath());
            }
        }
        return roots;
    }

    File file(Uri uri) throws FileNotFoundException {
        try {
            String root = roots(getContext(), uri.getAuthority()).get(uri.getPathSegments().get(0));
            if (root == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return new File(root, uri.getPath().substring(uri.getPathSegments().get(0).length() + 2));
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection is ignored and both columns always come back, whereas the AndroidX
        // provider returns only the requested ones.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        try {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), file(uri).length()});
        } catch (FileNotFoundException e) {
            // An unknown root has no row.
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Throws here, whereas the AndroidX provider deletes the file and returns 1 or 0.
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
