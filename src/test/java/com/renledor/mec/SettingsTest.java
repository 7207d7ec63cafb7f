/*
 * Drives the settings screens through Robolectric as a user would. Each test signs in, builds the
 * home activity, follows its settings menu item and builds every later screen from the intent the
 * previous one started. Notification choices are read back from the local database through
 * selected(), and waitUntil polls for them, because a choice is only stored after the server has
 * answered. The tests switch server paths to 503 with server.down, then read what was posted and
 * how often with lastForm and requests, and check the screens' answers.
 */
package com.renledor.mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.renledor.mec.activity.CguActivity;
import com.renledor.mec.activity.ConnexionActivity;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.activity.NotificationSettingsActivity;
import com.renledor.mec.activity.ParameterActivity;
import com.renledor.mec.activity.login.SessionManager;
import com.renledor.mec.db.DbController;
import com.renledor.mec.db.model.Notification;
import com.renledor.mec.global.Pref;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppSupport {

    /** Opens the settings as a user does: a signed-in home, then its settings menu item. */
    private ParameterActivity openSettings() throws Exception {
        signIn(USER, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the item only records the started intent; getNextStartedActivity takes it off
        // that record, and the next activity must be built from it.
        shadowOf(main).clickMenuItem(R.id.menu_parametre);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Without this check, a wrong menu id would quietly build the settings screen from some
        // other intent.
        assertEquals(ParameterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ParameterActivity.class, next).setup().get();
    }

    /**
     * Returns the selected option's name for the first stored notification with that name, or null
     * when none matches; callers put the expected string first in equals, so a null keeps them
     * waiting instead of throwing.
     */
    private static String selected(String notification) {
        for (Notification n : DbController.getInstance().getNotifications()) {
            if (n.getName().equals(notification)) {
                return n.getSelectedOption().getName();
            }
        }
        return null;
    }

    @Test
    public void settingsShowTheUsersNameCardAndTheVersion() throws Exception {
        ParameterActivity settings = openSettings();

        // The name and the card number share one TextView, on two lines joined by a newline, and
        // both come from the data served for USER.
        assertEquals("LAURENT Marie\ncarte n°SVP123456", ((TextView) settings.findViewById(R.id.nom)).getText().toString());
        assertEquals("Version 1.0.1", ((TextView) settings.findViewById(R.id.tv_app_version)).getText().toString());
    }

    /**
     * Clicks the notification button on an already built settings screen and builds the screen
     * from the intent that click started, so the same settings screen can open it more than once.
     */
    private NotificationSettingsActivity openNotifications(ParameterActivity settings) {
        click(settings.findViewById(R.id.btn_notification_settings));
        Intent next = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(NotificationSettingsActivity.class, next).setup().get();
    }

    /** Clicks a group's choice: its own option first, "Jamais" second. */
    private static View pick(NotificationSettingsActivity screen, int group, int child) {
        ExpandableListView list = screen.findViewById(R.id.exl_notification);
        // Expanding only changes the list's state; the looper must go idle so the child rows are
        // laid out before getChildAt reads them.
        list.expandGroup(group);
        shadowOf(Looper.getMainLooper()).idle();
        // Flat positions count group headers and the children of expanded groups: with only group
        // 2 open, child 1 of group 2 is 4 (headers 0, 1 and 2, then child 0 at 3).
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // getChildAt indexes only the rows on screen, so the first visible position is taken off.
        View choice = list.getChildAt(flat - list.getFirstVisiblePosition());
        // performItemClick sends the click through the list's own handling, as a tap would.
        list.performItemClick(choice, flat, list.getItemIdAtPosition(flat));
        return choice;
    }

    private static void waitForServersChoice() throws Exception {
        // mlaurent's back end preferences: push_infosvp and push_reponse at 1, the others at 0.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // This value shows that the server's preferences reached the database, which gives
                // the later steps a known starting state.
                return "push_infosvp_1".equals(selected("push_infosvp"));
            }
        });
    }

    @Test
    public void notificationsTakeTheServersChoiceAndStoreAChangeOnceAccepted() throws Exception {
        NotificationSettingsActivity screen = openNotifications(openSettings());

        final ExpandableListView list = screen.findViewById(R.id.exl_notification);
        // Group 2 is the one pick targets in these tests; checking its label guards that index.
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Informations SVP", ((Notification) list.getExpandableListAdapter().getGroup(2)).getLabel());
        waitForServersChoice();
        assertEquals("push_reponse_1", selected("push_reponse"));
        // A preference at 0 on the server is stored as the option named "jama".
        assertEquals("jama", selected("push_convention"));

        // Child 1 of a group is the "Jamais" row; asserting its text confirms the index before the
        // click's effect is checked.
        assertEquals("Jamais", ((CheckedTextView) pick(screen, 2, 1)).getText().toString());
        // The change reaches the database only after the server accepts it, so the test polls
        // instead of asserting at once.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "jama".equals(selected("push_infosvp"));
            }
        });

        // lastForm keeps only the last form posted to that path, which here is the change just
        // made, sent as 0.
        assertEquals("0", server.lastForm("appmobile/preferences/").get("params[push_infosvp]").get(0));
        // The position is worked out again after the change, and the checked row shows that the
        // list reflects the stored choice.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1));
        assertTrue(((CheckedTextView) list.getChildAt(flat - list.getFirstVisiblePosition())).isChecked());
    }

    @Test
    public void anErrorStatusKeepsTheChoicesAndIsShown() throws Exception {
        ParameterActivity settings = openSettings();
        NotificationSettingsActivity screen = openNotifications(settings);
        waitForServersChoice();

        // the change is refused with an error status: told in a dialog, the choice stays
        server.down("appmobile/preferences/");
        pick(screen, 2, 1);
        assertTrue(message().startsWith("HTTP 503"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The stored choice is still the server's earlier value after the refusal.
        assertEquals("push_infosvp_1", selected("push_infosvp"));

        // the preferences are answered with an error status: the stored ones stay, a change is still sent
        final long asked = server.requests("appmobile/preferences/");
        NotificationSettingsActivity again = openNotifications(settings);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return server.requests("appmobile/preferences/") > asked;
            }
        });
        // The fetch made on reopening got a 503 because the prefix was still down; clearing every
        // prefix lets the next change be accepted.
        server.down();
        // Group 1, child 0 is push_echeancier's own option, which starts at 0 on the server, so
        // the wait below sees it turn to 1.
        pick(again, 1, 0);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "push_echeancier_1".equals(selected("push_echeancier"));
            }
        });
    }

    @Test
    public void theTermsShowTheServersTitleAndBlocs() throws Exception {
        ParameterActivity settings = openSettings();
        click(settings.findViewById(R.id.btn_cgu));
        Intent next = shadowOf(settings).getNextStartedActivity();
        final CguActivity cgu = Robolectric.buildActivity(CguActivity.class, next).setup().get();
        // The blocs are added only once the terms have arrived, so the test polls until the
        // container has children.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) cgu.findViewById(R.id.blocs_container)).getChildCount() > 0;
            }
        });

        assertEquals("Conditions générales d'utilisation", ((TextView) cgu.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup blocs = cgu.findViewById(R.id.blocs_container);
        assertEquals(4, blocs.getChildCount());
        assertEquals("Accès au service", ((TextView) blocs.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) blocs.getChildAt(1).findViewById(R.id.tv_content)).getText().toString()
                .contains("Ces identifiants sont personnels."));
        // a bloc without content shows its title alone
        assertEquals("", ((TextView) blocs.getChildAt(3).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void logoutClearsEverythingAndSigningInAgainOpensTheHome() throws Exception {
        ParameterActivity settings = openSettings();
        // The push alert counters are set before logging out, so the zero total asserted
        // afterwards shows that they were reset.
        new Pref(app()).setPushAlert(0, 3);
        new Pref(app()).setPushAlert(1, 2);

        click(settings.findViewById(R.id.btn_disconnect));

        assertNull(SessionManager.getCurerentSession(app()));
        assertEquals(0, new Pref(app()).getTotalPush());
        // The stored user under that card number must be gone as well, not just the session.
        assertNull(DbController.with(app()).getUser("SVP123456"));
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ConnexionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isTop", false));

        // Signing in again goes through the login form itself rather than the signIn helper.
        final ConnexionActivity login = Robolectric.buildActivity(ConnexionActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.usernameInput)).setText(USER);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(PASSWORD);
        click(login.findViewById(R.id.btn_signin));
        // The login screen finishes only after the server has answered, so the test polls for it
        // before reading the started intent.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
