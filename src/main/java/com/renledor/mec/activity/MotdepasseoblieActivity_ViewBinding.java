/*
 * Wires MotdepasseoblieActivity to the views under source: the constructor fills the email field,
 * its wrapper and the loading indicator, and attaches debounced click listeners calling onValider
 * and retourner. unbind nulls those fields, removes both listeners and drops target, and a second
 * call throws.
 */
package com.renledor.mec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renledor.mec.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MotdepasseoblieActivity_ViewBinding<T extends MotdepasseoblieActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach their listeners.
   */
  private View btnValiderView;
  private View retournerView;

  @UiThread
  public MotdepasseoblieActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view is of another type.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", EditText.class);
    target.emailInputWrapper = Utils.findRequiredViewAsType(source, R.id.emailInputWrapper, "field 'emailInputWrapper'", TextInputLayout.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'avLoading'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_valider, "method 'onValider'");
    btnValiderView = view;
    // Repeat taps before the first is handled are ignored, so one press sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValider();
      }
    });
    view = Utils.findRequiredView(source, R.id.retourner_a_la_connexion, "method 'retourner'");
    retournerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retourner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailInput = null;
    target.emailInputWrapper = null;
    target.avLoading = null;

    btnValiderView.setOnClickListener(null);
    btnValiderView = null;
    retournerView.setOnClickListener(null);
    retournerView = null;

    // Clearing target releases the activity and marks the binding as spent.
    this.target = null;
  }
}
