// Host part: Robolectric's WallpaperManager shadow names this Android 16 class in its members; on
// SDK 35 it is missing, so WallpaperManager could not load at all. Only its name is needed.
package android.app.wallpaper;

public final class WallpaperDescription {
}
