package app.interfaces;

/** The action WallpaperHelper runs once the interstitial gate lets a tap through */
public interface PermissionActionCallback {

    void onAction(int position, String type);
}
