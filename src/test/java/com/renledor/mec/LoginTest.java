/*
 * Tests the login screen, the forgot-password screen and the help page against the stub back end
 * held in AppSupport's server. openLogin builds the login activity directly, and typeCredentials
 * fills both fields and presses sign in. Answers arrive asynchronously, so each test waits for a
 * visible effect, such as the activity finishing, a toast or a filled title, before asserting.
 * server.down makes the named endpoints answer with an error status, so the refusal paths can be
 * reached.
 */
package com.renledor.mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.renledor.mec.activity.ConnexionActivity;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.activity.MotdepasseoblieActivity;
import com.renledor.mec.activity.PageActivity;
import com.renledor.mec.activity.login.Session;
import com.renledor.mec.activity.login.SessionManager;
import com.renledor.mec.db.DbController;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppSupport {

    /**
     * Builds the login directly from an explicit intent carrying the "isTop" extra, rather than
     * reaching it through the launcher.
     */
    private ConnexionActivity openLogin() {
        Intent intent = new Intent(app(), ConnexionActivity.class).putExtra("isTop", true);
        return Robolectric.buildActivity(ConnexionActivity.class, intent).setup().get();
    }

    /**
     * Both fields are set before the click because the sign-in handler reads them at click time.
     */
    private void typeCredentials(ConnexionActivity activity, String identifiant, String password) {
        ((EditText) activity.findViewById(R.id.usernameInput)).setText(identifiant);
        ((EditText) activity.findViewById(R.id.passwordInput)).setText(password);
        click(activity.findViewById(R.id.btn_signin));
    }

    @Test
    public void signingInStoresTheSessionAndTheUserThenOpensTheHome() throws Exception {
        final ConnexionActivity activity = openLogin();
        typeCredentials(activity, USER, PASSWORD);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        // The session is read back only after the activity finished. It must hold an API key and
        // the user with card SVP123456, and the same user must also be in the local database with
        // surname LAURENT.
        Session session = SessionManager.getCurerentSession(app());
        assertNotNull(session.getApiKey());
        assertEquals("SVP123456", session.getUser().getCarte());
        assertEquals("LAURENT", DbController.with(activity).getUser("SVP123456").getNom());
        // A successful login must have started the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOrAnErrorStatusIsRefused() throws Exception {
        final ConnexionActivity activity = openLogin();
        // a wrong password, then a back end answering an error status to the key, then to the user
        String[][] attempts = {{"wrong"}, {PASSWORD, "connexion/"}, {PASSWORD, "userinfo/"}};
        for (String[] attempt : attempts) {
            // Clearing the toasts first makes the wait below see only this attempt's toast, not
            // the previous attempt's.
            ShadowToast.reset();
            // copyOfRange from index 1 passes only the endpoints. For {"wrong"} this is an empty
            // array and nothing is taken down; for {PASSWORD, "userinfo/"} it is just "userinfo/".
            server.down(Arrays.copyOfRange(attempt, 1, attempt.length));
            typeCredentials(activity, USER, attempt[0]);
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });

            assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
            // Every kind of failure must leave no session, keep the login screen open and dismiss
            // the loading overlay.
            assertNull(SessionManager.getCurerentSession(app()));
            assertFalse(activity.isFinishing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading overlay
        }
    }

    @Test
    public void emptyFieldsAreFlaggedBeforeAnyRequest() {
        ConnexionActivity activity = openLogin();
        // An empty username is flagged even with a password present.
        typeCredentials(activity, "", "x");
        assertEquals(activity.getString(R.string.field_required),
                ((TextInputLayout) activity.findViewById(R.id.usernameInputWrapper)).getError().toString());

        typeCredentials(activity, USER, "");
        // A valid username on the next attempt clears its earlier error, and only the empty
        // password is flagged.
        assertNull(((TextInputLayout) activity.findViewById(R.id.usernameInputWrapper)).getError());
        assertEquals(activity.getString(R.string.password_invalid),
                ((TextInputLayout) activity.findViewById(R.id.passwordInputWrapper)).getError().toString());
        // No toast means no login answer ever came back, which is consistent with no request
        // having been sent.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private MotdepasseoblieActivity openForgot() {
        // Goes through the login's link so that the forgot screen receives the intent the login
        // actually sends.
        ConnexionActivity login = openLogin();
        click(login.findViewById(R.id.mot_de_passe_oubli));
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MotdepasseoblieActivity.class, next).setup().get();
    }

    @Test
    public void forgotPasswordChecksTheAddressBeforeAsking() {
        MotdepasseoblieActivity activity = openForgot();
        ((EditText) activity.findViewById(R.id.emailInput)).setText("pas-une-adresse");
        click(activity.findViewById(R.id.btn_valider));

        assertEquals(activity.getString(R.string.email_invalid),
                ((TextInputLayout) activity.findViewById(R.id.emailInputWrapper)).getError().toString());
        Map<String, List<String>> sent = server.lastForm("checkemail/");
        // lastForm is null when checkemail/ was never called; either way the malformed address
        // must not have reached the back end.
        assertTrue(sent == null || !sent.get("email").contains("pas-une-adresse"));
    }

    @Test
    public void forgotPasswordWithAKnownAddressConfirms() throws Exception {
        final MotdepasseoblieActivity activity = openForgot();
        ((EditText) activity.findViewById(R.id.emailInput)).setText("marie.laurent@exemple.fr");
        click(activity.findViewById(R.id.btn_valider));
        // The confirmation text is the success string with the submitted address formatted into
        // it.
        assertEquals(String.format(activity.getString(R.string.forgot_email_success), "marie.laurent@exemple.fr"),
                message());
        // Answering yes on the confirmation dialog closes the forgot-password screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_oui));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHelpPageShowsTheServersPageWithoutThePhoneItem() throws Exception {
        ConnexionActivity login = openLogin();
        click(login.findViewById(R.id.aide));
        Intent next = shadowOf(login).getNextStartedActivity();
        // The login asks PageActivity for the "help" page through the "page" extra.
        assertEquals("help", next.getStringExtra("page"));

        final PageActivity page = Robolectric.buildActivity(PageActivity.class, next).setup().get();
        // The page's title and body come from the server, so the title is awaited before the body
        // is checked.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) page.findViewById(R.id.tv_title)).length() > 0;
            }
        });
        assertTrue(((TextView) page.findViewById(R.id.tv_body)).length() > 0);
        assertFalse(shadowOf(page).getOptionsMenu().findItem(R.id.menu_telephone).isVisible());
    }
}
