package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.AppConfig;
import app.wallpaper.helper.WallpaperHelper;
import com.nailsdesigns.nailartdesigns.R;
import host.HostTest;
import java.io.File;
import java.io.FileOutputStream;
import lantevik.hd.wallpaper.activity.*;
import network.HttpUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import session.UserSession;

public class AccountTest extends HostTest {

    @After
    public void clearFlag() {
        // AppConfig.isProfile is static, so it is put back to FALSE after each test and the next
        // test does not start with it set.
        AppConfig.isProfile = Boolean.FALSE;
    }

    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String call(String helper, String id, String uid, String email, String pass) {
        // Only helper, id, uid, email and pass vary; every other request field is fixed. The tests
        // use it to register users, to check a login (the reply holds "success":"1" or
        // "success":"0"), to read a profile and to remove notifications.
        return HttpUtils.fetchResponse(new WallpaperHelper(RuntimeEnvironment.getApplication())
                .buildRequest(helper, 1, id, "", "", "", uid, "New Person", email, "555", "Male", pass, "", "Normal", null));
    }

    static UserSession signIn(String email, String pass) throws Exception {
        SignInActivity s = Robolectric.buildActivity(SignInActivity.class, new Intent().putExtra("from", "app")).setup().get();
        s.emailField.setText(email);
        s.passwordField.setText(pass);
        // The login button sends the request asynchronously, and settle(1500) gives the reply time
        // to be stored in the session.
        s.findViewById(R.id.tv_login_btn).performClick();
        settle(1500);
        // A fresh UserSession reads the stored state, so this checks what the activity saved and
        // not an object it holds.
        UserSession session = new UserSession(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        return session;
    }

    /**
     * Holds the active NetworkInfo that online(false) took away, so that online(true) can put it
     * back.
     */
    static android.net.NetworkInfo network;

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Calls must alternate, starting with online(false). Before any offline call the field is
        // null, so online(true) would leave the device offline. A second online(false) in a row
        // would save null over the real info.
        network = on ? network : cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    static Intent next(Activity a) {
        // Each call consumes one started intent, so successive clicks are checked in the order
        // they started activities.
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertSignedOut(Activity a, UserSession session) {
        // Signing out means: sign-in started with FLAG_ACTIVITY_CLEAR_TASK, the current activity
        // finishing, and the session logged out with an empty user id.
        Intent i = next(a);
        assertEquals(SignInActivity.class.getName(), i.getComponent().getClassName());
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getUserId());
    }

    /** Job 17: the profile loads from the server, its rows open their screens, logout signs out. */
    @Test
    public void profileLoadsAndRowsOpenTheirScreens() throws Exception {
        UserSession session = signIn("demo@example.com", "demo1234");
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle(1500);
        assertTrue(screen(p).contains("|Demo User|demo@example.com|"));
        Bitmap avatar = ((BitmapDrawable) p.avatarView.getDrawable()).getBitmap();
        // The avatar has been decoded into a 48 pixel wide bitmap, and its progress bar is GONE,
        // so loading has finished.
        assertEquals(48, avatar.getWidth());
        assertEquals(View.GONE, p.findViewById(R.id.pb_iv_profile).getVisibility());
        // Each row click is paired with next(p), so the intents are checked in click order.
        p.findViewById(R.id.rl_profile).performClick();
        assertEquals(ProfileEditActivity.class.getName(), next(p).getComponent().getClassName());
        p.findViewById(R.id.iv_notifications).performClick();
        assertEquals(NotificationActivity.class.getName(), next(p).getComponent().getClassName());
        p.findViewById(R.id.ll_policy).performClick();
        Intent web = next(p);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("privacy_policy.php"));
        assertEquals("Privacy policy", web.getStringExtra("page_title"));
        p.findViewById(R.id.ll_terms).performClick();
        web = next(p);
        assertTrue(web.getStringExtra("web_url").endsWith("terms.php"));
        assertEquals("Terms and conditions", web.getStringExtra("page_title"));
        p.findViewById(R.id.ll_logout).performClick();
        assertSignedOut(p, session);
        // Logout only ends the local session: the demo account still logs in on the server.
        assertTrue(call("user_login", "", "", "demo@example.com", "demo1234").contains("\"success\":\"1\""));
    }

