package com.renledor.mec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;


import backend.BackendServer;

import com.renledor.mec.activity.login.Session;
import com.renledor.mec.activity.login.SessionManager;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.ApiService;
import com.renledor.mec.api.interfaces.xml.ClientService;
import com.renledor.mec.app.AppController;
import com.renledor.mec.db.DbController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric against a stand-in back end of its own, started for each test
 * class on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSupport {

    protected static final String USER = "mlaurent";
    protected static final String PASSWORD = "Secret123";
    protected static final String PUBLIC_USER = "pmartin";
    protected static final String PUBLIC_PASSWORD = "Public456";

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        ServiceGenerator.API_BASE_URL = server.url();
        server.down();
        AppController.sessionApiKey = null;
        // FileProvider keeps the folders it resolved in a static cache; each test has new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * The controller's Realm belongs to the test's store; the next test opens its own.
     */
    @After
    public void closeRealm() {
        if (DbController.getInstance() != null) {
            DbController.getInstance().getRealm().close();
        }
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Signs in through the back end as the app does, and leaves the state the app keeps for a
     * signed-in user at start-up: the stored session, the user in Realm and the API key.
     */
    protected Session signIn(String identifiant, String password) throws Exception {
        Session session = new Session();
        session.setApiKey(ServiceGenerator.createService(ApiService.class)
                .getApiKey(identifiant, password).execute().body().getMsg());
        AppController.sessionApiKey = session.getApiKey();
        session.setUser(ServiceGenerator.createService(ClientService.class).getClient().execute().body().getUser());
        new SessionManager().setSession(app(), session);
        DbController.with(app()).saveUser(session.getUser());
        return session;
    }

    /**
     * Clicks as a user does: ButterKnife's listeners take one click until the main looper runs.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the view out at that size, as its screen would, once the main looper has run.
     */
    protected static <V extends View> V laidOut(V view, int width, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /**
     * Waits for the latest dialog to be a message dialog (not a loading one) and returns its text.
     */
    protected static String message() throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_oui) != null;
            }
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** Waits until the latest dialog, the loading one just shown, is closed. */
    protected static void waitForLoadingToEnd() throws Exception {
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !loading.isShowing();
            }
        });
    }

    /**
     * Runs the main looper, where the back end's answers arrive, until the condition holds.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.call());
    }
}
