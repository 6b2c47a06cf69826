// Stand-in for the image loader singleton under its readable name.
package gf;

public class ImageLoader {
    public static ImageLoader getInstance() {
        return new ImageLoader();
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
