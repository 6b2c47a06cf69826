// Stands in for the in-app messaging timer callback merged into Dispatcher (only uncalled code needs it).
package app.settings;

public interface ValueListener {
    void onImpressionFinish();
}
