/*
 * Runs a two-step form for asking a question and booking a phone call-back. The first step takes a
 * subject, an optional follow-up dossier and the question text, which can also come from voice
 * input. Attachments from the camera or a file chooser are uploaded at once, and their server ids
 * are kept. The second step takes a date, a start slot and an end slot, and a phone number with an
 * optional authorisation. It then posts every field plus the kept ids. The cached InitQuestion
 * response feeds the date, phone and slot widgets, and it is reloaded whenever the date changes or
 * the form is cleared.
 */
package com.renledor.mec.fragement;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.afilechooser.utils.FileUtils;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.renledor.mec.R;
import com.renledor.mec.activity.ImageSelectedActivity;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.api.ApiUtils;
import com.renledor.mec.api.RESPONSE_CODE;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.QuestionService;
import com.renledor.mec.api.model.xml.Dossier;
import com.renledor.mec.api.model.xml.Dossiers;
import com.renledor.mec.api.model.xml.InitQuestion;
import com.renledor.mec.api.model.xml.Msg;
import com.renledor.mec.api.model.xml.SlotEnd;
import com.renledor.mec.api.model.xml.SlotStart;
import com.renledor.mec.api.model.xml.SlotsEnd;
import com.renledor.mec.api.model.xml.Upload;
import com.renledor.mec.api.model.xml.User;
import com.renledor.mec.dialog.AppointmentDialog;
import com.renledor.mec.dialog.CustomAlertDialog;
import com.renledor.mec.dialog.DatePickerDialog;
import com.renledor.mec.dialog.LoadingDialog;
import com.renledor.mec.dialog.ModifierDialog;
import com.renledor.mec.dialog.Overlay;
import com.renledor.mec.dialog.SVPAlertDialog;
import com.renledor.mec.global.Constant;
import com.renledor.mec.global.DateUtils;
import com.renledor.mec.global.ImageUtils;
import com.renledor.mec.global.Pref;
import com.renledor.mec.global.REQ_CODE;
import com.renledor.mec.global.Utils;
import com.renledor.mec.global.ValidationUtils;
import com.renledor.mec.helper.validator.FormUtils;
import com.renledor.mec.helper.validator.validations.IsObjet;
import com.renledor.mec.helper.validator.validations.IsQuestionare;
import com.theartofdev.edmodo.cropper.CropImage;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The annotation makes the permissions library generate QuestionFragmentPermissionsDispatcher.
 * onCamera and onAttach go through it to reach showCamera and showChooser after a permission
 * check, and onRequestPermissionsResult forwards grant results back to it.
 */
@RuntimePermissions
public class QuestionFragment extends BaseFragment implements DatePickerDialog.DatePickerDialogListener {