    /** Job 17: delete account asks first; No keeps the user, Yes deletes it on the server and signs out. */
    @Test
    public void deleteAccountAsksThenDeletesAndSignsOut() throws Exception {
        // A fresh account is used so that deleting it leaves the seeded demo user intact.
        call("user_register", "", "", "new@example.com", "pass1234");
        UserSession session = signIn("new@example.com", "pass1234");
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle(1000);
        p.findViewById(R.id.ll_trash).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Delete your account"));
        // No closes the dialog and changes nothing: the session stays and the server still accepts
        // the login.
        ask.findViewById(R.id.tv_no).performClick();
        settle(500);
        assertFalse(ask.isShowing());
        assertTrue(session.isLoggedIn());
        assertTrue(call("user_login", "", "", "new@example.com", "pass1234").contains("\"success\":\"1\""));
        p.findViewById(R.id.ll_trash).performClick();
        // Yes is clicked on a second dialog. Afterwards the server refuses the login
        // ("success":"0") and the app signs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        settle(1500);
        assertTrue(call("user_login", "", "", "new@example.com", "pass1234").contains("\"success\":\"0\""));
        assertSignedOut(p, session);
    }

    /** Profile without a session opens sign-in; a user the server no longer knows is signed out; a dead server only toasts. */
    @Test
    public void profileWithoutUsableSession() throws Exception {
        // With no session at all, the profile goes straight to sign-in with "from" set to "app".
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Intent i = next(p);
        assertEquals(SignInActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("app", i.getStringExtra("from"));
        UserSession session = new UserSession(RuntimeEnvironment.getApplication());
        // A session for id "99", which the server does not know, ends in the same sign-out as
        // logout does.
        session.setLoginDetails("99", "Gone", "", "gone@example.com", "", "", "", false, "", "Normal");
        session.setLoggedIn(true);
        p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle(1000);
        assertSignedOut(p, session);
        session.setLoginDetails("1", "Demo User", "", "demo@example.com", "", "", "", false, "", "Normal");
        session.setLoggedIn(true);
        // With the server stopped, the profile only toasts the server error. The session survives
        // and the activity stays open. The next test's startHost starts the server again.
        server.stop();
        p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle(1000);
        assertEquals(p.getString(R.string.err_server_not_connected), ShadowToast.getTextOfLatestToast());
        assertTrue(session.isLoggedIn());
        assertFalse(p.isFinishing());
    }

    /** Job 18: fields come prefilled; save updates server and session and the profile shows it; a picked photo is uploaded. */
    @Test
    public void editSavesAndProfileShowsChange() throws Exception {
        UserSession session = signIn("demo@example.com", "demo1234");
        // The controller is kept so the profile can be paused while editing and resumed
        // afterwards, which shows whether the profile screen picks up the change.
        ActivityController<ProfileActivity> pc = Robolectric.buildActivity(ProfileActivity.class).setup();
        settle(1000);
        pc.pause();
        ProfileEditActivity e = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // The three edit fields are joined with '|' to check all prefilled values in one
        // assertion.
        assertEquals("Demo User|demo@example.com|5550100", e.etName.getText() + "|" + e.etEmail.getText() + "|" + e.etPhone.getText());
        e.etName.setText("Demo Renamed");
        e.etPhone.setText("5550199");
        e.etPassword.setText("newpass1");
        e.etConfirmPassword.setText("newpass1");
        e.findViewById(R.id.tv_profile_save).performClick();
        settle(1500);
        assertTrue(e.isFinishing());
        // The server now holds the new name and phone with the email unchanged, and the new
        // password logs in.
        assertTrue(call("user_profile", "", "1", "", "").contains("\"user_name\":\"Demo Renamed\",\"user_email\":\"demo@example.com\",\"user_phone\":\"5550199\""));
        assertTrue(call("user_login", "", "", "demo@example.com", "newpass1").contains("\"success\":\"1\""));
        // The session stores values encrypted under the keys "name" and "mobile", so they are
        // decrypted before comparing.
        assertEquals("Demo Renamed", session.encryptData.decrypt(session.sharedPref.getString("name", "")));
        assertEquals("5550199", session.encryptData.decrypt(session.sharedPref.getString("mobile", "")));
        assertFalse(session.isRemember());
        pc.resume();
        settle(1000);
        assertTrue(screen(pc.get()).contains("|Demo Renamed|demo@example.com|"));

        // Granting READ_MEDIA_IMAGES first makes the avatar tap open the picker; in editRefusals,
        // where it is not granted, the tap requests the permission instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        pc.pause();
        e = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        e.avatarView.performClick();
        Intent pick = next(e);
        // The started intent wraps an ACTION_GET_CONTENT intent in EXTRA_INTENT.
        Intent inner = pick.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        // A real 20 by 20 PNG in the cache dir is returned as the pick result through its file
        // Uri.
        File photo = new File(e.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(1500);
        assertEquals("Profile image updated", ShadowToast.getTextOfLatestToast());
        // The upload is stored on the server as /images/user_1_1.png. After resume, the profile
        // avatar is 20 pixels wide, which is the uploaded image.
        assertTrue(call("user_profile", "", "1", "", "").contains("/images/user_1_1.png"));
        pc.resume();
        settle(1500);
        assertEquals(20, ((BitmapDrawable) pc.get().avatarView.getDrawable()).getBitmap().getWidth());
    }

    /** Profile edit refuses an empty name, a password ending in a space, a differing confirm and another user's email; offline sends nothing. */
    @Test
    public void editRefusals() throws Exception {
        call("user_register", "", "", "other@example.com", "pass1234");
        UserSession session = signIn("demo@example.com", "demo1234");
        ProfileEditActivity e = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        View save = e.findViewById(R.id.tv_profile_save);
        // The first three refusals are decided locally, with an error on the field and no settle.
        // Each step corrects the previous field, so that the next check is the one that fails. A
        // blank name counts as empty.
        e.etName.setText(" ");
        save.performClick();
        assertEquals(e.getString(R.string.err_cannot_empty), e.etName.getError().toString());
        e.etName.setText("Demo User");
        e.etPassword.setText("abc ");
        save.performClick();
        assertEquals(e.getString(R.string.err_pass_end_space), e.etPassword.getError().toString());
        e.etPassword.setText("abcdef");
        e.etConfirmPassword.setText("abcdeg");
        save.performClick();
        assertEquals(e.getString(R.string.err_pass_not_match), e.etConfirmPassword.getError().toString());
        e.etConfirmPassword.setText("abcdef");
        e.etEmail.setText("other@example.com");
        // Only the duplicate email needs the server, hence the settle, and the session email stays
        // unchanged.
        save.performClick();
        settle(1500);
        assertEquals("Email address already used", e.etEmail.getError().toString());
        assertFalse(e.isFinishing());
        assertEquals("demo@example.com", session.getEmail());
        // Offline, saving only toasts. Because READ_MEDIA_IMAGES is not granted here, the avatar
        // tap starts a permission request.
        online(false);
        save.performClick();
        assertEquals(e.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        e.avatarView.performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(e).getAction());
        assertEquals("android.permission.READ_MEDIA_IMAGES", shadowOf(e).getLastRequestedPermission().requestedPermissions[0]);
        // The password is still demo1234, so none of the refused saves reached the server.
        assertTrue(call("user_login", "", "", "demo@example.com", "demo1234").contains("\"success\":\"1\""));
    }

    /** Job 19: notifications load page by page; remove deletes on the server and from the list. */
    @Test
    public void notificationsPageAndRemove() throws Exception {
        signIn("demo@example.com", "demo1234");
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        settle(1500);
        // Scrolling far past the end loads the next page. After two pages the ids are 8 down to 1
        // and hasMore is false.
        n.recyclerView.scrollBy(0, 100000);
        settle(1500);
        assertEquals("8765432" + "1", ids(n));
        assertFalse(n.hasMore);
        assertTrue(screen(n).contains("|Premium looks|Subscribe to unlock every design.|2024-05-17|"));
        // gone is the close view of the row with id 8. Clicking it again after that row is removed
        // must remove nothing: the removals at rows 0, 0 and 5 take 8, 7 and 1, which leaves
        // "65432".
        View gone = n.recyclerView.getChildAt(0).findViewById(R.id.rl_not_close);
        remove(n, 0);
        gone.performClick();
        remove(n, 0);
        remove(n, 5);
        assertEquals("65432", ids(n));
        // Six child views are laid out for the five remaining ids.
        assertEquals(6, n.recyclerView.getChildCount());
        assertFalse(screen(n).contains("Premium looks"));
        assertEquals("Notification removed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.adapters.ProgressViewHolder.progressBar.getVisibility());
        // The server's list for user 1 confirms the removals: ids 6 and 2 remain, and 8, 7 and 1
        // are gone.
        String left = call("get_notification", "", "1", "", "");
        assertTrue(left.contains("\"id\":\"6\"") && left.contains("\"id\":\"2\""));
        assertFalse(left.contains("\"id\":\"8\"") || left.contains("\"id\":\"7\"") || left.contains("\"id\":\"1\""));
    }

    /** No notifications gives the empty message; offline gives the offline message and retry loads; a dead server says so. */
    @Test
    public void notificationsEmptyOfflineAndRetry() throws Exception {
        call("user_register", "", "", "new@example.com", "pass1234");
        signIn("new@example.com", "pass1234");
        // These remove ids 1 and 2 for user "2". The test expects that to leave the new user with
        // no notifications, so the empty message shows and the list is GONE.
        call("remove_notification", "1", "2", "", "");
        call("remove_notification", "2", "2", "", "");
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        settle(1500);
        assertTrue(screen(n).contains("|" + n.getString(R.string.no_notification) + "|"));
        assertEquals(View.GONE, n.recyclerView.getVisibility());
        signIn("demo@example.com", "demo1234");
        // The network goes offline before the activity is built, so its first load sees no
        // connection.
        online(false);
        n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        settle(500);
        assertTrue(screen(n).contains("|" + n.getString(R.string.err_internet_not_connected) + "|"));
        online(true);
        // Once back online, the try button reloads in the same activity and the list becomes
        // visible.
        n.findViewById(R.id.ll_empty_try).performClick();
        settle(1500);
        assertEquals(View.VISIBLE, n.recyclerView.getVisibility());
        assertTrue(ids(n).startsWith("876543"));
        server.stop();
        // A dead server gives the server-error message on the same empty screen instead of the
        // offline one.
        n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        settle(1000);
        assertTrue(screen(n).contains("|" + n.getString(R.string.err_server_not_connected) + "|"));
    }

    /**
     * Joins the NotificationItem ids in list order, so ids 8 to 1 read "87654321"; this works
     * because the seed ids are single digits.
     */
    static String ids(NotificationActivity n) {
        StringBuilder out = new StringBuilder();
        for (Object item : n.notifications) out.append(((items.NotificationItem) item).id);
        return out.toString();
    }

    static void remove(NotificationActivity n, int row) throws Exception {
        // row is a child index among the laid-out views, not an adapter position. The wait lets
        // the server reply and the list update before the next step.
        n.recyclerView.getChildAt(row).findViewById(R.id.rl_not_close).performClick();
        settle(1000);
    }
}
