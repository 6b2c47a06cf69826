// Stand-in for the Picasso image loader singleton: get() the instance, load(url) a request.
package com.squareup.picasso;

public class Picasso {
    static final Picasso INSTANCE = new Picasso();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }
}
