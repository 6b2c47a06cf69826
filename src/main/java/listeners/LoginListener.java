package listeners;

/** Receives a LoginTask reply: transport status, "success", "MSG", user_id, user_name and user_email */
public interface LoginListener {

    default void onStart() {
    }

    void onEnd(String result, String success, String msg, String userId, String userName, String userEmail);
}
