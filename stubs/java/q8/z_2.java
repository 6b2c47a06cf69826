// Stands in for the Firebase user details: c uid, e display name, g email.
package q8;

public class z_2 {
    public final String c, e, g;

    public z_2(String c, String e, String g) {
        this.c = c;
        this.e = e;
        this.g = g;
    }
}
