package items;

/**
 * One wallpaper or GIF of a list. The counters and file details start empty and are filled by
 * WallpaperDownloadTask when the details screen shows the item.
 */
public class WallpaperItem {

    public String id, customTitle, title, imageUrl, views, rating, orientation;
    public String downloads = "", resolution = "", size = "", totalSets = "", totalShares = "";
    public boolean isPremium, liked;
    /** Colour taken from the image for the details buttons; 0 until one is extracted */
    public int tintColor;

    public WallpaperItem(String id, String categoryName, String imageUrl, String totalViews, String totalRate,
                         String rateAvg, boolean isPremium, boolean isFavorite, String imageType, String imageName) {
        this.id = id;
        this.customTitle = categoryName;
        this.imageUrl = imageUrl;
        this.views = totalViews;
        this.rating = rateAvg;
        this.isPremium = isPremium;
        this.liked = isFavorite;
        this.orientation = imageType;
        this.title = imageName;
    }
}
