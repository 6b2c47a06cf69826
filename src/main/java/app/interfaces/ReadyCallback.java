package app.interfaces;

/** Receives a SimpleRequestTask result: transport status, the server's "success" and its "MSG" */
public interface ReadyCallback {

    default void onStart() {
    }

    void onEnd(String result, String success, String msg);
}
