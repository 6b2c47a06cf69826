/*
 * Read-only holder for a user's profile fields with final fields and no setters, built by
 * UserSession both from stored values and from separate strings; each getter returns its
 * constructor value unchanged.
 */
package lantevik.hd.wallpaper.item;

public class ItemUser {
    private final String id, name, email, mobile, gender, authId, images;

    /**
     * The parameters run id, name, email, mobile, so callers must pass email before mobile.
     */
    public ItemUser(String id, String name, String email, String mobile, String gender, String authId, String loginType, String images) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.gender = gender;
        this.authId = authId;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getAuthID() {
        return authId;
    }

    public String getProfileImages() {
        return images;
    }
}
