/*
 * Drives the sign-in, sign-up and forgot-password screens under Robolectric against the base
 * class's server, and checks what each screen stores, shows and starts. Each test opens a screen
 * through start, types into fields, clicks, and then calls answered, which waits until the
 * screen's loading dialog closes so that asserts run only after the reply. ask reuses the app's
 * own request builder to read back what the server holds, which confirms that a registration or a
 * Google sign-in really reached it. undo runs after every test to reset the Google account, the
 * Firebase sign-in and the static Google-login switch, so no test inherits another's sign-in
 * state.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.nailsdesigns.nailartdesigns.R;

import java.io.File;
import java.io.FileOutputStream;

import app.config.AppConfig;
import host.HostTest;
import lantevik.hd.wallpaper.activity.ForgotPasswordActivity;
import lantevik.hd.wallpaper.activity.MainActivity;
import lantevik.hd.wallpaper.activity.SignInActivity;
import lantevik.hd.wallpaper.activity.SignUpActivity;
import lantevik.hd.wallpaper.activity.WebActivity;
import network.HttpUtils;
import session.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AuthTest extends HostTest {

    /**
     * Application context shared by all tests for string lookups, sessions, the cache directory
     * and request building.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void undo() {
        // These three are static, process-wide settings, so they would carry over into the next
        // test if they were not reset here.
        GoogleSignIn.setAccount(null);
        FirebaseAuth.getInstance().signOut();
        AppConfig.googleLoginStatus = Boolean.FALSE;
    }

    /**
     * Builds the given activity with an optional "from" extra and returns it already resumed,
     * since setup drives it through create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> type, String from) {
        // Both permissions are granted before the activity is built, so its setup runs as if the
        // user had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.READ_MEDIA_IMAGES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // A null value leaves the extra absent, which differs from passing "": sign-in tests pass
        // "" or "app", while the sign-up and forgot screens pass null.
        if (from != null) {
            intent.putExtra("from", from);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clicks go through performClick, so the view's own listener runs exactly as it would for a
     * real tap.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field has no error, which lets tests use assertNull to show that a
     * check passed.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Idles until the screen's loading dialog has closed again (the request answered). */
    private static void answered(android.app.ProgressDialog dialog) throws InterruptedException {
        // The loop is capped at 200 rounds of settle(50), so a dialog that never closes ends the
        // wait instead of hanging, and the asserts that follow then fail. If the dialog is not
        // showing, the loop exits at once.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            settle(50);
        }
    }

    /**
     * Sends one sign-in attempt and returns only after the reply has been handled.
     */
    private SignInActivity signIn(String from, String email, String password) throws Exception {
        SignInActivity activity = start(SignInActivity.class, from);
        type(activity, R.id.et_login_email, email);
        type(activity, R.id.et_login_password, password);
        click(activity, R.id.tv_login_btn);
        answered(activity.loadingDialog);
        return activity;
    }

    /** Asks the server through the app's own request what it holds about an account. */
    private JSONObject ask(String helper, String uid, String email, String password) throws Exception {
        // The uid, email and password go into the same argument positions that the app's screens
        // use, and every other slot stays empty.
        String json = HttpUtils.postRequest(new app.wallpaper.helper.WallpaperHelper(app).buildRequest(helper, 0, "", "", "", "", uid, "", email, "", "", password, "", "Normal", null));
        // The reply is read as JSON, and its record is the first object of the LANTEVIK_APP array.
        return new JSONObject(json).getJSONArray("LANTEVIK_APP").getJSONObject(0);
    }

    // Job 14: the right password stores the session encrypted, opens the main screen, and remember me prefills.
    @Test
    public void signInStoresSessionAndRemembers() throws Exception {
        SignInActivity activity = start(SignInActivity.class, "");
        // Ticking this checkbox is what makes the fresh screen opened at the end of the test
        // prefill the email and password.
        click(activity, R.id.ll_checkbox);
        type(activity, R.id.et_login_email, "demo@example.com");
        type(activity, R.id.et_login_password, "demo1234");
        click(activity, R.id.tv_login_btn);
        // The dialog is already showing right after the click, so the request runs in the
        // background and answered is needed before any result can be checked.
        assertTrue(activity.loadingDialog.isShowing());
        answered(activity.loadingDialog);
        assertEquals("Login successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserSession session = new UserSession(app);
        // The raw stored value is non-empty and differs from the plain email, which shows that the
        // session writes it encrypted; getEmail decrypts it back.
        String raw = session.sharedPref.getString("email", "");
        assertNotEquals("demo@example.com", raw);
        assertFalse(raw.isEmpty());
        assertEquals("demo@example.com", session.getEmail());
        assertEquals("1", session.getUserId());
        assertEquals("Normal", session.getLoginType());
        // Name, mobile and gender have no getter here, so they are read raw and decrypted through
        // the session's own encryptor.
        assertEquals("Demo User", session.encryptData.decrypt(session.sharedPref.getString("name", "")));
        assertEquals("5550100", session.encryptData.decrypt(session.sharedPref.getString("mobile", "")));
        assertEquals("Female", session.encryptData.decrypt(session.sharedPref.getString("gender", "")));
        // The image address is built from the test server's base address, followed by the user's
        // image path.
        assertEquals(server.base + "/images/user_1.png", session.getUserImages());
        assertTrue(session.isLoggedIn());
        // A second screen reads the remembered email and password back into its fields when it is
        // created.
        SignInActivity again = start(SignInActivity.class, "");
        assertEquals("demo@example.com", again.emailField.getText().toString());
        assertEquals("demo1234", again.passwordField.getText().toString());
    }

    // Checks before sending, a wrong password, started from inside the app, the eye and skip.
    @Test
    public void signInRulesAndBranches() throws Exception {
        // An empty email and a password that ends in a space set both field errors in one click,
        // so the checks cover every field rather than stopping at the first failure.
        SignInActivity activity = signIn("", "", "pass ");
        assertEquals(app.getString(R.string.err_cannot_empty), error(activity, R.id.et_login_email));
        assertEquals(app.getString(R.string.err_pass_end_space), error(activity, R.id.et_login_password));
        // Without an @ the email fails the format check. The password is now valid, so its earlier
        // error is cleared.
        type(activity, R.id.et_login_email, "demo.example.com");
        type(activity, R.id.et_login_password, "demo1234");
        click(activity, R.id.tv_login_btn);
        assertEquals(app.getString(R.string.err_invalid_email), error(activity, R.id.et_login_email));
        assertNull(error(activity, R.id.et_login_password));
        // No toast at all shows that the rejected form never produced a server reply.
        assertNull(ShadowToast.getLatestToast());

        // With a wrong password the server's message is toasted, no screen is started and no uid
        // is written to the session.
        activity = signIn("", "demo@example.com", "wrong");
        assertEquals("Email or password is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new UserSession(app).sharedPref.contains("uid"));

        // When "from" is "app", a successful sign-in only finishes the screen instead of opening
        // the main screen.
        activity = signIn("app", "demo@example.com", "demo1234");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Each click on the eye swaps the password field between hidden and plain text.
        activity = start(SignInActivity.class, "");
        assertTrue(activity.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity, R.id.iv_visibility);
        assertTrue(activity.passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(activity, R.id.iv_visibility);
        assertTrue(activity.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Skipping opens the main screen while leaving the session signed out.
        click(activity, R.id.tv_skip_btn);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new UserSession(app).isLoggedIn());
    }

    /**
     * Switches the Google login option on, sets the account GoogleSignIn will report, and clicks
     * the Google button. It then answers the started sign-in request with RESULT_OK and waits for
     * the server reply.
     */
    private SignInActivity google(GoogleSignInAccount account) throws Exception {
        AppConfig.googleLoginStatus = Boolean.TRUE;
        GoogleSignIn.setAccount(account);
        SignInActivity activity = start(SignInActivity.class, "");
        click(activity, R.id.ll_login_google);
        // The result is sent back with the same intent the click started, so the activity receives
        // it for its own request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        answered(activity.loadingDialog);
        return activity;
    }

    // Google sign-in registers a new user, finds a known one by email, and fails without an account.
    @Test
    public void googleSignIn() throws Exception {
        // An email the server does not know yet registers a new user, so the stored uid is not the
        // demo user's "1".
        SignInActivity activity = google(new GoogleSignInAccount("token-n", "g-new", "New Person", "new@example.com"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserSession session = new UserSession(app);
        assertEquals("Google", session.getLoginType());
        assertEquals("g-new", session.getAuthID());
        assertTrue(session.isLoggedIn());
        assertEquals("new@example.com", session.getEmail());
        // Reading the profile by the new uid shows that the server stored the Google email and
        // display name.
        JSONObject user = ask("user_profile", session.getUserId(), "", "");
        assertEquals("new@example.com", user.getString("user_email"));
        assertEquals("New Person", user.getString("user_name"));
        assertNotEquals("1", session.getUserId());

        // A Google account whose email matches the existing demo user signs in as uid "1" instead
        // of creating a second user.
        google(new GoogleSignInAccount("token-d", "g-demo", "Demo User", "demo@example.com"));
        assertEquals("1", new UserSession(app).getUserId());

        // With no account set, a result carrying the GOOGLE_SIGN_IN action yields the Google error
        // toast.
        GoogleSignIn.setAccount(null);
        activity = start(SignInActivity.class, "");
        shadowOf(activity).receiveResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"), Activity.RESULT_OK, new Intent());
        assertEquals(app.getString(R.string.err_login_google), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The field order here fixes the order of the values passed to fill: email, name, phone,
     * password, confirmation.
     */
    private static final int[] FORM = {R.id.et_signup_email, R.id.et_signup_name, R.id.et_signup_phone, R.id.et_signup_password, R.id.et_signup_cpassword};

    /**
     * Reads the first five values only, so the rows in signUpRules can carry two extra columns.
     * Each field's error is cleared after typing, so an error left by an earlier case cannot
     * satisfy a later assert.
     */
    private static SignUpActivity fill(SignUpActivity activity, String... values) {
        for (int i = 0; i < FORM.length; i++) {
            type(activity, FORM[i], values[i]);
            ((EditText) activity.findViewById(FORM[i])).setError(null);
        }
        return activity;
    }

    // Job 15: a new email with gender and photo creates the user and returns to sign-in.
    @Test
    public void signUpCreatesUser() throws Exception {
        // All five fields are valid and both passwords match, so only the gender and the photo
        // remain to be set.
        SignUpActivity activity = fill(start(SignUpActivity.class, null), "new@example.com", "New Person", "5550199", "secret1", "secret1");
        click(activity, R.id.rb_signup_female);
        // A real 4x4 PNG is written to the cache, so the upload can later be compared byte for
        // byte with what the server returns.
        File photo = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clicking the photo starts a picker for result, which is answered with the file's Uri.
        // The screen keeps that file's path in imagePath.
        click(activity, R.id.iv_signup_profile);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getPath(), activity.imagePath);
        click(activity, R.id.tv_signup_btn);
        answered(activity.progressDialog);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen is opened with an empty "from", which is the normal path that leads
        // on to the main screen.
        assertEquals("", next.getStringExtra("from"));
        assertTrue(activity.isFinishing());
        // Logging in with the new credentials through ask shows that the account exists on the
        // server with the chosen gender and name.
        JSONObject user = ask("user_login", "", "new@example.com", "secret1");
        assertEquals("1", user.getString("success"));
        assertEquals("Female", user.getString("user_gender"));
        assertEquals("New Person", user.getString("user_name"));
        // The profile image downloaded from the returned address must equal the uploaded PNG's
        // bytes exactly.
        try (java.io.InputStream in = new java.net.URL(user.getString("profile_img")).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    // Each form rule gives its message and sends nothing; a used or server-rejected email marks the field.
    @Test
    public void signUpRules() throws Exception {
        // Each row holds five form values, then the resource name of the field that must show the
        // error, then the name of the expected message. For example, "p " ending in a space puts
        // err_pass_end_space on the password field.
        String[][] cases = {
                {"", "N", "1", "p", "p", "et_signup_email", "err_email"},
                {"bad.example.com", "N", "1", "p", "p", "et_signup_email", "err_invalid_email"},
                {"a@example.com", "", "1", "p", "p", "et_signup_name", "err_name"},
                {"a@example.com", "N", "", "p", "p", "et_signup_phone", "err_phone"},
                {"a@example.com", "N", "1", "", "p", "et_signup_password", "err_password"},
                {"a@example.com", "N", "1", "p ", "p ", "et_signup_password", "err_pass_end_space"},
                {"a@example.com", "N", "1", "p", "", "et_signup_cpassword", "err_cpassword"},
                {"a@example.com", "N", "1", "p", "q", "et_signup_cpassword", "err_pass_not_match"}};
        // A fully valid form with no gender selected stops at the gender check with a toast. Male
        // is then chosen, so every row below reaches the field checks.
        SignUpActivity activity = fill(start(SignUpActivity.class, null), "a@example.com", "N", "1", "p", "p");
        click(activity, R.id.tv_signup_btn);
        assertEquals(app.getString(R.string.err_gender), ShadowToast.getTextOfLatestToast());
        click(activity, R.id.rb_signup_male);
        for (String[] c : cases) {
            fill(activity, c);
            click(activity, R.id.tv_signup_btn);
            // Resource names are turned into ids at run time, so one table can drive every case.
            int field = app.getResources().getIdentifier(c[5], "id", app.getPackageName());
            // The message name c[6] is passed as the assert message, so a failure names the case
            // that broke.
            assertEquals(c[6], app.getString(app.getResources().getIdentifier(c[6], "string", app.getPackageName())), error(activity, field));
            // The progress dialog never appears, which shows that no request was sent for a form
            // that failed a local check.
            assertFalse(activity.progressDialog.isShowing());
        }
        // Both emails pass the local checks and reach the server. The demo email is rejected as
        // already used and "a@b" as a bad format, and either way the error lands on the email
        // field without leaving the screen.
        for (String email : new String[]{"demo@example.com", "a@b"}) {
            fill(activity, email, "N", "1", "p", "p");
            click(activity, R.id.tv_signup_btn);
            answered(activity.progressDialog);
            assertEquals(email.equals("a@b") ? "Invalid email format" : "Email address already used", error(activity, R.id.et_signup_email));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }
        // The server holds no account for "a@b" afterwards, so the rejected registration stored
        // nothing.
        assertEquals("0", ask("user_login", "", "a@b", "p").getString("success"));
    }

    // Terms and privacy open the web page with their address and title.
    @Test
    public void signUpPages() {
        SignUpActivity activity = start(SignUpActivity.class, null);
        // Each link opens the web screen with its address and page title passed as extras.
        for (int id : new int[]{R.id.tv_signup_terms, R.id.tv_signup_privacy}) {
            click(activity, id);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("web_url").startsWith("http"));
            // The expected title is picked by which link was clicked: the terms string for the
            // terms link, otherwise the privacy string.
            assertEquals(app.getString(id == R.id.tv_signup_terms ? R.string.terms_and_conditions : R.string.privacy_policy), next.getStringExtra("page_title"));
        }
    }

    // Job 16: an empty email gives its message; a known one shows the server's message in a dialog.
    @Test
    public void forgotPassword() throws Exception {
        ForgotPasswordActivity activity = start(ForgotPasswordActivity.class, null);
        // Sending with an empty email shows the err_email toast.
        click(activity, R.id.ll_btn_forgot_send);
        assertEquals(app.getString(R.string.err_email), ShadowToast.getTextOfLatestToast());
        // No dialog at all, not even the progress dialog, shows that the empty email stopped
        // before any request was made.
        assertNull(ShadowDialog.getLatestDialog());
        type(activity, R.id.et_forgot_email, "demo@example.com");
        click(activity, R.id.ll_btn_forgot_send);
        answered(activity.progressDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the server's message, which includes the address the reset was sent to.
        assertEquals("Password reset link sent to demo@example.com", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Pressing done closes the dialog and also empties the email field.
        dialog.findViewById(R.id.tv_dialog_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", activity.emailInput.getText().toString());
    }
}
