// Stand-in for Glide's GifDrawable class token.
package com.bumptech.glide.load.resource.gif;

public class GifDrawable {
}
