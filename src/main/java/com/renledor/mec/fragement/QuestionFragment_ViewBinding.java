/*
 * Binds the question form's views from a layout into a QuestionFragment's fields, using
 * ButterKnife's internal helpers. It also routes their click, check-change and spinner-selection
 * events to the fragment's handler methods. The constructor does every lookup and listener hookup
 * at once against a source view, and fails if a required id is missing or has the wrong type.
 * unbind reverses this: it nulls the fragment's view fields, detaches the listeners it installed
 * and clears its own target, so each binding can be unbound only once.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renledor.mec.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The private ...View fields keep each view that got a listener, so unbind can detach it. This
 * includes buttons that have no field in the fragment.
 */
public class QuestionFragment_ViewBinding<T extends QuestionFragment> implements Unbinder {
  protected T target;

  private View ibBackView;

  private View cbSuiviView;

  private View spEntreView;

  private View etDateView;

  private View tvModifierView;

  private View cbAutoriseView;

  private View btnSuivantView;

  private View btnValiderView;

  private View ibCalendarView;

  private View ibVoiceView;

  private View ibCameraView;

  private View ibAttachmentView;

  @UiThread
  public QuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each widget that needs both a field and a listener: the widget is found once,
    // cast into the fragment field, then saved for unbind.
    View view;
    // The two form sections are kept as plain View, so no cast is needed.
    target.formQuestion1 = Utils.findRequiredView(source, R.id.form_question_1, "field 'formQuestion1'");
    target.formQuestion2 = Utils.findRequiredView(source, R.id.form_question_2, "field 'formQuestion2'");
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onFormBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap calls onFormBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFormBack();
      }
    });
    target.etObjet = Utils.findRequiredViewAsType(source, R.id.et_objet, "field 'etObjet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_suivi, "field 'cbSuivi' and method 'onSuiviChange'");
    target.cbSuivi = Utils.castView(view, R.id.cb_suivi, "field 'cbSuivi'", CheckBox.class);
    cbSuiviView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state reaches the fragment; the button argument is dropped.
        target.onSuiviChange(p1);
      }
    });
    target.spWrapper = Utils.findRequiredViewAsType(source, R.id.sp_wrapper, "field 'spWrapper'", ViewGroup.class);
    target.spDossier = Utils.findRequiredViewAsType(source, R.id.sp_dossier, "field 'spDossier'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.sp_entre, "field 'spEntre' and method 'spinnerItemSelected'");
    target.spEntre = Utils.castView(view, R.id.sp_entre, "field 'spEntre'", Spinner.class);
    spEntreView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The AdapterView is cast back to Spinner, and castParam names the listener and handler
        // methods and argument positions in its error if the type does not match. p2 is the
        // selected position, and onNothingSelected is empty, so a cleared selection tells the
        // fragment nothing.
        target.spinnerItemSelected(Utils.<Spinner>castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.spEt = Utils.findRequiredViewAsType(source, R.id.sp_et, "field 'spEt'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.et_date, "field 'etDate' and method 'onCallDate'");
    // The date field is bound as a TextView and reacts to clicks rather than typing, handing off
    // to onCallDate.
    target.etDate = Utils.castView(view, R.id.et_date, "field 'etDate'", TextView.class);
    etDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallDate();
      }
    });
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.etAuNumero = Utils.findRequiredViewAsType(source, R.id.et_au_numero, "field 'etAuNumero'", EditText.class);
    target.errAuNumero = Utils.findRequiredViewAsType(source, R.id.err_au_numero, "field 'errAuNumero'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modifier, "field 'tvModifier' and method 'onModifier'");
    target.tvModifier = Utils.castView(view, R.id.tv_modifier, "field 'tvModifier'", TextView.class);
    tvModifierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifier();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_autorise, "field 'cbAutorise' and method 'onAutoriseChange'");
    target.cbAutorise = Utils.castView(view, R.id.cb_autorise, "field 'cbAutorise'", CheckBox.class);
    cbAutoriseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAutoriseChange(p1);
      }
    });
    target.llAutorise = Utils.findRequiredViewAsType(source, R.id.ll_autorise, "field 'llAutorise'", LinearLayout.class);
    target.llAutoriseValidate = Utils.findRequiredViewAsType(source, R.id.ll_autorise_validate, "field 'llAutoriseValidate'", LinearLayout.class);
    target.fileWrapper = Utils.findRequiredViewAsType(source, R.id.file_wrapper, "field 'fileWrapper'", ViewGroup.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.errObjet = Utils.findRequiredViewAsType(source, R.id.err_objet, "field 'errObjet'", TextView.class);
    target.errSuivi = Utils.findRequiredViewAsType(source, R.id.err_suivi, "field 'errSuivi'", TextView.class);
    target.errQuestion = Utils.findRequiredViewAsType(source, R.id.err_question, "field 'errQuestion'", TextView.class);
    target.errEntre = Utils.findRequiredViewAsType(source, R.id.err_entre, "field 'errEntre'", TextView.class);
    target.errEt = Utils.findRequiredViewAsType(source, R.id.err_et, "field 'errEt'", TextView.class);
    target.errAuthorise = Utils.findRequiredViewAsType(source, R.id.err_authorise, "field 'errAuthorise'", TextView.class);
    // From here on the buttons have only a method binding, so they are stored solely in this class
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_suivant, "method 'onSuvivant'");
    btnSuivantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuvivant();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_valider, "method 'onValider'");
    btnValiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValider();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_calendar, "method 'onCalendar'");
    ibCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_voice, "method 'onVoice'");
    ibVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_camera, "method 'onCamera'");
    ibCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_attachment, "method 'onAttach'");
    ibAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttach();
      }
    });
  }

  /**
   * Call once when the fragment's view is destroyed; a second call finds target null and throws.
   * It dereferences every saved view, so it relies on the constructor having completed.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the old view hierarchy be collected even while the
    // fragment itself lives on.
    target.formQuestion1 = null;
    target.formQuestion2 = null;
    target.ibBack = null;
    target.etObjet = null;
    target.cbSuivi = null;
    target.spWrapper = null;
    target.spDossier = null;
    target.spEntre = null;
    target.spEt = null;
    target.etDate = null;
    target.etQuestion = null;
    target.etAuNumero = null;
    target.errAuNumero = null;
    target.tvModifier = null;
    target.cbAutorise = null;
    target.llAutorise = null;
    target.llAutoriseValidate = null;
    target.fileWrapper = null;
    target.avLoading = null;
    target.errObjet = null;
    target.errSuivi = null;
    target.errQuestion = null;
    target.errEntre = null;
    target.errEt = null;
    target.errAuthorise = null;

    // Each listener captures target, so detaching them stops a view that outlives the binding from
    // still calling into the fragment.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ((CompoundButton) cbSuiviView).setOnCheckedChangeListener(null);
    cbSuiviView = null;
    ((AdapterView<?>) spEntreView).setOnItemSelectedListener(null);
    spEntreView = null;
    etDateView.setOnClickListener(null);
    etDateView = null;
    tvModifierView.setOnClickListener(null);
    tvModifierView = null;
    ((CompoundButton) cbAutoriseView).setOnCheckedChangeListener(null);
    cbAutoriseView = null;
    btnSuivantView.setOnClickListener(null);
    btnSuivantView = null;
    btnValiderView.setOnClickListener(null);
    btnValiderView = null;
    ibCalendarView.setOnClickListener(null);
    ibCalendarView = null;
    ibVoiceView.setOnClickListener(null);
    ibVoiceView = null;
    ibCameraView.setOnClickListener(null);
    ibCameraView = null;
    ibAttachmentView.setOnClickListener(null);
    ibAttachmentView = null;

    // Cleared last, so the check at the top catches any repeated call.
    this.target = null;
  }
}
