// Stand-in for the image loader's request options under their readable names.
package gf;

public class ImageLoadRequest extends a0_2 {
    public boolean centerCrop;
    public int gravity;

    public void resize(int width, int height) {
        a(width, height);
    }

    @Override
    protected boolean centerCrop() {
        return centerCrop;
    }
}
