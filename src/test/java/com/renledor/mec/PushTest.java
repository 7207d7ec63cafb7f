/*
 * Tests NotificationService and the opening of a pushed item. The service compares the server's
 * items with the newest ones saved locally and stores the counts in Pref push-alert slots: 0 for
 * SVP news and 1 for CC events. Each test saves reference items through DbController, fetched with
 * the same xml AlertService the app uses. It then sets the process state with the ActivityManager
 * shadow, runs the service and waits until the service stops itself. Because counts are written
 * asynchronously, results are read by polling Pref. The last test builds MainActivity from a
 * push-style intent and finds the SVP fragment nested inside the alert tab.
 */
package com.renledor.mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.AlertService;
import com.renledor.mec.db.DbController;
import com.renledor.mec.fcm.Data;
import com.renledor.mec.fragement.AlertFragment;
import com.renledor.mec.fragement.AlertSVPFragment;
import com.renledor.mec.global.Pref;
import com.renledor.mec.service.NotificationService;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class PushTest extends AppSupport {

    /** The app's process runs only its service, as when no screen of the app is shown. */
    private void appInBackground() {
        // A process entry with the app's package name and the current pid, so the service finds
        // its own process in the list.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), android.os.Process.myPid(), new String[] {app().getPackageName()});
        // IMPORTANCE_SERVICE rather than a foreground importance is what marks the app as having
        // no screen shown.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the process list Robolectric would otherwise report, in which the app is in the
        // foreground.
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    /** Saves the SVP news item of that id as the app does with the server's items. */
    private void saveInfo(String id) throws Exception {
        // execute() runs the call synchronously on the test thread. If the server answered an
        // error, body() would be null and this line would throw.
        DbController.with(app()).saveInfo(ServiceGenerator.createService(AlertService.class, "xml")
                .getInfo(id).execute().body().getInfo());
    }

    /** Starts the service as the framework does, and waits until its worker has handled the intent. */
    private NotificationService runService() throws Exception {
        Intent intent = new Intent(app(), NotificationService.class);
        final ServiceController<NotificationService> controller =
                Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The service stopping itself is taken as the sign that its worker has finished
                // with the intent.
                return shadowOf(controller.get()).isStoppedBySelf();
            }
        });
        return controller.get();
    }

    private void waitForPushAlert(final int slot, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // A new Pref is built on each check so the value read is the one currently stored.
                return new Pref(app()).getPushAlert(slot) == count;
            }
        });
    }

    /** Lets any request still on its way be answered and handled. */
    private static void settle() throws Exception {
        // The deadline is fixed once, so settle always lasts about 300 ms of wall-clock time
        // whatever the app is doing.
        final long end = System.currentTimeMillis() + 300;
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    @Test
    public void inTheBackgroundTheServiceStoresTheServersCounts() throws Exception {
        signIn(USER, PASSWORD);
        // News 20 and event 507 become the newest items seen, the baseline the service counts
        // from.
        saveInfo("20");
        DbController.with(app()).saveEvent(ServiceGenerator.createService(AlertService.class, "xml")
                .getEvent("507").execute().body().getEvent());
        appInBackground();

        NotificationService service = runService();

        // News 21 to 23 and events 508 to 512 are newer than the saved ones.
        waitForPushAlert(0, 3);
        waitForPushAlert(1, 5);
        // the service closed the Realm it read, and the screens' one stays open
        Field realm = NotificationService.class.getDeclaredField("realm");
        realm.setAccessible(true);
        assertTrue(((Realm) realm.get(service)).isClosed());
        // The database singleton's Realm, shared with the screens, must stay open after the
        // service closes its own.
        assertFalse(DbController.getInstance().getRealm().isClosed());
    }

    @Test
    public void inTheForegroundNothingIsAskedAndAPublicProfileGetsOnlyTheSvpCount() throws Exception {
        signIn(PUBLIC_USER, PUBLIC_PASSWORD);
        saveInfo("20");

        // Robolectric lists the app's process in the foreground.
        runService();
        settle();
        assertEquals(0, new Pref(app()).getPushAlert(0));

        appInBackground();
        runService();
        // Once in the background, the public profile gets 3 in slot 0, for news 21 to 23 after the
        // saved 20.
        waitForPushAlert(0, 3);
        settle();
        // Without a saved event the CC count would be all 12 events.
        assertEquals(0, new Pref(app()).getPushAlert(1));
    }

    @Test
    public void aPushForAnSvpNewsItemOpensItsDetail() throws Exception {
        signIn(USER, PASSWORD);
        // Extras select tab 2 and its sub-tab 0 and carry the pushed item: id 20 of type
        // "Informations-SVP".
        Intent intent = new Intent(app(), MainActivity.class)
                .putExtra("tab", 2)
                .putExtra("subTab", 0)
                .putExtra("data", new Data("20", "Informations-SVP"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The activity must have opened on the tab named in the intent.
        assertEquals(2, main.getCurrentPosition());

        AlertSVPFragment svp = null;
        // The SVP fragment is a child of the alert tab, so the top-level fragments are searched
        // and then each alert tab's children. svp stays null if none is found, and the next line
        // would throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof AlertSVPFragment) {
                        svp = (AlertSVPFragment) child;
                    }
                }
            }
        }
        final View detail = svp.getView().findViewById(R.id.detail_alert);
        // The detail is fetched asynchronously and is awaited until it becomes visible.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return detail.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Entretien professionnel : le bilan à six ans",
                ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }
}
