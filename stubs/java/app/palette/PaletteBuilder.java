// Stand-in for the AndroidX Palette builder: the dominant colour, taken as the bitmap's average pixel.
package app.palette;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.colors.PaletteCallback;

public class PaletteBuilder {
    final Bitmap bitmap;

    public PaletteBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void generate(PaletteCallback callback) {
        // Averages every pixel on this thread; AndroidX Palette generates asynchronously and
        // quantizes colours instead.
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long red = 0, green = 0, blue = 0;
        for (int pixel : pixels) {
            red += Color.red(pixel);
            green += Color.green(pixel);
            blue += Color.blue(pixel);
        }
        int n = pixels.length;
        callback.onGenerated(Color.rgb((int) (red / n), (int) (green / n), (int) (blue / n)));
    }
}
