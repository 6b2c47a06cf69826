// Stands in for an image memory cache (only uncalled code needs it).
package app.cache;

public class SizedCache {
    public SizedCache(int maxBytes) {
    }
}
