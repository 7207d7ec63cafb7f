/*
 * Checks the history tab of the home screen: the list of asked questions, each question's answers
 * and reminders, error statuses from the back end, and offline reading from what an online load
 * stored. Each test signs in, builds MainActivity, moves the home pager to index 1 and finds the
 * HistoriqueFragment among the attached fragments. Rows are found by their question text in a
 * 1080×1920 layout rather than by position, and the answers are read from the detail panel that a
 * row's envelope opens. All waiting goes through AppSupport's waitUntil, which runs the main
 * looper where the back end's answers are delivered.
 */
package com.renledor.mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.fcm.Data;
import com.renledor.mec.fragement.HistoriqueFragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HistoryTest extends AppSupport {

    private static final String Q1001 = "Un salarié en arrêt maladie pendant ses congés payés peut-il demander le report des jours non pris ?";
    private static final String Q1002 = "Quel est le délai de rétractation d'une rupture conventionnelle et comment se calcule-t-il ?";
    private static final String Q1003 = "Quel taux de TVA appliquer à des travaux d'isolation dans un logement de plus de deux ans ?";

    /**
     * Starts the home screen, goes to the history tab and waits for its question rows.
     */
    private HistoriqueFragment openHistory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The loop keeps the last HistoriqueFragment if more than one is attached; assertNotNull
        // fails the test when none is.
        HistoriqueFragment history = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoriqueFragment) {
                history = (HistoriqueFragment) fragment;
            }
        }
        assertNotNull(history);
        final RecyclerView list = history.getView().findViewById(R.id.recycler_view);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The list is laid out again on each poll, since rows only exist after a layout
                // pass once the answer has filled the adapter.
                return laidOut(list, 1080, 1920).getChildCount() > 0;
            }
        });
        return history;
    }

    /**
     * The row of the question list that shows this question's text.
     */
    private static View row(HistoriqueFragment history, String question) {
        RecyclerView list = laidOut((RecyclerView) history.getView().findViewById(R.id.recycler_view), 1080, 1920);
        // Only laid-out children are searched, so a question whose row lies beyond the 1920-pixel
        // height is not found and the method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a tv_context view give null and are skipped.
            TextView text = list.getChildAt(i).findViewById(R.id.tv_context);
            if (text != null && question.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + question);
    }

    /**
     * Clicks the envelope of a question and waits for its detail panel; returns the answers list.
     */
    private static RecyclerView openAnswers(HistoriqueFragment history, String question) throws Exception {
        click(row(history, question).findViewById(R.id.ib_envelope));
        final View detail = history.getView().findViewById(R.id.question_detail);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return detail.getVisibility() == View.VISIBLE;
            }
        });
        // The answers list is laid out before it is returned, so callers can read rows with
        // getChildAt.
        return laidOut((RecyclerView) detail.findViewById(R.id.rv_historique), 1080, 1920);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void theHistoryListsTheQuestionsAndTheEnvelopeOpensTheAnswers() throws Exception {
        signIn(USER, PASSWORD);
        HistoriqueFragment history = openHistory();

        RecyclerView list = (RecyclerView) history.getView().findViewById(R.id.recycler_view);
        // Four questions in the list; the rows below are found by their text.
        assertEquals(4, list.getAdapter().getItemCount());
        View row = row(history, Q1002);
        assertEquals("02/10/2025", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("N°DOS-2025-027", ((TextView) row.findViewById(R.id.tv_dossier)).getText().toString());
        // This question shows no clock, and Q1003 below shows no envelope, so neither can be
        // opened from its row.
        assertEquals(View.GONE, row.findViewById(R.id.ib_clock).getVisibility());
        assertEquals(View.GONE, row(history, Q1003).findViewById(R.id.ib_envelope).getVisibility());

        RecyclerView answers = openAnswers(history, Q1002);
        // Three rows: the question itself at 0, then its two answers.
        assertEquals(3, answers.getAdapter().getItemCount());
        assertEquals(Q1002, text(answers, 0, R.id.tv_title));
        assertEquals("Délai de rétractation", text(answers, 1, R.id.tv_objet));
        assertEquals("Complément : homologation", text(answers, 2, R.id.tv_objet));
        // The panel's header shows the file number in brackets.
        assertEquals("[N°DOS-2025-027]",
                ((TextView) history.getView().findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void theClockOpensTheRemindersWithTheirDayAndTimes() throws Exception {
        signIn(USER, PASSWORD);
        HistoriqueFragment history = openHistory();

        click(row(history, Q1001).findViewById(R.id.ib_clock));
        // The reminders dialog is recognised by its rv_rappel list, so a loading dialog shown
        // before it does not end the wait.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().findViewById(R.id.rv_rappel) != null;
            }
        });
        RecyclerView rappels = laidOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_rappel), 1080, 1920);
        // Three rows: a title row, then the two reminders.
        assertEquals(3, rappels.getAdapter().getItemCount());
        assertEquals(app().getString(R.string.votre_rappel), text(rappels, 0, R.id.tv_title));
        assertEquals("Le 5-03-2027", text(rappels, 1, R.id.tv_le));
        assertEquals("entre 09h00 et 09h30", text(rappels, 1, R.id.tv_entre));
        // a reminder without its day shows its times alone
        assertEquals("", text(rappels, 2, R.id.tv_le));
        assertEquals("entre 14h00 et 14h30", text(rappels, 2, R.id.tv_entre));
    }

    @Test
    public void anErrorStatusIsToldAsNoReminderNoAnswerOrNoDetail() throws Exception {
        signIn(USER, PASSWORD);
        HistoriqueFragment history = openHistory();

        // Each step makes one endpoint fail and then clears the recorded dialogs, so message()
        // waits for the new message dialog.
        server.down("compte/list_rappel/1001/");
        ShadowDialog.reset();
        click(row(history, Q1001).findViewById(R.id.ib_clock));
        assertEquals(app().getString(R.string.no_rappel), message());

        server.down("compte/list_reponse/1002/");
        ShadowDialog.reset();
        click(row(history, Q1002).findViewById(R.id.ib_envelope));
        assertEquals(app().getString(R.string.no_reponse), message());

        // the question a push names
        server.down("compte/list_question/1001/");
        ShadowDialog.reset();
        // The tab extra and the Data extra make a new MainActivity open question 1001 at start,
        // and that detail load now fails.
        Intent push = new Intent(app(), MainActivity.class).putExtra("tab", 1)
                .putExtra("data", new Data("1001", "Reponses-a-mes-questions"));
        Robolectric.buildActivity(MainActivity.class, push).setup();
        assertEquals(app().getString(R.string.no_detail), message());
    }

    @Test
    public void offlineTheListAndTheAnswersComeFromWhatTheOnlineLoadSaved() throws Exception {
        signIn(USER, PASSWORD);
        // The online pass stores the question list and Q1002's answers.
        openAnswers(openHistory(), Q1002);

        // No network, and no back end either: whatever shows now was saved by the load above.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Port 1 on the loopback address makes any request that still goes out fail to connect, so
        // only stored data can appear.
        ServiceGenerator.API_BASE_URL = "http://127.0.0.1:1/";
        HistoriqueFragment history = openHistory();

        assertEquals(4, ((RecyclerView) history.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        RecyclerView answers = openAnswers(history, Q1002);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        // The three rows read earlier come back from storage.
        assertEquals(3, answers.getAdapter().getItemCount());
        assertEquals("Délai de rétractation", text(answers, 1, R.id.tv_objet));

        // Answers never loaded online are not there: the question alone shows.
        answers = openAnswers(history, Q1001);
        // One item, the question row alone.
        assertEquals(1, answers.getAdapter().getItemCount());
        assertEquals(Q1001, text(answers, 0, R.id.tv_title));
    }
}
