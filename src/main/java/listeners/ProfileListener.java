package listeners;

/** Receives a ProfileLoadTask mode-0 reply in the order that task hands its fields on */
public interface ProfileListener {

    default void onStart() {
    }

    void onEnd(String result, String success, String msg, String userId, String userName,
               String userGender, String userPhone, String profileImage);
}
