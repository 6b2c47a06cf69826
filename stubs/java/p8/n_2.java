// Stands in for the Firebase Google credential.
package p8;

public class n_2 {
    public final String idToken;

    public n_2(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
