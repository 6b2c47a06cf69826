package callbacks;

/** Receives a rating reply from ContentLoadTask: transport status, "success", "MSG" and rate_avg */
public interface ItemCallback {

    default void onStart() {
    }

    void onEnd(String result, String success, String msg, int rateAvg);
}
