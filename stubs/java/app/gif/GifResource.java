// Stand-in for Glide's GifDrawable class token.
package app.gif;

public class GifResource {
}
