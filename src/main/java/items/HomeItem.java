package items;

import java.util.ArrayList;

/** One home section; type is "latest", "trending" or "sections" */
public class HomeItem {

    public final String id, title, type;
    public ArrayList<WallpaperItem> wallpapers;

    public HomeItem(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }
}
