/*
 * Exercises the alerts tab of the home screen under Robolectric against the local back end that
 * AppSupport starts: the SVP, CC and EF pages, their paging, pull-to-refresh, detail panels,
 * attachments, videos and error statuses. Most tests sign in through AppSupport.signIn, build
 * MainActivity and pick tab index 2, then reach a page of the alerts pager, wait for its list to
 * fill and lay rows out at 480×800 so their view holders exist. Every helper drives the main
 * looper through AppSupport's waitUntil, click or laidOut, since the back end's answers are
 * delivered there. A helper therefore returns only once the state it checks is on screen.
 */
package com.renledor.mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.adapter.AttachmentAdapter;
import com.renledor.mec.api.model.xml.Attachment;
import com.renledor.mec.helper.ytplayer.YouTubePlayerActivity;

import backend.BackendServer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AlertsTest extends AppSupport {

    /** Signs in, starts the home screen and selects the alerts tab. */
    private MainActivity openAlerts(String user, String password) throws Exception {
        signIn(user, password);
        // setup() runs the activity through create, start, resume and visible, so its fragments
        // exist before the tab is clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // click idles the main looper after performClick, so the tab change has taken effect when
        // this returns.
        click(((SmartTabLayout) activity.findViewById(R.id.viewpagertab)).getTabAt(2));
        return activity;
    }

    /** The page at that position of the alerts pager. */
    static View page(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager_alert);
        // Callers use the page's view straight away, so the fragment at that position must already
        // have created its view; a fragment without one gives null from getView.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    /** The page's list once the back end's first page is shown. */
    static RecyclerView list(View page) throws Exception {
        final RecyclerView list = page.findViewById(R.id.recycler_view);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter's count is polled rather than laid-out children, since children only
                // appear after laidOut. In the error test this also returns when a failed load
                // leaves only the "more" row.
                return list.getAdapter().getItemCount() > 0;
            }
        });
        return list;
    }

    /** Scrolls the list to the row and lays it out. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only records the target; the layout pass in laidOut binds the row. A
        // position outside the laid-out window gives null here, and reading itemView then fails.
        list.scrollToPosition(position);
        laidOut(list, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Shows the end of the list, which asks for the next page, and waits for the rows it brings. */
    static void scrollToEnd(final RecyclerView list, final int rows) throws Exception {
        // Laying out the last position, the "more" row while one is shown, is what asks for the
        // next page. rows is the exact total to wait for, "more" row included: 11 becomes 21 for
        // ten more news plus "more", then 23 for the last three news without it.
        row(list, list.getAdapter().getItemCount() - 1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /** Pulls the page's list down past the refresh distance and lets go, as a user refreshes it. */
    static RecyclerRefreshLayout pull(View page) {
        // The layout is measured first so it has a height before the drag is measured against it.
        RecyclerRefreshLayout layout = laidOut(page.<RecyclerRefreshLayout>findViewById(R.id.refresh_layout), 480, 800);
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            // All four events share one timestamp and x = 240, half of the 480 width; y goes 10,
            // 100, 500 and is released at 500, a drag of 490 pixels.
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 240, e[1], 0));
        }
        return layout;
    }

    /** Waits until the page's detail panel is shown. */
    private static View detail(View page) throws Exception {
        final View detail = page.findViewById(R.id.detail_alert);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The panel view exists before any click, so only its visibility is polled.
                return detail.getVisibility() == View.VISIBLE;
            }
        });
        return detail;
    }

    private static RecyclerView attachments(View parent) {
        RecyclerView attachments = parent.findViewById(R.id.rv_attachment);
        // The nested list is laid out on its own so that getChildCount and getChildAt reflect its
        // bound rows, which the callers read.
        laidOut(attachments, 480, 800);
        return attachments;
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // parent has no view with that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void svpNewsListAndTheDetailFromThePlusButtonWithImageAndAttachment() throws Exception {
        MainActivity activity = openAlerts(USER, PASSWORD);
        View page = page(activity, 0);
        RecyclerView list = list(page);
        // Row 0 is the newest news, 23.
        assertEquals("Webinaire SVP : l'actualité sociale du trimestre", text(row(list, 0), R.id.tv_title));

        // 20 has a file and no image, 21 an image and no file: the one overlay shows each in turn
        click(row(list, 3).findViewById(R.id.ic_plus));
        // The same panel view is reused by the second click below, so its texts and its attachment
        // list are read again on the same objects.
        View detail = detail(page);
        assertEquals("Entretien professionnel : le bilan à six ans", text(detail, R.id.tv_title));
        RecyclerView attachments = attachments(detail);
        assertEquals(1, attachments.getAdapter().getItemCount());
        // The one file is shown under the generic download label, not under its own name.
        assertEquals(activity.getString(R.string.telecharger_le_document),
                text(attachments.getChildAt(0), R.id.tv_filename));

        // Row 2 is news 21; the panel is already visible, so it is not waited for again, and the
        // attachment count drops from one to zero.
        click(row(list, 2).findViewById(R.id.ic_plus));
        assertEquals("Forfait mobilités durables : plafonds relevés", text(detail, R.id.tv_title));
        assertEquals(0, attachments.getAdapter().getItemCount());
        final ImageView image = detail.findViewById(R.id.iv_img);
        // The image's drawable is polled through the main looper until it is set, before its
        // visibility is checked.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderPagesAndStopsAfterTheLast() throws Exception {
        RecyclerView list = list(page(openAlerts(USER, PASSWORD), 0));
        assertEquals(11, list.getAdapter().getItemCount()); // 23 to 14, then the "more" row

        // 11 becomes 21: ten more news plus the "more" row.
        scrollToEnd(list, 21);
        // Row 10 is news 13 (23 − 10), the first of the second page.
        assertEquals("CPF : la participation du titulaire", text(row(list, 10), R.id.tv_title));
        // the last page holds 3 news: no "more" row after it
        scrollToEnd(list, 23);
        // Row 22 is news 1, the oldest.
        assertEquals("Revalorisation du SMIC au 1er janvier", text(row(list, 22), R.id.tv_title));

        // cards are rebound while scrolling: each shows its own image and file only
        List<Integer> withFile = Arrays.asList(4, 8, 12, 16, 20);
        List<Integer> withImage = Arrays.asList(3, 6, 9, 12, 15, 18, 21);
        for (int id = 23; id >= 1; id--) {
            // Rows run newest first, so the row index is 23 − id: id 20 is row 3 and id 1 is row
            // 22.
            View card = row(list, 23 - id);
            // getChildCount on the laid-out attachment list counts the files the card shows.
            assertEquals(withFile.contains(id) ? 1 : 0, attachments(card).getChildCount());
            // A card without an image hides it with GONE, not INVISIBLE.
            assertEquals(withImage.contains(id) ? View.VISIBLE : View.GONE, card.findViewById(R.id.iv_img).getVisibility());
        }
    }

    @Test
    public void theCcPageListsEventsAndOpensOneWithItsLinkedDocuments() throws Exception {
        MainActivity activity = openAlerts(USER, PASSWORD);
        // The CC filter button moves the alerts pager to index 1, which the next line checks.
        click(activity.findViewById(R.id.btn_filter_cc));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager_alert)).getCurrentItem());
        View page = page(activity, 1);
        RecyclerView list = list(page);
        View newest = row(list, 0);
        assertEquals("IDCC 2216 - Commerce alimentaire", text(newest, R.id.tv_idcc));
        assertEquals(View.GONE, newest.findViewById(R.id.ic_plus).getVisibility()); // not commented
        // cards are rebound while scrolling: 505 has no text to download
        for (int i = 0; i < 10; i++) {
            // Rows run newest first, 512 at row 0 down to 503 at row 9, so event 505 is row 7.
            assertEquals(i == 7 ? 0 : 1, attachments(row(list, i)).getChildCount());
        }

        click(row(list, 9).findViewById(R.id.ic_plus)); // 503, commented, one linked text
        View detail = detail(page);
        assertEquals("Hôtels, cafés, restaurants", text(detail, R.id.tv_libelle_event));
        // The event's panel fills three children in title_content_container; the declaration test
        // below expects two.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.title_content_container)).getChildCount());
        RecyclerView documents = attachments(detail);
        assertEquals(1, documents.getAdapter().getItemCount());
        // The linked text is listed under its own title.
        assertEquals("Texte lié : les salaires minima", text(documents.getChildAt(0), R.id.tv_filename));
    }

    @Test
    public void theEfPageListsTheWholeScheduleAndOpensADeclarationWithItsFormsAndNotices() throws Exception {
        MainActivity activity = openAlerts(USER, PASSWORD);
        // The EF filter shows pager page 2.
        click(activity.findViewById(R.id.btn_filter_ef));
        View page = page(activity, 2);
        RecyclerView list = list(page);
        // the whole schedule, more than a page of ten
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Déclaration de TVA - régime réel normal", text(row(list, 1), R.id.tv_nom));
        assertEquals("Déclaration des revenus de capitaux mobiliers", text(row(list, 11), R.id.tv_nom));
        // cards are rebound while scrolling: one without a document has no download button
        List<Integer> withoutDocument = Arrays.asList(2, 5, 6, 9, 10);
        for (int i = 0; i < 12; i++) {
            // Each of the twelve rows is laid out in turn; rows 2, 5, 6, 9 and 10 have no document
            // and hide their download icon with GONE.
            assertEquals(withoutDocument.contains(i) ? View.GONE : View.VISIBLE,
                    row(list, i).findViewById(R.id.ic_download).getVisibility());
        }

        // Row 8 has a document, so it is not in the list above.
        click(row(list, 8).findViewById(R.id.ic_plus));
        View detail = detail(page);
        assertEquals("Liasse fiscale", text(detail, R.id.tv_titre));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.title_content_container)).getChildCount());
        // main form and notice, then the forms, then the notices
        String[] labels = {"Formulaire 2065", "Notice 2065", "Déclaration 2065-SD", "Annexe 2065-bis",
                "Notice de la déclaration 2065", "Notice des annexes"};
        RecyclerView documents = attachments(detail);
        assertEquals(labels.length, documents.getAdapter().getItemCount());
        for (int i = 0; i < labels.length; i++) {
            // Positions are compared one by one, so the adapter must keep this exact order of the
            // six rows.
            assertEquals(labels[i], text(documents.getChildAt(i), R.id.tv_filename));
        }
    }

    @Test
    public void aBackEndAnsweringErrorStatusesEndsTheLoadingAndTellsTheFailure() throws Exception {
        signIn(USER, PASSWORD);
        // The schedule's path is made to fail before the screen is built, so its very first load
        // already meets the error.
        server.down("echeancier/");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // failureTold compares the latest toast with the loading-error text; ShadowToast.reset
        // clears it below, so each later wait needs a new toast.
        Callable<Boolean> failureTold = new Callable<Boolean>() {
            public Boolean call() {
                return activity.getString(R.string.err_loading_data).equals(ShadowToast.getTextOfLatestToast());
            }
        };
        // The news and event pages still fill, since only the schedule is down at this point.
        RecyclerView news = list(page(activity, 0));
        RecyclerView events = list(page(activity, 1));
        // the schedule's "more" row, shown after its failed refresh, asked again
        list(page(activity, 2));
        waitUntil(failureTold);

        // an event's detail, the news refreshed, then the next page of the news and of the events
        server.down("infos-svp/", "veillescc/", "echeancier/");
        // Row 9 is event 503; its plus asks for the detail and shows a loading dialog, which
        // waitForLoadingToEnd waits to see closed.
        click(row(events, 9).findViewById(R.id.ic_plus));
        waitForLoadingToEnd();
        ShadowToast.reset();
        // Pulling the news page asks for its first page again, which now fails.
        pull(page(activity, 0));
        waitUntil(failureTold);
        for (RecyclerView list : new RecyclerView[] {news, events}) {
            ShadowToast.reset();
            // Laying out the last row, the "more" row, asks for the next page of each list in
            // turn.
            row(list, list.getAdapter().getItemCount() - 1);
            waitUntil(failureTold);
        }
    }

    @Test
    public void aDetailAnsweredOnceTheScreenIsGoneIsDropped() throws Exception {
        signIn(USER, PASSWORD);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The rows are taken while the screen is live: event 503 on the CC page and row 8 on the
        // EF page.
        View event = row(list(page(screen.get(), 1)), 9), declaration = row(list(page(screen.get(), 2)), 8);
        final List<Dialog> loadings = new ArrayList<>();
        for (View card : new View[] {event, declaration}) {
            card.findViewById(R.id.ic_plus).performClick(); // the answers wait for the main looper
            // After each click the latest dialog is the loading dialog that click showed.
            loadings.add(ShadowDialog.getLatestDialog());
        }
        // The screen is destroyed before the main looper has run, so both answers arrive after it
        // is gone.
        screen.pause().stop().destroy();
        // The test passes when both loading dialogs end up hidden and nothing throws while the
        // looper delivers the late answers.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !loadings.get(0).isShowing() && !loadings.get(1).isShowing();
            }
        });
    }

    @Test
    public void afterTheScreenIsRecreatedBackClosesTheDetailOfTheShownPage() throws Exception {
        signIn(USER, PASSWORD);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The alerts tab is picked before recreate; the recreated activity is then used without
        // clicking the tab again.
        click(((SmartTabLayout) screen.get().findViewById(R.id.viewpagertab)).getTabAt(2));
        MainActivity activity = screen.recreate().get();
        View page = page(activity, 0);
        click(row(list(page), 3).findViewById(R.id.ic_plus));
        View detail = detail(page);

        // With the detail open, back hides the panel and leaves the screen running, as the two
        // asserts check.
        activity.onBackPressed();
        assertEquals(View.GONE, detail.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPublicUserGetsTheSvpPageOnly() throws Exception {
        MainActivity activity = openAlerts(PUBLIC_USER, PUBLIC_PASSWORD);
        // This account gets no filter buttons and an alerts pager of one page.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_filter_container).getVisibility());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager_alert)).getAdapter().getCount());
        // 11 is again ten news plus the "more" row.
        assertEquals(11, list(page(activity, 0)).getAdapter().getItemCount());
    }

    @Test
    public void anAttachmentOfANewsCardOpensItsUrlInTheBrowser() throws Exception {
        MainActivity activity = openAlerts(USER, PASSWORD);
        RecyclerView documents = attachments(row(list(page(activity, 0)), 3)); // 20, with a file
        // For a news card, the attachment's action button starts a view intent on the file's
        // address.
        click(documents.getChildAt(0).findViewById(R.id.btn_action));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The address is the server's base URL plus the file path given in the attachment.
        assertEquals(server.url() + "files/circulaire.pdf", next.getDataString());
    }

    @Test
    public void aClosedScreenIsNotKeptByTheAttachmentListItShowed() throws Exception {
        // A plain Activity, not MainActivity, so only the list and its adapter's rows hold
        // references to it.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        RecyclerView list = new RecyclerView(screen.get());
        list.setLayoutManager(new LinearLayoutManager(screen.get()));
        list.setAdapter(new AttachmentAdapter(Arrays.asList(new Attachment(1, server.url() + "files/circulaire.pdf", "", "Circulaire"))));
        // One child after layout shows the adapter bound its row, with views made from this
        // activity's context.
        assertEquals(1, laidOut(list, 480, 800).getChildCount());
        WeakReference<Activity> closed = new WeakReference<>(screen.get());
        screen.pause().stop().destroy();
        // Clearing both locals leaves the weak reference as the test's only path to the activity.
        screen = null;
        list = null;
        // Up to 50 collections with 20 ms pauses, about a second, stopping early once the activity
        // has been collected.
        for (int i = 0; i < 50 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(closed.get());
    }

    @Test
    public void playingANewsVideoStartsThePlayerWithItsId() throws Exception {
        MainActivity activity = openAlerts(USER, PASSWORD);
        View card = row(list(page(activity, 0)), 5); // 18, with a video
        click(card.findViewById(R.id.ib_play));

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent names YouTubePlayerActivity by class and carries the video id under its
        // KEY_VIDEO_ID extra.
        assertEquals(YouTubePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hx9Lm4RcT0e", next.getStringExtra(YouTubePlayerActivity.KEY_VIDEO_ID));
    }

    @Test
    public void anAnswersAttachmentIsDownloadedFromTheBackEndAndOpenedThroughTheFileProvider() throws Exception {
        // a device's mounted storage, and FileDownloader's download service bound to one built here
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The service's binder from onBind(null) is registered with the application's shadow, so
        // binding to that component gets it in process.
        ServiceController<FileDownloadService.SeparateProcessService> service =
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FileDownloadService.SeparateProcessService.class), service.get().onBind(null));
        signIn(USER, PASSWORD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 of the home pager; FragmentPagerItemAdapter.getPage returns the fragment already
        // created for that page.
        click(((SmartTabLayout) activity.findViewById(R.id.viewpagertab)).getTabAt(1));
        ViewPager tabs = activity.findViewById(R.id.viewpager);
        View page = ((FragmentPagerItemAdapter) tabs.getAdapter()).getPage(1).getView();
        click(row(list(page), 3).findViewById(R.id.ib_envelope)); // question 1001
        final RecyclerView answers = page.findViewById(R.id.rv_historique);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Two items: the question row at 0, then the one answer, which carries the
                // attachment.
                return answers.getAdapter().getItemCount() == 2;
            }
        });
        final View file = attachments(row(answers, 1)).getChildAt(0);
        assertEquals("Note - report des congés payés", text(file, R.id.tv_filename));

        // Clicking the file name starts its download.
        click(file.findViewById(R.id.tv_filename));
        // the downloader posts its progress to the main looper after a short delay: let time pass
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The finally unbinds FileDownloader and destroys the service whatever the asserts do, so
        // the next test does not start with this binding.
        try {
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals("com.renledor.mec.fileProvider", next.getData().getAuthority());
            assertEquals("application/pdf", next.getType());
            assertTrue((next.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // Once downloaded, the file's button reads the delete label.
            assertEquals(activity.getString(R.string.delete), text(file, R.id.btn_action));
            // the provider finds the downloaded file behind the uri, as large as the back end's
            Cursor opened = app().getContentResolver().query(next.getData(), null, null, null, null);
            opened.moveToFirst();
            assertEquals("note-report-des-conges-payes.pdf", opened.getString(opened.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size must equal that of the back end's file on the test classpath.
            assertEquals(new File(BackendServer.class.getResource("files/note-expert.pdf").toURI()).length(),
                    opened.getLong(opened.getColumnIndex(OpenableColumns.SIZE)));
        } finally {
            FileDownloader.getImpl().unBindService();
            service.destroy();
        }
    }
}
