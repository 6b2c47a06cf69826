// Stand-in for the image loader's Callback: the image was set, or failed to load.
package app.handlers;

public interface ResultHandler {
    void onSuccess();

    void onError();
}
