/*
 * Picasso target that turns a loaded bitmap into palette colors for one pager position. Kind 0
 * serves GIFDetailsActivity and hands PaletteCallback the code 1; any other kind serves
 * WallpaperDetailsActivity with code 2. The activity must be of the class its kind expects, or the
 * cast throws ClassCastException.
 */
package app.callbacks;

import android.graphics.Bitmap;

import androidx.nemosofts.AppCompatActivity;

import app.colors.PaletteCallback;
import com.squareup.picasso.Target;
import app.palette.PaletteBuilder;
import lantevik.hd.wallpaper.activity.GIFDetailsActivity;
import lantevik.hd.wallpaper.activity.WallpaperDetailsActivity;

public final class ImageSetCallback implements Target {

    public final AppCompatActivity activity;
    public final int position;
    public final int kind;

    public ImageSetCallback(AppCompatActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onBitmapFailed() {
        // On a failed load no palette is built; the matching screen resets the tint for this
        // position.
        switch (kind) {
            case 0:
                ((GIFDetailsActivity) activity).resetTint(position);
                break;
            default:
                ((WallpaperDetailsActivity) activity).resetIconTints(position);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap resource) {
        switch (kind) {
            case 0:
                // Palette errors are printed and swallowed, so nothing else is called for that
                // bitmap.
                try {
                    new PaletteBuilder(resource)
                            .generate(new PaletteCallback(position, 1, this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    new PaletteBuilder(resource)
                            .generate(new PaletteCallback(position, 2, this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
