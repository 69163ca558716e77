package login;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.ka802800048782.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import server.StandInServer;
import session.SessionHolder;
import start.StartApp.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login jobs from the launcher against the stand-in server (the start command: start.StartCommandTest; the plain login: shell.LoginToMainTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private Activity activity;

    @Before
    public void device() throws Exception {
        Host.pointAtStandInServer();
        Host.prepareDevice();
        SessionHolder.instance = null;
        SessionHolder.mainProvider = null;
        // The device has a fingerprint sensor with an enrolled finger.
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(true);
    }

    /** Job 2: a login with two roles and two associations answers the role and association pickers, then the terms. */
    @Test
    public void pickersAndTermsLeadIntoTheAssociation() throws Exception {
        familyAsSeeded();
        startAndFillLogin("family@example.org", "family123");
        tap(R.id.loginBtnLogin);
        waitFor(() -> tapInDialog(activity.getString(R.string.login_role_picker_parent)));
        waitFor(() -> tapInDialog("Sportverein Blau-Weiß"));
        waitFor(() -> visible(R.id.agreeButton));
        tap(R.id.agreeButton);
        waitForMain();
        assertEquals("a3", SessionHolder.instance.getAppId());
    }

    /** Job 2's form: an empty field leaves the login refused. */
    @Test
    public void emptyPasswordIsRefused() throws Exception {
        startAndFillLogin("parent@example.org", "");
        assertFalse(activity.findViewById(R.id.loginBtnLogin).isEnabled());
    }

    /**
     * Jobs 2 and 3: a login with remember-me and the fingerprint lock switched on; on the next start the user passes the
     * splash's fingerprint prompt by and logs in with the fingerprint button of the login screen (logins/remembermelogin).
     */
    @Test
    public void rememberedLoginWithTheFingerprintOnTheNextStart() throws Exception {
        startAndFillLogin("parent@example.org", "parent123");
        ((CompoundButton) activity.findViewById(R.id.loginBtnSavePassword)).setChecked(true);
        tap(R.id.loginBtnLogin);
        waitFor(() -> tapInDialog(activity.getString(R.string.enable)));
        finger(true);
        waitForMain();

        start();
        finger(false);
        waitFor(() -> visible(R.id.splashButtons));
        tap(R.id.splashBtnLogin);
        tap(R.id.btnFingerprint);
        finger(true);
        waitForMain();
        assertTrue(Host.describe(activity).contains("Persönliche Nachricht zu Paul"));
    }

    /**
     * Job 4: a token handed over from outside (none kept before) is the one the splash logs in with; its association's
     * terms are still to be accepted, so the terms screen comes first. The first-run fingerprint offer after the login,
     * cancelled at the device's prompt, shows the fingerprint error.
     */
    @Test
    public void externalLoginLogsInFromTheSplash() throws Exception {
        familyAsSeeded();
        synchronized (StandInServer.sharedStore()) {
            StandInServer.sharedStore().remembered.put("external-token", new String[]{"u3", "a3"});
        }
        start();
        waitFor(() -> visible(R.id.splashButtons));
        ((MainActivity) activity).viewModel.getExternalLogin().setValue("external-token");
        android.content.Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(Host.launcher(), restart).setup().get();
        waitFor(() -> visible(R.id.agreeButton));
        tap(R.id.agreeButton);
        waitFor(() -> tapInDialog(activity.getString(R.string.enable)));
        finger(false);
        waitFor(() -> Host.describe(activity).contains(activity.getString(R.string.fingerprint_error)));
        assertEquals("a3", SessionHolder.instance.getAppId());
    }

    /** Job 5: association id, its confirmation, the form with its privacy policy (PDF), and the new account. */
    @Test
    public void signUpWithTheAssociationId() throws Exception {
        start();
        tap(R.id.splashBtnRegistration);
        type(R.id.enterIdNumberInput, "a2");
        tap(R.id.enterIdNumberBtn);
        waitFor(() -> visible(R.id.confirmAssociationBtn));
        assertTrue(Host.describe(activity).contains("Grundschule am Park"));
        // The association's logo, sent as Base64 image.
        android.graphics.drawable.Drawable logo = ((android.widget.ImageView) activity.findViewById(R.id.confirmAssociationsAvatarIv)).getDrawable();
        assertTrue(logo instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) logo).getBitmap() != null);
        tap(R.id.confirmAssociationBtn);

        for (int document : new int[]{R.id.privacyPolicy, R.id.useConditions}) {
            tap(document);
            waitFor(() -> destination() == R.id.loginPdfViewerFrag);
            ((MainActivity) activity).navController.popBackStack();
            Host.settle(500);
        }
        type(R.id.firstName, "Jonas");
        type(R.id.lastName, "Sommer");
        type(R.id.childName, "Mia Sommer");
        type(R.id.userName, "jonas@example.org");
        type(R.id.userNameConfirm, "jonas@example.org");
        type(R.id.password, "sommer2024");
        type(R.id.passwordConfirm, "sommer2024");
        tapText(activity.getWindow().getDecorView(), "Klasse 2a");
        ((CompoundButton) activity.findViewById(R.id.legacyInfo)).setChecked(true);
        tap(R.id.submitButton);
        waitFor(() -> Host.describe(activity).contains("Registrierung erfolgreich"));
        synchronized (StandInServer.sharedStore()) {
            assertTrue(StandInServer.sharedStore().data.withArray("users").findValuesAsText("username").contains("jonas@example.org"));
        }
    }

    /** Job 6: forgot password from the login screen, then the e-mail-sent screen. */
    @Test
    public void forgotPasswordSendsTheEmail() throws Exception {
        startAndFillLogin("", "");
        tap(R.id.loginBtnForgotPassword);
        type(R.id.forgotPasswordEmail, "parent@example.org");
        tap(R.id.forgotPasswordBtnSend);
        waitFor(() -> Host.describe(activity).contains(activity.getString(R.string.forgot_password_email_sent)));
    }

    /** The family login as seeded (a test before may have used it): no association used yet, a3's terms not accepted. */
    private static void familyAsSeeded() {
        synchronized (StandInServer.sharedStore()) {
            StandInServer.sharedStore().user("u3").remove("_assoc");
            com.fasterxml.jackson.databind.node.ArrayNode accepted = StandInServer.sharedStore().user("u3").withArray("agbaccepted");
            for (int i = accepted.size() - 1; i >= 0; i--) if (accepted.get(i).asText().equals("a3")) accepted.remove(i);
        }
    }

    private void start() throws Exception {
        activity = Robolectric.buildActivity(Host.launcher()).setup().get();
        Host.settle(1500);
    }

    private void startAndFillLogin(String user, String password) throws Exception {
        start();
        tap(R.id.splashBtnLogin);
        type(R.id.loginTxtUsername, user);
        type(R.id.loginTxtPassword, password);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A click as the user makes it: past the app's 500 ms click debounce. */
    private void tap(int id) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        Host.settle(500);
    }

    private boolean visible(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private int destination() {
        androidx.navigation.NavDestination current = ((MainActivity) activity).navController.getCurrentDestination();
        return current == null ? 0 : current.getId();
    }

    /** Until the main graph's start module shows, answering the first-login fingerprint offer "Not now". */
    private void waitForMain() throws Exception {
        waitFor(() -> {
            Host.answerDialog(activity.getString(R.string.not_now));
            return destination() == R.id.newsListFragment;
        });
        Host.settle(1500);
    }

    /** The device's biometric prompt shows; the finger is recognised, or the user cancels. */
    private void finger(boolean recognised) throws Exception {
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        if (recognised) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        else ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "");
        ShadowBiometricPrompt.reset();
    }

    private boolean tapInDialog(String label) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && tapText(dialog.getWindow().getDecorView(), label);
    }

    /** Clicks the control that shows {@code label} (the text itself or the row around it). */
    private static boolean tapText(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().replaceAll("[\u200e\u200f]", "").equalsIgnoreCase(label)) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
            target.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    private static String dialogText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(dialogText(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    private void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue("timed out on " + Host.describe(activity) + (dialog == null || !dialog.isShowing() ? "" : "dialog " + dialogText(dialog.getWindow().getDecorView())),
                System.currentTimeMillis() < end);
            Host.settle(200);
        }
        Host.settle(300);
    }
}
