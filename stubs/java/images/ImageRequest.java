// Stand-in for the image loader's request options under their readable names.
package images;

public class ImageRequest extends gf.a0_2 {
    public boolean centerCrop;
    public int centerCropGravity;

    public void resize(int width, int height) {
        a(width, height);
    }

    @Override
    protected boolean centerCrop() {
        return centerCrop;
    }
}
