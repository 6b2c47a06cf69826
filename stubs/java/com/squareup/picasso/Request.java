// Stand-in for Picasso's Request: its Builder holds the resize, centre-crop flag and crop gravity.
package com.squareup.picasso;

import android.graphics.Bitmap;

public class Request {
    public static class Builder {
        public boolean centerCrop;
        public int centerCropGravity;
        int width, height;

        public void resize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        Bitmap apply(Bitmap source) {
            if (width <= 0 || height <= 0) {
                return source;
            }
            if (!centerCrop) {
                return Bitmap.createScaledBitmap(source, width, height, true);
            }
            // Always keeps the middle and ignores centerCropGravity, which Picasso uses to choose
            // the part it keeps.
            float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(width, Math.round(source.getWidth() * scale)),
                    Math.max(height, Math.round(source.getHeight() * scale)), true);
            return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
        }
    }
}
