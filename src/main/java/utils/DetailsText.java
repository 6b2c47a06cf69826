package utils;

import java.util.Locale;

/** Display text for the details screens */
public final class DetailsText {

    /** 950 -> "950", 1200 -> "1.2K", 3400000 -> "3.4M" */
    public static String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return String.format(Locale.US, "%.1fK", count / 1000.0);
        }
        return String.format(Locale.US, "%.1fM", count / 1000000.0);
    }

    /** The file type from the url's extension, e.g. ".../lake.jpg" -> "JPG" */
    public static String formatText(String url) {
        return url.substring(url.lastIndexOf('.') + 1).toUpperCase(Locale.US);
    }
}
