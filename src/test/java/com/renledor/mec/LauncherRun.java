/*
 * Drives the app end to end against a live back end and prints what each screen shows, asserting
 * nothing. The launcher is built first; with no session it starts the login screen, and
 * Robolectric records that intent instead of launching it. The login screen is built from that
 * intent, filled with the seed credentials and submitted. The home is then built from the intent
 * the login started. Each stage needs the intent recorded by the one before, so the order is
 * fixed.
 */
package com.renledor.mec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.renledor.mec.activity.ConnexionActivity;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.fragement.RecyclerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the README's command to open the launcher under Robolectric against a running back
 * end, `mvn -B test -Dtest=LauncherRun -Dmec.api.url=http://localhost:8080/`. It signs in as the
 * first seed user through the login screen and prints what the screens show.
 */
public class LauncherRun extends AppSupport {

    @Before
    public void pointAppAtRunningBackEnd() {
        // The base URL is a static field, so it must be set before any activity is built for the
        // services created afterwards to use it; the system property wins over the default.
        ServiceGenerator.API_BASE_URL = System.getProperty("mec.api.url", "http://localhost:8080/");
    }

    @Test
    public void openTheLauncher() throws Exception {
        // setup() takes the activity through create, start and resume, which is when the launcher
        // checks for a session and starts another screen.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This pops the intent the launcher recorded; if the launcher had started nothing it would
        // be null and the next line would throw.
        Intent login = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Launcher without a session opened " + login.getComponent().getShortClassName());

        // Building the login from the recorded intent gives it whatever extras the launcher put
        // there.
        final ConnexionActivity connexion = Robolectric.buildActivity(ConnexionActivity.class, login).setup().get();
        ((EditText) connexion.findViewById(R.id.usernameInput)).setText(USER);
        ((EditText) connexion.findViewById(R.id.passwordInput)).setText(PASSWORD);
        click(connexion.findViewById(R.id.btn_signin));
        // The sign-in request answers asynchronously; the login screen finishing is the signal
        // that it succeeded and stored a session.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return connexion.isFinishing();
            }
        });

        // The home is built from the intent the finished login started, so it opens with the
        // session just stored.
        final MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(connexion).getNextStartedActivity()).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        System.out.println("Signed in as " + USER + "; tabs:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("  " + pager.getAdapter().getPageTitle(i));
        }
        // A ViewPager creates pages only near the current one, so selecting index 2 makes that
        // page's fragments exist before they are collected below.
        pager.setCurrentItem(2);
        final List<RecyclerFragment> lists = new ArrayList<>();
        // Lists can sit either directly in the activity or nested inside a tab fragment, so both
        // levels are searched.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RecyclerFragment) {
                lists.add((RecyclerFragment) tab);
            }
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof RecyclerFragment) {
                    lists.add((RecyclerFragment) page);
                }
            }
        }
        for (final RecyclerFragment list : lists) {
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    // Each list is awaited until its adapter holds at least one row, so the
                    // printed counts reflect data fetched from the back end.
                    return list.getOriginAdapter().getItemCount() > 0;
                }
            });
            System.out.println("  " + list.getClass().getSimpleName() + ": " + list.getOriginAdapter().getItemCount() + " rows");
        }
        System.out.println("Lists loaded from " + ServiceGenerator.API_BASE_URL);
    }
}
