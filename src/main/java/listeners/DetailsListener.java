package listeners;

/** Marks the host that WallpaperDownloadTask reports to */
public interface DetailsListener {
}
