// Stands in for the in-app messaging impression listener (only uncalled code needs it).
package app.ads;

public class AdListener {
    public void onImpression() {
    }
}