    @BindView(R.id.ll_autorise)
    LinearLayout llAutorise;
    @BindView(R.id.ll_autorise_validate)
    LinearLayout llAutoriseValidate;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_modifier)
    TextView tvModifier;
    @BindView(R.id.et_objet)
    EditText etObjet;
    @BindView(R.id.cb_suivi)
    CheckBox cbSuivi;
    @BindView(R.id.sp_dossier)
    Spinner spDossier;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.et_date)
    TextView etDate;
    /**
     * The second step of the form, which holds the date, slots and phone fields. onSuvivant slides
     * it in, and onFormBack and onBackPressed slide it out.
     */
    @BindView(R.id.form_question_2)
    View formQuestion2;
    @BindView(R.id.form_question_1)
    View formQuestion1;
    @BindView(R.id.et_au_numero)
    EditText etAuNumero;
    @BindView(R.id.cb_autorise)
    CheckBox cbAutorise;
    @BindView(R.id.sp_entre)
    Spinner spEntre;
    @BindView(R.id.sp_et)
    Spinner spEt;
    @BindView(R.id.err_au_numero)
    TextView errAuNumero;
    @BindView(R.id.err_authorise)
    TextView errAuthorise;
    @BindView(R.id.err_entre)
    TextView errEntre;
    @BindView(R.id.err_et)
    TextView errEt;
    @BindView(R.id.err_question)
    TextView errQuestion;
    @BindView(R.id.err_objet)
    TextView errObjet;

    /**
     * Gets one inflated row per uploaded attachment from displayFileSelected. clearForm empties
     * it.
     */
    @BindView(R.id.file_wrapper)
    ViewGroup fileWrapper;

    @BindView(R.id.sp_wrapper)
    ViewGroup spWrapper;
    @BindView(R.id.err_suivi)
    TextView errSuivi;
    @BindView(R.id.av_loading)
    AVLoadingIndicatorView avLoading;

    private View rootView;
    private Unbinder unbinder;

    private MainActivity mActivity;
    private User user;
    /**
     * Last successful init response, or null until one arrives. While it is null, initQuestion
     * always makes a network request. After that it is reused unless a reload is forced.
     */
    private InitQuestion initQuestion = null;
    private QuestionService questionService;
    private LoadingDialog loadingDialog;
    private Overlay overlay;
    Context context;

    /**
     * The placeholder items below are created once and then reused at index 0 of their spinner
     * lists. The same object is put back each time a list is rebuilt.
     */
    private Dossier defaultDossier;
    private SlotStart defaultSlotStart;
    private SlotEnd defaultSlotEnd;

    DatePickerDialog dialogFragment;

    private int MAX_ATTACHMENT_COUNT = 1;
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Server ids of uploaded attachments, added in displayFileSelected, removed in deleteFile and
     * cleared with the form.
     */
    private ArrayList<String> files = new ArrayList<>();

    /**
     * Mirrors cbSuivi. populateDossier reads it to decide the spinner's visibility once a load
     * ends, and onSuvivant and submitQuestion read it too.
     */
    private boolean isDossierChecked = false;
    /**
     * Holds the placeholder at index 0, followed by the server's dossiers. It stays empty until a
     * load succeeds, and onSuiviChange checks for that to decide whether to fetch.
     */
    private List<Dossier> dossiers = new ArrayList<>();
    private List<SlotStart> slotStarts = new ArrayList<>();
    private List<SlotEnd> slotEnds = new ArrayList<>();
    /**
     * The default date from the last init response. clearForm puts it back into etDate.
     */
    private Date defaultDate;

    /**
     * Sent as the defaultTel field. onValider sets it to "1" when the authorisation rule applies
     * to a valid number and to "0" otherwise. clearForm resets it to "0".
     */
    private String defaultTel = "0";
    /**
     * When true, the authorisation block is shown and onValider requires cbAutorise to be checked.
     */
    private boolean isPhoneAvailableToValidate = false;
    /**
     * spinnerItemSelected ignores a selection at this same position. Because it starts at 0, the
     * placeholder selection made when the adapter is first set does not trigger a request.
     */
    private int mLastSpinnerEntrePosition = 0;
    /**
     * Placeholder labels of the start and end spinners. They are compared with the selected text
     * to detect that no real slot was chosen.
     */
    private String strEntre;
    private String strEt;
    /**
     * Delay in milliseconds before uncheckSuiviLater clears the follow-up checkbox.
     */
    private final int TIME_UNCHECK = 3000;
    /**
     * Whether this card has not yet sent a question, read from Pref in initPhoneField.
     * submitQuestion clears it after the first success.
     */
    boolean isFirstQuestion;

    /**
     * Sets the theme colour that getColor() later passes to the dialogs.
     */
    public QuestionFragment() {
        setColor(R.color.green);
    }

    /**
     * Captures context and the host activity before any view exists. The cast means the host must
     * be a MainActivity, because initialize reads the current user from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        mActivity = (MainActivity) getActivity();
        initialize();
    }

    /**
     * Builds the service, dialogs and placeholder labels once per fragment. populateSlotStart and
     * populateSlotEnd need strEntre and strEt ready before the first response arrives.
     */
    private void initialize() {
        user = mActivity.getCurrentUser();
        loadingDialog = new LoadingDialog(context).setColor(R.color.green);
        overlay = new Overlay(context);
        questionService = ServiceGenerator.createService(QuestionService.class);
        strEntre = Utils.getString(context, R.string.entre);
        strEt = Utils.getString(context, R.string.et);
    }

    /**
     * rootView is kept so that populateDossier can look the dossier spinner up again if its bound
     * field is null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_question, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * unbind sets the bound view fields back to null. Delayed callbacks such as uncheckSuiviLater
     * therefore check for null before touching a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Copies the flag into the inherited isVisibleToUser field.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Because initQuestion survives view recreation, a rebuilt view refills the slot spinners from
     * the cache without a network call.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tvModifier.setText(Utils.fromHtml(Utils.getString(context, R.string.modifier)));
        initQuestion(null, false, false);
    }

    /**
     * date is null for the server's default date, or an API-formatted day. forceReload bypasses
     * the cache, and loading shows the dialog first. Both branches end by hiding the dialog.
     */
    private void initQuestion(String date, boolean forceReload, boolean loading) {
        if (loading) showLoading();
        if (initQuestion == null || forceReload) {
            questionService.getInitQuestion(date).enqueue(new Callback<InitQuestion>() {
                @Override
                public void onResponse(Call<InitQuestion> call, Response<InitQuestion> response) {
                    // An error status fails as an unanswered request does.
                    if (!response.isSuccessful()) {
                        // The error status is routed through onFailure, so the loading dialog is
                        // hidden and the cache and spinners stay as they were.
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    initQuestion = response.body();
                    // This must run before populateSlotStart, because the slot filter compares
                    // etDate with today and that text is set here.
                    populateInitQuestion(initQuestion);
                    slotStarts.clear();
                    slotEnds.clear();
                    // The end spinner starts with the placeholder and the full end list, and
                    // nothing is preselected. A later start choice narrows the list.
                    populateSlotStart(initQuestion.getSlotsStart());
                    populateSlotEnd(initQuestion.getSlotsEnd(), true, false);
                    hideLoading();
                }

                @Override
                public void onFailure(Call<InitQuestion> call, Throwable t) {
                    hideLoading();
                }
            });
        } else {
            // Cache path: no request is made. The spinners are rebuilt from the stored lists, and
            // etDate and the phone field are left untouched.
            populateSlotStart(initQuestion.getSlotsStart());
            populateSlotEnd(initQuestion.getSlotsEnd(), true, false);
            hideLoading();
        }
    }

    private void populateInitQuestion(InitQuestion initQuestion) {
        try {
            // defaultDate and the shown text both come from the response's default date. etDate
            // uses Constant.FORMAT, which the slot filter and getSelectedDate rely on.
            defaultDate = DateUtils.toDate(initQuestion.getDefaultDate().toString());
            etDate.setText(DateUtils.toString(initQuestion.getDefaultDate().toString(), Constant.FORMAT));
            // Sits inside the same try block, so a failure while parsing the date also skips the
            // phone setup. That failure is only logged.
            initPhoneField();
        } catch (Exception e) {
            Log.e("InitQuestion", e.getLocalizedMessage());
        }
    }

    /**
     * Handles three cases. On the card's first question, the field is editable, prefilled with the
     * device number and shown with the authorisation block. With no stored number, it is the same
     * but left empty. Otherwise the stored number is shown greyed and cannot take focus, and
     * tapping it opens ModifierDialog.
     */
    private void initPhoneField() {
        isFirstQuestion = new Pref(context).isFirstQuestion(user.getCarte());

        if (isFirstQuestion) {
            isPhoneAvailableToValidate = true;
            Utils.viewShow(llAutoriseValidate);
            Utils.viewHidden(tvModifier);
            etAuNumero.setBackgroundColor(Utils.getColor(context, R.color.white));
            etAuNumero.setText(getMyPhoneNO());
        } else {
            if (initQuestion.getPhone().getCellNumber() == null || initQuestion.getPhone().getCellNumber().isEmpty()) {
                isPhoneAvailableToValidate = true;
                Utils.viewShow(llAutoriseValidate);
                Utils.viewHidden(tvModifier);
                etAuNumero.setBackgroundColor(Utils.getColor(context, R.color.white));
            } else {
                // The grey background and the removed focus make the field read-only. Changes then
                // go only through openModifier.
                etAuNumero.setBackgroundColor(Utils.getColor(context, R.color.c_d2d2d2));
                etAuNumero.setFocusable(false);
                etAuNumero.setFocusableInTouchMode(false);
                FormUtils.removeErrorField(errAuNumero);
                etAuNumero.setText(initQuestion.getPhone().getCellNumber());
                etAuNumero.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openModifier();
                    }
                });
            }
        }
    }

    /**
     * Returns an empty string when the telephony call throws, for example without the phone-state
     * permission. Otherwise it returns whatever getLine1Number gives, which may be null.
     */
    private String getMyPhoneNO() {
        String mPhoneNumber = "";
        try {
            TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            mPhoneNumber = tMgr.getLine1Number();
        } catch (Exception e) {
            Log.d("PhoneNumber", e.getLocalizedMessage());
        }
        return mPhoneNumber;
    }

    /**
     * Rebuilds the start list with the placeholder first. When the selected date is today, slots
     * earlier than the current time are dropped. Any exception is swallowed and leaves the spinner
     * unchanged.
     */
    private void populateSlotStart(List<SlotStart> slotStartList) {
        try {
            if(defaultSlotStart == null) {
                defaultSlotStart = new SlotStart();
                defaultSlotStart.setText(strEntre);
            }

            slotStarts.clear();
            slotStarts.add(defaultSlotStart);

            // The comparison only matches when etDate holds text in the same pattern as
            // Constant.FORMATTER.
            if(getSelectedDate().equals(Constant.FORMATTER.format(new Date()))) {
                final String format = "dd/MM/yyyy H:m:s";
                SimpleDateFormat FORMATTER = new SimpleDateFormat(format);
                // The current time is formatted and then parsed back through the same pattern, so
                // it has whole-second precision like the slot times it is compared with.
                Date datetime = DateUtils.toDate(FORMATTER.format(new Date()), format);
                for(SlotStart slotStart : slotStartList) {
                    // A label such as "14h30" becomes "14:30:00" on the selected day. At exactly
                    // 14:30:00 that time is not before now, so the slot is kept. By 14:31 it has
                    // been dropped.
                    Date date = DateUtils.toDate(getSelectedDate() + " " + slotStart.toString().replace("h", ":") + ":00", format);
                    if (!date.before(datetime)) {
                        slotStarts.add(slotStart);
                    }
                }
            } else {
                slotStarts.addAll(slotStartList);
            }

            spEntre.setAdapter(new ArrayAdapter<SlotStart>(context, R.layout.support_simple_spinner_dropdown_item, slotStarts));
            // Resetting to the placeholder fires spinnerItemSelected. If the last stored position
            // differs, that call takes the placeholder branch and restores the full end list.
            spEntre.setSelection(0);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the end list, with the placeholder first when defaultOption is true. After a start
     * slot is chosen, it preselects index 2 when there are at least three items, else index 1. For
     * example, in [Et, 10h, 10h30, 11h] it selects 10h30.
     */
    private void populateSlotEnd(List<SlotEnd> slotEndList, boolean defaultOption, boolean isOnSlotStartSelected) {
        slotEnds.clear();
        if (defaultOption) {
            if(defaultSlotEnd == null) {
                defaultSlotEnd = new SlotEnd();
                // The label is only set while attached. The placeholder is created once and keeps
                // whatever text it received then.
                if(isAdded()) {
                    defaultSlotEnd.setText(strEt);
                }
            }
            slotEnds.add(defaultSlotEnd);
        }

        // A null or empty server list leaves only the placeholder, or an empty spinner when
        // defaultOption is false.
        if (slotEndList != null && !slotEndList.isEmpty()) {
            slotEnds.addAll(slotEndList);
        }

        try {
            spEt.setAdapter(new ArrayAdapter<SlotEnd>(context, R.layout.support_simple_spinner_dropdown_item, slotEnds));
            if (isOnSlotStartSelected) {
                if (spEt.getAdapter().getCount() >= 3) {
                    spEt.setSelection(2);
                } else if (spEt.getAdapter().getCount() >= 2) {
                    spEt.setSelection(1);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checking the box with no dossiers loaded starts a load. Any other change clears the dossier
     * errors and shows or hides the spinner. A failed load leaves the list empty, so checking
     * again retries.
     */
    @OnCheckedChanged(R.id.cb_suivi)
    public void onSuiviChange(boolean isChecked) {
        isDossierChecked = isChecked;
        if (dossiers.isEmpty() && isChecked) {
            initDossier();
        } else {
            FormUtils.removeErrorField(spDossier, R.drawable.spinner_bg);
            FormUtils.removeErrorMsg(errSuivi);
            Utils.setVisibility(spDossier, isChecked);
        }
    }

    /**
     * The loading dialog shown here is dismissed by populateDossier on success, or by onFailure.
     */
    private void initDossier() {
        loadingDialog.show();
        questionService.getDossiers().enqueue(new Callback<Dossiers>() {
            @Override
            public void onResponse(Call<Dossiers> call, Response<Dossiers> response) {
                // An error status fails as an unanswered request does.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                populateDossier(response.body().getDossiers());
            }

            @Override
            public void onFailure(Call<Dossiers> call, Throwable t) {
                loadingDialog.dismiss();
                Utils.setVisibility(spDossier, false);
                FormUtils.showErrorMsg(errSuivi, R.string.err_loading_data);
                // The error message stays visible for TIME_UNCHECK ms before the box unchecks
                // itself.
                uncheckSuiviLater();
            }
        });
    }

    /**
     * Unchecks the follow-up box after TIME_UNCHECK ms, which also clears its error.
     */
    private void uncheckSuiviLater() {
        // The Handler binds to the calling thread's looper. Retrofit delivers Android callbacks on
        // the main thread, so the runnable runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing to uncheck once the screen's views are gone.
                if (cbSuivi == null) return;
                // This fires onSuiviChange(false), which hides the spinner.
                cbSuivi.setChecked(false);
                FormUtils.removeErrorMsg(errSuivi);
            }
        }, TIME_UNCHECK);
    }

    /**
     * A null list shows the "no dossier" error and schedules the uncheck. Otherwise the list is
     * rebuilt with a placeholder whose empty value onSuvivant treats as no selection. Either way
     * the loading dialog is dismissed.
     */
    private void populateDossier(List<Dossier> dossierList) {
        if (dossierList == null) {
            try {
                Utils.setVisibility(spDossier, false);
                FormUtils.showErrorMsg(errSuivi, R.string.err_no_suivi);
                uncheckSuiviLater();
            } catch (Exception e) {
            }
            loadingDialog.dismiss();
        } else {
            if(defaultDossier == null) {
                defaultDossier = new Dossier();
                defaultDossier.setValue("");
                defaultDossier.setLibelle(getResources().getString(R.string.selectionner_un_dossier));
            }
            dossiers.clear();
            dossiers.add(defaultDossier);
            dossiers.addAll(dossierList);
            // Looks the spinner up again from rootView when the bound field is null, as it is
            // after onDestroyView.
            if(spDossier == null) {
                spDossier = rootView.findViewById(R.id.sp_dossier);
            }
            try {
                spDossier.setAdapter(new ArrayAdapter<Dossier>(context, R.layout.simple_spinner_dropdown_item, dossiers));
            } catch (Exception e) {
            }
            // Visibility follows the checkbox's current state, because the user may have unchecked
            // it while the load was running.
            Utils.setVisibility(spDossier, isDossierChecked);
            loadingDialog.dismiss();
        }
    }

    @OnCheckedChanged(R.id.cb_autorise)
    public void onAutoriseChange(boolean isChecked) {
        // Only checking the box clears the error. Unchecking leaves the display alone until
        // onValider runs again.
        if (isChecked) {
            llAutorise.setBackgroundColor(Utils.getColor(context, R.color.c_f0f0f0));
            FormUtils.removeErrorMsg(errAuthorise);
        }
    }

    /**
     * A real start slot fetches the matching end slots for the selected day. Choosing the
     * placeholder instead restores the full end list from the cache with no request. Both paths
     * clear the slot errors.
     */
    @OnItemSelected(R.id.sp_entre)
    public void spinnerItemSelected(Spinner spinner, int position) {
        if(mLastSpinnerEntrePosition != position) {
            showLoading();
            mLastSpinnerEntrePosition = position;
            // etDate text is parsed with Constant.FORMAT and reformatted with
            // Constant.DATE_PARAM_FORMAT for the request.
            String dateFormated = new SimpleDateFormat(Constant.DATE_PARAM_FORMAT).format(DateUtils.toDate(getSelectedDate(), Constant.FORMAT));
            String entre = spinner.getAdapter().getItem(position).toString();
            if (entre.equals(strEntre)) {
                populateSlotEnd(initQuestion.getSlotsEnd(), true, false);
                FormUtils.removeErrorField(spEntre, R.drawable.spinner_bg);
                FormUtils.removeErrorMsg(errEntre);
                FormUtils.removeErrorMsg(errEt);
                hideLoading();
            } else {
                // The start label is turned into the request's time value by Utils.toTimeParam.
                // The response replaces the end spinner and preselects a slot through
                // populateSlotEnd.
                questionService.getSlotsEnd(dateFormated, Utils.toTimeParam(spinner.getAdapter().getItem(position).toString())).enqueue(new Callback<SlotsEnd>() {
                    @Override
                    public void onResponse(Call<SlotsEnd> call, Response<SlotsEnd> response) {
                        // An error status fails as an unanswered request does.
                        if (!response.isSuccessful()) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        List<SlotEnd> reloadSlotEnds = response.body().getSlotsEnd();
                        try {
                            // A null end list keeps the previous end spinner, but its error mark
                            // is still cleared.
                            if (reloadSlotEnds != null) {
                                populateSlotEnd(reloadSlotEnds, true, true);
                            }
                            FormUtils.removeErrorField(spEt, R.drawable.spinner_bg);
                        } catch (Exception e) {
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<SlotsEnd> call, Throwable t) {
                        hideLoading();
                    }
                });
                // These errors are cleared straight away, before the end-slot response arrives.
                FormUtils.removeErrorField(spEntre, R.drawable.spinner_bg);
                FormUtils.removeErrorMsg(errEntre);
                FormUtils.removeErrorMsg(errEt);
            }
        }
    }

    /**
     * Checks every first-step field without stopping at the first error, so all the errors show
     * together. It advances to the second step only when every check passes.
     */
    @OnClick(R.id.btn_suivant)
    public void onSuvivant() {
        boolean isValid = true;
        // Validate Objet case
        if (TextUtils.isEmpty(etObjet.getText())) {
            FormUtils.showErrorField(etObjet);
            FormUtils.showErrorMsg(errObjet, R.string.field_required);
            isValid = false;
        } else {
            if (!new IsObjet(context).isValid(etObjet.getText().toString())) {
                FormUtils.showErrorField(etObjet);
                FormUtils.showErrorMsg(errObjet, R.string.objet_invalid);
                isValid = false;
            } else {
                FormUtils.removeErrorField(etObjet);
                FormUtils.removeErrorMsg(errObjet);
            }
        }

        // Validate Dossier Suivi
        try {
            if (isDossierChecked) {
                // The placeholder at index 0 has an empty value, which counts as no dossier
                // chosen. If the list is empty, get throws, the exception is swallowed, and
                // isValid is left as it was.
                Dossier dossierSelected = dossiers.get(spDossier.getSelectedItemPosition());
                if (TextUtils.isEmpty(dossierSelected.getValue())) {
                    FormUtils.showErrorField(spDossier, R.drawable.spinner_bg);
                    FormUtils.showErrorMsg(errSuivi, R.string.suivi_required);
                    isValid = false;
                } else {
                    FormUtils.removeErrorField(spDossier, R.drawable.spinner_bg);
                    FormUtils.removeErrorMsg(errSuivi);
                }
            } else {
                FormUtils.removeErrorMsg(errSuivi);
            }
        } catch (Exception e) {
        }

        // Validate Question case
        if (TextUtils.isEmpty(etQuestion.getText())) {
            FormUtils.showErrorField(etQuestion);
            FormUtils.showErrorMsg(errQuestion, R.string.field_required);
            isValid = false;
        } else {
            // The subject and the question are each checked for emptiness first and then by their
            // own validator, each with its own message.
            if (!new IsQuestionare(context).isValid(etQuestion.getText().toString())) {
                FormUtils.showErrorField(etQuestion);
                FormUtils.showErrorMsg(errQuestion, R.string.questionare_invalid);
                isValid = false;
            } else {
                FormUtils.removeErrorField(etQuestion);
                FormUtils.removeErrorMsg(errQuestion);
            }
        }

        if (isValid) {
            // Show second form
            Utils.slideLeftOut(formQuestion1);
            Utils.slideRightIn(formQuestion2);
        }
    }

    @OnClick(R.id.tv_modifier)
    public void onModifier() {
        openModifier();
    }

    /**
     * An empty entry changes nothing. The one-time choice sets the number and hides the
     * authorisation block, so no authorisation is required. The permanent choice sets the number
     * and requires authorisation, fading the block in if it was hidden.
     */
    private void openModifier() {
        new ModifierDialog(context, new ModifierDialog.ModifierDialogListener() {
            @Override
            public void onUniqueClicked(String text) {
                if (!TextUtils.isEmpty(text)) {
                    etAuNumero.setText(text);
                    isPhoneAvailableToValidate = false;
                    Utils.fadeOut(llAutoriseValidate);
                }
            }

            @Override
            public void onPerminentClicked(String text) {
                if (!TextUtils.isEmpty(text)) {
                    etAuNumero.setText(text);
                    isPhoneAvailableToValidate = true;
                    if (llAutoriseValidate.getVisibility() != View.VISIBLE) {
                        llAutorise.setBackgroundColor(Utils.getColor(context, R.color.c_f0f0f0));
                        Utils.fadeIn(llAutoriseValidate);
                    }
                }
            }
        }).show();
    }

    /**
     * Validates the second step and submits only when all checks pass. An exception in any check,
     * such as an empty spinner returning a null selected item, marks the form invalid.
     */
    @OnClick(R.id.btn_valider)
    public void onValider() {
        boolean isFormValid = true;

        try {
            // Validate spinner entre
            if (spEntre.getSelectedItem().toString().equals(Utils.getString(context, R.string.entre))) {
                FormUtils.showErrorField(spEntre, R.drawable.spinner_bg_error);
                FormUtils.showErrorMsg(errEntre, R.string.field_required);
                isFormValid = false;
            } else {
                FormUtils.removeErrorField(spEntre, R.drawable.spinner_bg);
                FormUtils.removeErrorMsg(errEntre);
            }

            // Validate spinner et
            if (spEt.getSelectedItem().toString().equals(Utils.getString(context, R.string.et))) {
                FormUtils.showErrorField(spEt, R.drawable.spinner_bg_error);
                FormUtils.showErrorMsg(errEt, R.string.field_required);
                isFormValid = false;
            } else {
                FormUtils.removeErrorField(spEt, R.drawable.spinner_bg);
                FormUtils.removeErrorMsg(errEt);
            }

            // Validate numero
            if (etAuNumero.getText().toString().isEmpty()) {
                FormUtils.showErrorField(etAuNumero);
                FormUtils.showErrorMsg(errAuNumero, R.string.field_required);
                isFormValid = false;
            } else if (!ValidationUtils.isValidPhone(etAuNumero.getText().toString())) {
                FormUtils.showErrorField(etAuNumero);
                FormUtils.showErrorMsg(errAuNumero, R.string.phone_invalid);
                isFormValid = false;
            } else {
                // A valid number is greyed, as in initPhoneField's read-only state.
                etAuNumero.setBackgroundColor(Utils.getColor(context, R.color.c_d2d2d2));
                FormUtils.removeErrorMsg(errAuNumero);

                // defaultTel is only updated on this branch. When the number is empty or invalid
                // it keeps its old value, but nothing is submitted then.
                if (isPhoneAvailableToValidate) {
                    if (!cbAutorise.isChecked()) {
                        FormUtils.showErrorField(llAutorise);
                        FormUtils.showErrorMsg(errAuthorise, R.string.authorise_required);
                        isFormValid = false;
                    } else {
                        llAutorise.setBackgroundColor(Utils.getColor(context, R.color.c_f0f0f0));
                        FormUtils.removeErrorMsg(errAuthorise);
                    }
                    defaultTel = "1";
                } else {
                    defaultTel = "0";
                }
            }
        } catch (Exception e) {
            isFormValid = false;
        }

        if (isFormValid) {
            submitQuestion();
        }
    }

    /**
     * Sends the form fields plus the ids of attachments already uploaded. On a success code it
     * offers to add the call to the calendar, and after either answer it clears the form and
     * returns to step one. Any other code shows the server message. A transport failure is only
     * logged.
     */
    private void submitQuestion() {
        loadingDialog.show();

        final Map<String, String> fields = new HashMap<>();
        final String objectQuestion = etObjet.getText().toString();
        final String questionarea = etQuestion.getText().toString();
        final String date = getSelectedDate();
        // The slot labels are sent exactly as the spinners display them.
        final String creneau_first = spEntre.getSelectedItem().toString();
        final String creneau_last = spEt.getSelectedItem().toString();

        // Fixed fields that are the same on every submission.
        fields.put("contextObj", "Question");
        fields.put("hcheckCreneau", "");
        fields.put("provenance", "webservice");

        fields.put("carte", user.getCarte());

        fields.put("objectQuestion", objectQuestion);
        // Sent while cbSuivi is checked and the dossier list is loaded. The placeholder entry sends
        // an empty value.
        if (isDossierChecked && !dossiers.isEmpty()) {
            fields.put("suiviQuestion", dossiers.get(spDossier.getSelectedItemPosition()).getValue());
        }
        fields.put("questionarea", questionarea);
        fields.put("name", user.getNom());

        fields.put("inputTel", etAuNumero.getText().toString());
        fields.put("defaultTel", defaultTel);
        fields.put("inputCalendar", date);
        fields.put("creneau_first", creneau_first);
        fields.put("creneau_last", creneau_last);

        // A local service built with the "xml" argument shadows the field for this call only.
        QuestionService questionService = ServiceGenerator.createService(QuestionService.class, "xml");

        Call<Msg> call;

        // The overload that also takes the files list is used only when at least one attachment is
        // uploaded.
        if(files.isEmpty()) {
            call = questionService.submitQuestion(fields);
        } else {
            call = questionService.submitQuestion(fields, files);
        }

        call.enqueue(new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                // The dialog is dismissed before the status check, so the onFailure path dismisses
                // it a second time.
                loadingDialog.dismiss();
                // An error status fails as an unanswered request does.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Msg msg = response.body();
                if(msg.getCode() == RESPONSE_CODE.SUCCESS || msg.getCode() == RESPONSE_CODE.SUCCESS_WITH_DOCUMENT) {
                    AppointmentDialog appointmentDialog = new AppointmentDialog(context, new AppointmentDialog.AppointmentDialogListener() {
                        @Override
                        public void onOuiClicked() {
                            // Rebuilds the appointment times the same way as populateSlotStart.
                            // "10h30" on the chosen day becomes 10:30:00 with pattern "dd/MM/yyyy
                            // H:m:s".
                            Date start = DateUtils.toDate(date + " " + creneau_first.replace("h", ":") + ":00", "dd/MM/yyyy H:m:s");
                            Date end = DateUtils.toDate(date + " " + creneau_last.replace("h", ":") + ":00", "dd/MM/yyyy H:m:s");
                            addEventToCalendarActivity("RDV téléphonique - Experts SVP", "", "", start, end);
                            clearForm();
                            // The click runs onFormBack, which slides the first step back in.
                            ibBack.performClick();
                        }

                        @Override
                        public void onNonClicked() {
                            clearForm();
                            ibBack.performClick();
                        }
                    });
                    if(!TextUtils.isEmpty(msg.getMsg())) {
                        appointmentDialog.setMsg(msg.getMsg());
                    }
                    appointmentDialog.show();
                    // After the card's first successful question, Pref is updated so that the next
                    // initPhoneField takes the stored-number path, and the modify link is shown.
                    if (isFirstQuestion) {
                        new Pref(context).updateFirstQuesitonStatus(user.getCarte());
                        isFirstQuestion = false;
                        Utils.fadeIn(tvModifier);
                    }
                } else {
                    new SVPAlertDialog(mActivity).setColor(getColor()).setMsg(msg.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
                loadingDialog.dismiss();
                Log.d("SubmitQuestion", t.getLocalizedMessage()+" ");
            }
        });
    }
    
    /**
     * Resets both steps. Unchecking cbSuivi runs onSuiviChange, which hides the dossier spinner.
     * Only the local attachment ids are dropped, and no delete request is sent. The forced reload
     * then refills the date and slot spinners from the server's default date.
     */
    private void clearForm() {
        etObjet.setText("");
        etQuestion.setText("");
        etDate.setText(DateUtils.toString(defaultDate, ""));
        cbSuivi.setChecked(false);
        spDossier.setSelection(0);
        spEntre.setSelection(0);
        spEt.setSelection(0);
        defaultTel = "0";
        fileWrapper.removeAllViews();
        files.clear();
        Utils.fadeOut(llAutoriseValidate);
        initQuestion(null, true, false);
    }

    @OnClick(R.id.ib_back)
    public void onFormBack() {
        // Show first form
        Utils.slideRightOut(formQuestion2);
        Utils.slideLeftIn(formQuestion1);
    }

    @OnClick(R.id.ib_calendar)
    public void onCalendar() {
        callCalendar();
    }

    @OnClick(R.id.et_date)
    public void onCallDate() {
        callCalendar();
    }

    /**
     * The picker is built once and reused. Its bounds and days off are copied only when it is
     * built, and only if initQuestion had loaded by then. The isAdded check stops a second show
     * when it is already open, and the current etDate is preselected each time.
     */
    private void callCalendar() {
        try {
            loadingDialog.setMsg("").show();
            Utils.hideSoftKeyboard(getActivity());
            if (dialogFragment == null) {
                dialogFragment = DatePickerDialog.newInstance("");
                dialogFragment.setStyle(DatePickerDialog.STYLE_NO_FRAME, R.style.AppTheme_Dialog);
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.setLoading(loadingDialog);
                if (initQuestion != null) {
                    dialogFragment.setMinDate(DateUtils.toDate(initQuestion.getBoundMinDate()));
                    dialogFragment.setMaxDate(DateUtils.toDate(initQuestion.getBoundMaxDate()));
                    dialogFragment.setDaysOff(initQuestion.getDaysOff());
                }
            }
            if (!dialogFragment.isAdded()) {
                dialogFragment.setSelectedDate(DateUtils.toDate(getSelectedDate(), Constant.FORMAT));
                dialogFragment.show(getFragmentManager(), "");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSelectionnerClicked(CalendarDay date) {
        Utils.hideSoftKeyboard(getActivity());
        // Only a date different from the current one triggers a reload. etDate is set first, and
        // populateInitQuestion then writes the response's default date over it.
        if (!DateUtils.toString(date.getDate(), "").equals(getSelectedDate())) {
            etDate.setText(DateUtils.toString(date.getDate(), ""));
            initQuestion(Constant.APIDATEFORMATTER.format(date.getDate()), true, true);
        }
    }

    @OnClick(R.id.ib_voice)
    public void onVoice() {
        promptSpeechInput();
    }

    /**
     * Showing google speech input dialog
     */
    private void promptSpeechInput() {
        // Free-form recognition prompt. The answer comes back in onActivityResult under
        // REQ_CODE.SPEECH_INPUT.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "fr");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr-FR");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        // Up to five alternatives are asked for, but onActivityResult only uses the first.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            // The statistic is recorded only after the activity starts. Without a recognizer,
            // ActivityNotFoundException shows the unsupported message instead.
            startActivityForResult(intent, REQ_CODE.SPEECH_INPUT);
            mActivity.saveStats(Constant.SPEECH_TO_TEXT_ACTION);
        } catch (ActivityNotFoundException a) {
            new SVPAlertDialog(mActivity).setColor(getColor()).setMsg(Utils.getString(context, R.string.speech_not_supported)).show();
        }
    }

    @OnClick(R.id.ib_camera)
    public void onCamera() {
        QuestionFragmentPermissionsDispatcher.showCameraWithCheck(this);
    }

    /**
     * Opens the cropper library's chooser, which mixes camera and gallery sources. Its result
     * arrives in onActivityResult under PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void showCamera() {
        Intent intent = CropImage.getPickImageChooserIntent(getActivity(), Utils.getString(context, R.string.choose_source), false);
        startActivityForResult(intent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        mActivity.saveStats(Constant.CAMERA_ACTION);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(PermissionRequest request) {
        // The permission name fills the format slot of the rationale string.
        showRationaleDialog(String.format(Utils.getString(context, R.string.permission_rationale), "Camera"), request);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        Utils.Toast(context, String.format(Utils.getString(context, R.string.permission_denied), "Camera"));
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        Utils.Toast(context, String.format(Utils.getString(context, R.string.permission_never_askagain), "Camera"));
    }

    /**
     * Holds the picked image between the permission request and its result, and between an
     * activity result and the upload.
     */
    Uri mCropImageUri;

    /**
     * ImageSelectedActivity returns its URI under the same extra key. onActivityResult reads it
     * back under REQ_CODE.IMAGE_SELECTED_ACTIVITY.
     */
    private void startImageSelectedActivity(Uri imageUri) {
        Intent intent = new Intent(context, ImageSelectedActivity.class);
        intent.putExtra(Constant.IMAGE_SELECTED_EXTRA_SOURCE, imageUri);
        startActivityForResult(intent, REQ_CODE.IMAGE_SELECTED_ACTIVITY);
    }

    private void startCropImageActivity(Uri imageUri) {
        // start cropping activity for pre-acquired image saved on the device
        CropImage.activity(imageUri).start(getActivity(), this);
    }

    /**
     * The image is uploaded directly through the Uri overload of uploadFile.
     */
    private void handleCropResult(Uri imageUri) {
        uploadFile(imageUri);
    }

    @OnClick(R.id.ib_attachment)
    public void onAttach() {
        // The attachment button goes to showChooser after the storage permission check.
        QuestionFragmentPermissionsDispatcher.showChooserWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void openFilePicker() {
        // The picker returns the chosen path in the "result_file_path" extra under
        // REQ_CODE.FILE_PICKER.
        new MaterialFilePicker()
                .withSupportFragment(this)
                .withRequestCode(REQ_CODE.FILE_PICKER)
                .withHiddenFiles(true)
                .withTitle(Utils.getString(context, R.string.choose_file))
                .start();
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void showChooser() {
        // A GET_CONTENT chooser limited to local content. Its Uri comes back under
        // REQ_CODE.FILE_CHOOSER.
        Intent target = FileUtils.createGetContentIntent();
        target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        Intent intent = Intent.createChooser(target, getString(R.string.choose_file));
        try {
            // If no activity can handle the chooser, nothing happens and no statistic is recorded.
            startActivityForResult(intent, REQ_CODE.FILE_CHOOSER);
            mActivity.saveStats(Constant.ATTACHMENT_ACTION);
        } catch (ActivityNotFoundException e) {
        }
    }

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showRationaleForExteranalStorage(PermissionRequest request) {
        showRationaleDialog(String.format(Utils.getString(context, R.string.permission_rationale), "Exteranal Storage"), request);
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showDeniedForReadExteranalStorage() {
        Utils.Toast(context, String.format(Utils.getString(context, R.string.permission_denied), "Exteranal Storage"));
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showNeverAskForExteranalStorage() {
        Utils.Toast(context, String.format(Utils.getString(context, R.string.permission_never_askagain), "Exteranal Storage"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the dispatcher first. The branches below handle codes requested outside
        // it, and each checks only the first grant result.
        QuestionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // Answers the storage request made in onActivityResult for a picked image. A grant
        // continues with ImageSelectedActivity, using the URI stored in mCropImageUri.
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startImageSelectedActivity(mCropImageUri);
            } else {
                Utils.Toast(context, Utils.getString(context, R.string.cancelling_permissions));
            }
        } else if(requestCode == REQ_CODE.FILE_CHOOSER) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showChooser();
            } else {
                Utils.Toast(context, Utils.getString(context, R.string.cancelling_permissions));
            }
        } else if(requestCode == REQ_CODE.FILE_PICKER) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFilePicker();
            } else {
                Utils.Toast(context, Utils.getString(context, R.string.cancelling_permissions));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes each returned activity by request code. Image picks go to ImageSelectedActivity
        // and then to upload. Crop results and chooser or picker files are uploaded, and speech
        // text is appended to the question.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(getContext(), data);

            boolean requirePermissions = false;
            // Content that needs storage permission is stored in mCropImageUri and requested on
            // API 23 and above. The permission result then continues in
            // onRequestPermissionsResult.
            if (CropImage.isReadExternalStoragePermissionsRequired(getContext(), imageUri)) {

                // request permissions and handle the result in onRequestPermissionsResult()
                requirePermissions = true;
                mCropImageUri = imageUri;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                }
            }

            if (!requirePermissions) {
                mCropImageUri = imageUri;
                startImageSelectedActivity(mCropImageUri);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // After a successful crop, mCropImageUri becomes the cropped file. On any other result
            // it keeps its earlier value before the upload.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                mCropImageUri = result.getUri();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Utils.Toast(context, getResources().getString(R.string.crop_failed));
            }
            handleCropResult(mCropImageUri);
        } else if (requestCode == REQ_CODE.IMAGE_SELECTED_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                mCropImageUri = data.getParcelableExtra(Constant.IMAGE_SELECTED_EXTRA_SOURCE);
                handleCropResult(mCropImageUri);
            } else {
                Utils.Toast(context, getResources().getString(R.string.upload_cancel));
            }
        } else if (requestCode == REQ_CODE.SPEECH_INPUT) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first alternative is appended after a space, so an empty field gets a
                // leading space.
                etQuestion.setText(etQuestion.getText() + " " + result.get(0));
            } else if (Utils.isNetworkAvailable(getActivity(), true)) {
                Utils.Toast(context, getResources().getString(R.string.speech_error));
            }
        } else if (requestCode == REQ_CODE.FILE_CHOOSER) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedFile = data.getData(); //The uri with the location of the file
                uploadFile(selectedFile);
                Log.d("SelectedFile", selectedFile.toString() + " " + selectedFile);
            }
        } else if (requestCode == REQ_CODE.FILE_PICKER && resultCode == Activity.RESULT_OK) {
            String filePath = data.getStringExtra("result_file_path");
            uploadFile(filePath);
            Log.d("SelectedFile", filePath + " " + Uri.parse(filePath));
        }
    }

    /**
     * Each overload turns its source into a multipart part named "uploadFile". A null part shows
     * the no-file alert. Otherwise the part is sent, together with a File used to preview or name
     * the row.
     */
    private void uploadFile(String filePath) {
        ApiUtils.with(mActivity);
        MultipartBody.Part body = ApiUtils.prepareFilePart("uploadFile", filePath);
        if (body == null) {
            new SVPAlertDialog(mActivity).setColor(getColor()).setMsg(Utils.getString(context, R.string.no_file_to_upload)).show();
        } else {
            sendFile(body, new File(filePath));
        }
    }

    /**
     * The File for the preview is resolved from the Uri through FileUtils.getFile.
     */
    private void uploadFile(Uri uri) {
        ApiUtils.with(mActivity);
        MultipartBody.Part body = ApiUtils.prepareFilePart("uploadFile", uri);
        if (body == null) {
            new SVPAlertDialog(mActivity).setColor(getColor()).setMsg(Utils.getString(context, R.string.no_file_to_upload)).show();
        } else {
            sendFile(body, FileUtils.getFile(context, uri));
        }
    }

    /**
     * Each upload has its own loading dialog, so uploads that overlap do not share one. The map
     * adds the two fixed text parts next to the file part.
     */
    private void sendFile(MultipartBody.Part body, final File file) {
        final LoadingDialog uploadLoading = new LoadingDialog(context).setColor(getColor());
        uploadLoading.setMsg(Utils.getString(context, R.string.uploading)).show();
        HashMap<String, RequestBody> map = new HashMap<>();
        ApiUtils.with(mActivity);
        map.put("contextObj", ApiUtils.createPartFromString("UploadFile"));
        ApiUtils.with(mActivity);
        map.put("multi_form", ApiUtils.createPartFromString("question_upload"));
        questionService.uploadMultipleFiles(map, body).enqueue(new Callback<Upload>() {
            @Override
            public void onResponse(Call<Upload> call, retrofit2.Response<Upload> response) {
                // The upload is accepted on an HTTP success whose code is empty or "200". Anything
                // else shows the upload error.
                if(response.isSuccessful() && (TextUtils.isEmpty(response.body().getCode()) || "200".equals(response.body().getCode()))) {
                    displayFileSelected(file, response.body());
                } else {
                    new SVPAlertDialog(mActivity).setColor(getColor()).setMsg(Utils.getString(context, R.string.error_in_upload)).show();
                }
                uploadLoading.dismiss();
            }

            @Override
            public void onFailure(Call<Upload> call, Throwable t) {
                uploadLoading.dismiss();
            }
        });
    }

    /**
     * Any HTTP response, success or error status, removes the row and the id from files. A
     * transport failure keeps both.
     */
    private void deleteFile(final Upload uploaded, final ViewGroup delete) {
        final LoadingDialog removeLoading = new LoadingDialog(context).setColor(getColor());
        removeLoading.setMsg(Utils.getString(context, R.string.removing)).show();

        questionService.delete(uploaded.getId()).enqueue(new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                delete.removeAllViews();
                files.remove(uploaded.getId());
                removeLoading.dismiss();
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
                removeLoading.dismiss();
            }
        });
    }

    /**
     * An upload without an id is ignored, so files only holds real ids. Image files get a
     * thumbnail and other files show their name. The row's remove button calls deleteFile with the
     * same upload.
     */
    private void displayFileSelected(File file, final Upload uploaded) {
        if(uploaded == null || TextUtils.isEmpty(uploaded.getId())) return;
        files.add(uploaded.getId());
        final RelativeLayout llFile = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.attach, null);
        // Text view
        TextView tvName = llFile.findViewById(R.id.tv_name);
        // Image view
        ImageView ivPhoto = llFile.findViewById(R.id.iv_photo);

        if (ImageUtils.isImageFile(file.getPath())) {
            ivPhoto.setVisibility(View.VISIBLE);
            ivPhoto.setImageURI(Uri.parse(file.getAbsolutePath()));
            tvName.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.GONE);
            tvName.setText(file.getName());
            tvName.setVisibility(View.VISIBLE);
        }
        Button ibRemove = llFile.findViewById(R.id.btn_remove);

        ibRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFile(uploaded, llFile);
            }
        });

        fileWrapper.addView(llFile);
    }

    // Opens the calendar app to add an event
    private void addEventToCalendarActivity(String title, String description, String email, Date start, Date end) {
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(start);

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(end);

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                .putExtra(Intent.EXTRA_EMAIL, email);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Allow calls proceed, which asks the system for the permission. Deny calls cancel, which
     * leads the library to the matching denied callback.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new CustomAlertDialog(mActivity, new CustomAlertDialog.DialogListener() {
            @Override
            public void onOuiClicked() {
                request.proceed();
            }

            @Override
            public void onNonClicked() {
                request.cancel();
            }
        }).setColor(getColor()).setMsg(message).setPositive(R.string.button_allow)
                .setNegative(R.string.button_deny).show();
    }

    /**
     * Returns true only when a visible fragment moves from step two back to step one, so the host
     * handles every other back press. An exception, for example with unbound views, returns false.
     */
    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        if (isVisible()) {
            try {
                if (formQuestion2.getVisibility() == View.VISIBLE) {
                    Utils.slideRightOut(formQuestion2);
                    Utils.slideLeftIn(formQuestion1);
                    handled = true;
                }
            } catch (Exception e) {
            }
        }
        return handled;
    }

    /**
     * Guarded so repeated calls neither stack nor fail. initDossier and submitQuestion call the
     * dialog directly instead.
     */
    private void showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * etDate's text is the single source of the selected day, used by the slot filter, the slot
     * request, the picker and the submission.
     */
    private String getSelectedDate() {
        return etDate.getText().toString();
    }
}
