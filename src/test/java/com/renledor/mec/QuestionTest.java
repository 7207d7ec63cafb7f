/*
 * Tests the question form on MainActivity's Question tab. Step one takes the object and the
 * question; step two takes a day, a start and end slot, a phone and an authorisation. Submission
 * shows a confirmation dialog. The form also covers a follow-up dossier, attachments, photos and
 * voice input. @Before signs in, builds the screen and waits until the start-slot spinner has more
 * than one entry, so every test begins with data loaded. The helpers fillStepOne, pickADay,
 * fillStepTwo and submit follow the order the form imposes, since step two shows only after step
 * one passes. What reached the back end is checked through server.lastForm, and failures through
 * server.down.
 */
package com.renledor.mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.renledor.mec.activity.ImageSelectedActivity;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.QuestionService;
import com.renledor.mec.api.model.xml.Question;
import com.renledor.mec.global.Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class QuestionTest extends AppSupport {

    /**
     * The controller is kept so that a test can drive the lifecycle through to destroy.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity activity;

    @Before
    public void openQuestionTab() throws Exception {
        signIn(USER, PASSWORD);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Selecting from the start spinner in a test needs its entries present, so setup
                // waits for more than one.
                return spinner(R.id.sp_entre).getCount() > 1;
            }
        });
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private Spinner spinner(int id) {
        return (Spinner) view(id);
    }

    /**
     * Both fields are set and then the next button is pressed. The object is validated there: the
     * two-letter "TV" keeps the form on step one.
     */
    private void fillStepOne(String objet) {
        ((EditText) view(R.id.et_objet)).setText(objet);
        ((EditText) view(R.id.et_question)).setText("Comment déclarer les heures supplémentaires ?");
        click(view(R.id.btn_suivant));
    }

    /**
     * A start slot loads its end slots; then the phone and the authorisation.
     */
    private void fillStepTwo(String phone) throws Exception {
        // Choosing start slot 2 makes the screen load the matching end slots. The wait ends once
        // the end spinner's selection has reached index 2 as well.
        spinner(R.id.sp_entre).setSelection(2);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The second form is laid out at 1080 by 1920 on each check, before the end
                // spinner's selection is read.
                laidOut(view(R.id.form_question_2), 1080, 1920);
                return spinner(R.id.sp_et).getSelectedItemPosition() == 2;
            }
        });
        ((EditText) view(R.id.et_au_numero)).setText(phone);
        ((CheckBox) view(R.id.cb_autorise)).setChecked(true);
    }

    private Dialog submit() throws Exception {
        // The latest dialog is noted before the click, so that an earlier loading or confirmation
        // dialog is not taken for the new one.
        final Dialog before = ShadowDialog.getLatestDialog();
        click(view(R.id.btn_valider));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only a showing dialog that has the btn_non button counts as the submission's
                // confirmation.
                return dialog != before && dialog.findViewById(R.id.btn_non) != null && dialog.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Chooses the day in the calendar, a Tuesday a week or more away, and waits for its slots. */
    private String pickADay() throws Exception {
        // Starts from a week ahead and moves forward to a Tuesday. If today is Wednesday, +7 gives
        // the next Wednesday, and six more days reach a Tuesday 13 days away. If today is Tuesday,
        // +7 is already a Tuesday. The chosen day is therefore always 7 to 13 days out.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 7);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        click(view(R.id.et_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((MaterialCalendarView) picker.findViewById(R.id.calendar_view)).setSelectedDate(day.getTime());
        click(picker.findViewById(R.id.btn_selectionner));
        // Picking a day triggers a slot request; the loading is awaited so that fillStepTwo sees
        // that day's slots.
        waitForLoadingToEnd();
        // The dd/MM/yyyy text must equal both what the date field shows and the inputCalendar
        // value the form sends.
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    @Test
    public void askingAQuestionWithItsAppointment() throws Exception {
        fillStepOne("Heures supplémentaires");
        assertEquals(View.VISIBLE, view(R.id.form_question_2).getVisibility());

        final String date = pickADay();
        assertEquals(date, ((TextView) view(R.id.et_date)).getText().toString());

        fillStepTwo("0612345678");
        Dialog appointment = submit();

        assertEquals(Arrays.asList(date), server.lastForm("submitquestion/").get("inputCalendar"));
        List<String> asked = new ArrayList<>();
        // The question list is read back synchronously through QuestionService, to check that the
        // question was stored and not only sent.
        for (Question question : ServiceGenerator.createService(QuestionService.class).getQuestions().execute().body().getQuestions()) {
            asked.add(question.getQuestion());
        }
        assertTrue(asked.contains("Comment déclarer les heures supplémentaires ?"));

        // Answering yes on the appointment dialog starts a calendar insert and resets the form to
        // step one with an empty object.
        click(appointment.findViewById(R.id.btn_oui));
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals(View.VISIBLE, view(R.id.form_question_1).getVisibility());
        assertEquals("", ((EditText) view(R.id.et_objet)).getText().toString());
    }

    @Test
    public void afterAFirstQuestionThePhoneIsTheOneOnRecordAndCanBeChangedOnce() throws Exception {
        // The first-question status is recorded for card SVP123456 before a new screen is built,
        // so the phone comes from the record.
        new Pref(app()).updateFirstQuesitonStatus("SVP123456");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) view(R.id.et_au_numero)).length() > 0;
            }
        });
        assertEquals("0612345678", ((TextView) view(R.id.et_au_numero)).getText().toString());
        // The recorded phone is not focusable; it can be changed only through the modifier dialog.
        assertFalse(view(R.id.et_au_numero).isFocusable());

        click(view(R.id.tv_modifier));
        Dialog modifier = ShadowDialog.getLatestDialog();
        ((EditText) modifier.findViewById(R.id.et_modify_numero)).setText("0698765432");
        click(modifier.findViewById(R.id.btn_unique));
        assertEquals("0698765432", ((TextView) view(R.id.et_au_numero)).getText().toString());
        // After the change, the authorisation row is hidden.
        assertEquals(View.GONE, view(R.id.ll_autorise_validate).getVisibility());
    }

    @Test
    public void aFollowUpSendsTheChosenDossierOnlyWhileChecked() throws Exception {
        final CheckBox suivi = (CheckBox) view(R.id.cb_suivi);
        suivi.setChecked(true);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return spinner(R.id.sp_dossier).getCount() == 4; // the placeholder, then mlaurent's three
            }
        });
        // Index 1 is the first of the three dossiers after the placeholder, and it is sent as
        // DOS-2025-014.
        spinner(R.id.sp_dossier).setSelection(1);
        fillStepOne("Suivi de dossier");
        fillStepTwo("0612345678");
        click(submit().findViewById(R.id.btn_non));
        assertEquals(Arrays.asList("DOS-2025-014"), server.lastForm("submitquestion/").get("suiviQuestion"));

        // a dossier chosen, then the follow-up unchecked: none is sent
        suivi.setChecked(true);
        spinner(R.id.sp_dossier).setSelection(2);
        suivi.setChecked(false);
        fillStepOne("Sans suivi");
        fillStepTwo("0612345678");
        submit();
        assertNull(server.lastForm("submitquestion/").get("suiviQuestion"));
    }

    @Test
    public void aClientWithoutDossierIsToldSoAndTheFormStaysUsable() throws Exception {
        // Signing in again as the public user replaces the session from setup; a new screen is
        // built so the tab uses it.
        signIn(PUBLIC_USER, PUBLIC_PASSWORD);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CheckBox) view(R.id.cb_suivi)).setChecked(true);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) view(R.id.err_suivi)).length() > 0;
            }
        });
        assertEquals(activity.getString(R.string.err_no_suivi), ((TextView) view(R.id.err_suivi)).getText().toString());
        // The loading dialog opened for the dossier request must be closed after the empty answer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
    }

    @Test
    public void anErrorStatusIsToldAndTheFormStaysUsable() throws Exception {
        // With dossiers/ failing, checking the follow-up box shows the loading error instead of a
        // list.
        server.down("filter/dossiers/");
        ((CheckBox) view(R.id.cb_suivi)).setChecked(true);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) view(R.id.err_suivi)).length() > 0;
            }
        });
        assertEquals(activity.getString(R.string.err_loading_data), ((TextView) view(R.id.err_suivi)).getText().toString());
        ((CheckBox) view(R.id.cb_suivi)).setChecked(false);

        server.down("question-file/");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(view(R.id.ib_attachment));
        File file = new File(app().getCacheDir(), "refuse.txt");
        // An empty file is enough here, because the upload endpoint is down.
        new FileOutputStream(file).close();
        // Answers the chooser started by the attachment button with the file's Uri, as the picker
        // would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(activity.getString(R.string.error_in_upload), message());

        server.down("submitquestion/");
        fillStepOne("Heures supplémentaires");
        fillStepTwo("0612345678");
        click(view(R.id.btn_valider));
        waitForLoadingToEnd();
        // A failed submission leaves the form on step two, so nothing typed is lost.
        assertEquals(View.VISIBLE, view(R.id.form_question_2).getVisibility());

        server.down("initquestion/");
        // Picking a day with initquestion/ down must still let the loading end.
        pickADay();

        // the screen closed before the failed dossiers' box is unchecked
        screen.pause().stop().destroy();
        // Runs three seconds of queued main-thread work after the screen is destroyed, so posted
        // callbacks execute against the dead screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aTooShortObjetKeepsTheFirstStep() {
        // An object of two characters is refused with the objet_invalid message.
        fillStepOne("TV");
        assertEquals(activity.getString(R.string.objet_invalid), ((TextView) view(R.id.err_objet)).getText().toString());
        assertEquals(View.GONE, view(R.id.form_question_2).getVisibility());
    }

    @Test
    public void aNineDigitPhoneIsRefused() throws Exception {
        fillStepOne("Heures supplémentaires");
        // A phone with nine digits is refused instead of ten.
        fillStepTwo("061234567");
        click(view(R.id.btn_valider));
        // Runs the click's queued main-thread work before the error text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.phone_invalid), ((TextView) view(R.id.err_au_numero)).getText().toString());
        // No dialog with btn_non may have appeared, meaning the form was not submitted.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_non) != null);
    }

    @Test
    public void voiceInputIsAppendedToTheQuestion() {
        ((EditText) view(R.id.et_question)).setText("Ma question");
        click(view(R.id.ib_voice));
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

        // Only the first recognised phrase is used; it is appended after the existing text with a
        // space, and "autre" is ignored.
        ArrayList<String> said = new ArrayList<>(Arrays.asList("sur les congés", "autre"));
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
        assertEquals("Ma question sur les congés", ((EditText) view(R.id.et_question)).getText().toString());
    }

    /** Picks the file in the chooser and waits for its uploaded row. */
    private ViewGroup attach(File file) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(view(R.id.ib_attachment));
        // The attachment button must start a chooser, which is then answered with the file's Uri.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        final ViewGroup files = (ViewGroup) view(R.id.file_wrapper);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Upload completes when the file wrapper shows exactly one row.
                return files.getChildCount() == 1;
            }
        });
        return files;
    }

    @Test
    public void anAttachedFileIsUploadedSentWithItsQuestionOnlyAndRemoved() throws Exception {
        File file = new File(app().getCacheDir(), "releve.pdf");
        FileOutputStream out = new FileOutputStream(file);
        out.write("%PDF-1.4 relevé".getBytes("UTF-8"));
        out.close();

        final ViewGroup files = attach(file);
        assertEquals("releve.pdf", ((TextView) files.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        fillStepOne("Relevé joint");
        fillStepTwo("0612345678");
        click(submit().findViewById(R.id.btn_non));
        // The submitted form's listFile[] gives the upload's id, and the file is then served under
        // uploads/<id>/releve.pdf.
        String id = server.lastForm("submitquestion/").get("listFile[]").get(0);
        assertEquals(200, status(server.url() + "uploads/" + id + "/releve.pdf"));

        // the next question, without attachment, sends none
        fillStepOne("Sans pièce jointe");
        fillStepTwo("0612345678");
        submit();
        // A later question sent without an attachment must not repeat the previous file list.
        assertNull(server.lastForm("submitquestion/").get("listFile[]"));

        // the back end numbers uploads in turn
        String upload = server.url() + "uploads/" + (Integer.parseInt(id) + 1) + "/releve.pdf";
        attach(file);
        assertEquals(200, status(upload));
        // Removing the row empties it, and the stored upload then answers 404.
        click(files.getChildAt(0).findViewById(R.id.btn_remove));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) files.getChildAt(0)).getChildCount() == 0;
            }
        });
        assertEquals(404, status(upload));
    }

    @Test
    public void aPhotoIsPreviewedThenUploadedAndShown() throws Exception {
        File photo = new File(app().getCacheDir(), "photo.png");
        // The image is read from a path relative to the working directory, so the test must run
        // from the project root.
        Files.copy(new File("stubs/backend/files/visuel-svp.png").toPath(), photo.toPath());

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(view(R.id.ib_camera));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The picked image as a plain path: Robolectric's legacy graphics decode a preview from a
        // path, not from a file or content Uri.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));

        Intent preview = shadowOf(activity).getNextStartedActivity();
        // turned while shown, the preview keeps its image
        ImageSelectedActivity selected = Robolectric.buildActivity(ImageSelectedActivity.class, preview).setup().recreate().get();
        assertNotNull(((ImageView) selected.findViewById(R.id.iv_image_selected)).getDrawable());
        // Confirming finishes the preview with a result, which is handed back to the main screen
        // as the framework would.
        shadowOf(selected).clickMenuItem(R.id.action_ok);
        assertTrue(selected.isFinishing());
        shadowOf(activity).receiveResult(preview, shadowOf(selected).getResultCode(), shadowOf(selected).getResultIntent());

        final ViewGroup files = (ViewGroup) view(R.id.file_wrapper);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return files.getChildCount() == 1;
            }
        });
        // A photo row shows its image and hides the file name.
        assertEquals(View.VISIBLE, files.getChildAt(0).findViewById(R.id.iv_photo).getVisibility());
        assertEquals(View.GONE, files.getChildAt(0).findViewById(R.id.tv_name).getVisibility());
    }

    private static int status(String url) throws Exception {
        // Only the response code is read; no body is fetched.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }
}
