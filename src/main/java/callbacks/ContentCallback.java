package callbacks;

import java.util.ArrayList;

import items.WallpaperItem;

/** Receives a wallpaper list from ContentLoadTask: transport status, "success", "MSG" and the items */
public interface ContentCallback {

    default void onStart() {
    }

    void onEnd(String result, String success, String msg, ArrayList<WallpaperItem> items);
}
