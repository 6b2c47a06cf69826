// Stand-in for the image loader singleton: d() the instance, e(url) a request.
package gf;

public class w_2 {
    static final w_2 INSTANCE = new w_2();

    public static w_2 d() {
        return INSTANCE;
    }

    public c0_2 e(String url) {
        return new c0_2(url);
    }
}
