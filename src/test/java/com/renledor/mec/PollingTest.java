package com.renledor.mec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.db.DbController;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The alert pages poll the back end every 30 seconds for news newer than the last one seen. A
 * class of its own: it publishes news on its back end.
 */
public class PollingTest extends AppSupport {

    /** Lets that many seconds pass on the clock, with the back end's answers handled as they come. */
    private static void letTimePass(int seconds) throws Exception {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageRefreshedAgainPollsOnceAnIntervalAndNoMoreOnceItsScreenIsGone() throws Exception {
        signIn(USER, PASSWORD);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(((SmartTabLayout) screen.get().findViewById(R.id.viewpagertab)).getTabAt(2));
        click(screen.get().findViewById(R.id.btn_filter_cc));
        View cc = AlertsTest.page(screen.get(), 1);
        AlertsTest.list(cc);
        // the polls are answered with an error status, which changes nothing
        server.down("veillescc/events/new/", "infos-svp/new/");
        AlertsTest.pull(cc);
        letTimePass(45);
        long polls = server.requests("veillescc/events/new/");
        letTimePass(60);
        assertEquals(polls + 2, server.requests("veillescc/events/new/"));

        // refreshed again just before the screen goes
        final RecyclerRefreshLayout refresh = AlertsTest.pull(cc);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
        screen.pause().stop().destroy();
        polls = server.requests("veillescc/events/new/");
        letTimePass(65);
        assertEquals(polls, server.requests("veillescc/events/new/"));
    }

    @Test
    public void aNewsItemPublishedWhileTheListIsOpenIsShownOnceAtTheTop() throws Exception {
        signIn(USER, PASSWORD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View svp = AlertsTest.page(activity, 0);
        final RecyclerView list = AlertsTest.list(svp);
        AlertsTest.list(AlertsTest.page(activity, 1));
        // on the Question tab no news were seen yet: the polls have nothing to compare with
        letTimePass(95);

        click(((SmartTabLayout) activity.findViewById(R.id.viewpagertab)).getTabAt(2));
        letTimePass(65);
        View news = svp.findViewById(R.id.btn_new);
        assertEquals(View.GONE, news.getVisibility());
        assertEquals(23, DbController.with(activity).getInfo().getId());

        AlertsTest.scrollToEnd(list, 21);
        letTimePass(65);
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(View.GONE, news.getVisibility());

        server.publishInfo("Nouvelle aide à l'embauche");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                letTimePass(5);
                return list.getAdapter().getItemCount() == 22;
            }
        });
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals("Nouvelle aide à l'embauche", ((TextView) AlertsTest.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        letTimePass(65);
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(24, DbController.with(activity).getInfo().getId());
    }
}
