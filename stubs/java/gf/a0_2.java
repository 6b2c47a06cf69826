// Stand-in for the image loader's request options: resize to a(width, height), centre-crop flag e, crop gravity f.
package gf;

import android.graphics.Bitmap;

public class a0_2 {
    public boolean e;
    public int f;
    int width, height;

    public void a(int width, int height) {
        this.width = width;
        this.height = height;
    }

    protected boolean centerCrop() {
        return e;
    }

    Bitmap apply(Bitmap source) {
        if (width <= 0 || height <= 0) {
            return source;
        }
        if (!centerCrop()) {
            return Bitmap.createScaledBitmap(source, width, height, true);
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(width, Math.round(source.getWidth() * scale)),
                Math.max(height, Math.round(source.getHeight() * scale)), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }
}
