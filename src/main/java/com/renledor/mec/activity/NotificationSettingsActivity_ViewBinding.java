/*
 * Assigns NotificationSettingsActivity's expandable list field from the view tree, failing if the
 * view is absent or not an ExpandableListView, and nulls it again on unbind.
 */
package com.renledor.mec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

/**
 * Binds the list of notification settings. It is required.
 */
public class NotificationSettingsActivity_ViewBinding<T extends NotificationSettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationSettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.expListView = Utils.findRequiredViewAsType(source, R.id.exl_notification, "field 'expListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expListView = null;

    // With target cleared, any later unbind throws instead of touching the activity again.
    this.target = null;
  }
}
