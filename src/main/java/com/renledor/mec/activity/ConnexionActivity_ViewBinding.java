/*
 * Wires ConnexionActivity to the views under source: the constructor looks up each required view
 * by id into the activity's fields and attaches click listeners that forward to onLoginClicked,
 * goToMotDePasse and goToAide. unbind undoes this in reverse order, nulling the fields, detaching
 * the listeners and dropping target, and can run only once.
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

public class ConnexionActivity_ViewBinding<T extends ConnexionActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View btnSigninView;
  private View motDePasseOublieView;
  private View aideView;

  @UiThread
  public ConnexionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has another type, so a layout change fails at bind time.
    target.usernameInputWrapper = Utils.findRequiredViewAsType(source, R.id.usernameInputWrapper, "field 'usernameInputWrapper'", TextInputLayout.class);
    target.usernameInput = Utils.findRequiredViewAsType(source, R.id.usernameInput, "field 'usernameInput'", EditText.class);
    target.passwordInputWrapper = Utils.findRequiredViewAsType(source, R.id.passwordInputWrapper, "field 'passwordInputWrapper'", TextInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", EditText.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'avLoading'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_signin, "method 'onLoginClicked'");
    btnSigninView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so one tap triggers a single login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only onLoginClicked takes the clicked view; the other two handlers take no argument.
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mot_de_passe_oubli, "method 'goToMotDePasse'");
    motDePasseOublieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMotDePasse();
      }
    });
    view = Utils.findRequiredView(source, R.id.aide, "method 'goToAide'");
    aideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usernameInputWrapper = null;
    target.usernameInput = null;
    target.passwordInputWrapper = null;
    target.passwordInput = null;
    target.avLoading = null;

    btnSigninView.setOnClickListener(null);
    btnSigninView = null;
    motDePasseOublieView.setOnClickListener(null);
    motDePasseOublieView = null;
    aideView.setOnClickListener(null);
    aideView = null;

    // Dropping target marks this binding as spent and releases the activity.
    this.target = null;
  }
}
