/*
 * Binds ParameterActivity's view fields to views found by id in a source view, and clears them
 * again on unbind. Each lookup is required and typed to the field's class. The quoted string names
 * the field so that a lookup error can say which one failed.
 */
package com.renledor.mec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

public class ParameterActivity_ViewBinding<T extends ParameterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ParameterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNom = Utils.findRequiredViewAsType(source, R.id.nom, "field 'tvNom'", TextView.class);
    target.btnNotificationSettings = Utils.findRequiredViewAsType(source, R.id.btn_notification_settings, "field 'btnNotificationSettings'", AppCompatButton.class);
    target.btnPropos = Utils.findRequiredViewAsType(source, R.id.btn_propos, "field 'btnPropos'", AppCompatButton.class);
    target.btnCGU = Utils.findRequiredViewAsType(source, R.id.btn_cgu, "field 'btnCGU'", AppCompatButton.class);
    target.btnDisconnect = Utils.findRequiredViewAsType(source, R.id.btn_disconnect, "field 'btnDisconnect'", AppCompatButton.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field that the constructor set, so the activity holds no bound views after
    // unbinding.
    target.tvNom = null;
    target.btnNotificationSettings = null;
    target.btnPropos = null;
    target.btnCGU = null;
    target.btnDisconnect = null;
    target.tvAppVersion = null;

    // Clearing the reference marks this binding as already cleared for the check above.
    this.target = null;
  }
}
