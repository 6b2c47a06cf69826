// Stand-in for the image loader singleton under its readable name.
package imageloader;

public class ImageLoader {
    public static ImageLoader getInstance() {
        return new ImageLoader();
    }

    public ImageLoadRequest load(String url) {
        return new ImageLoadRequest(url);
    }
}
