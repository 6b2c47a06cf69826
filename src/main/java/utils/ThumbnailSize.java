package utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Thumbnail sizes in pixels. The base width is the screen width split into the count init was
 * given (3 until init runs).
 */
public final class ThumbnailSize {

    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels / 3;

    public static void init(Context context, int count) {
        width = context.getResources().getDisplayMetrics().widthPixels / count;
    }

    /** Home rows show portrait cards */
    public static int getImageWidth(String kind) {
        return width;
    }

    public static int getImageHeight(String kind) {
        return width * 16 / 9;
    }

    /** By orientation: "Landscape" 16:9, "Square" 1:1, anything else portrait 9:16 */
    public static int getWidth(String orientation) {
        return "Landscape".equals(orientation) ? width * 16 / 9 : width;
    }

    public static int getHeight(String orientation) {
        return "Landscape".equals(orientation) || "Square".equals(orientation) ? width : width * 16 / 9;
    }
}
