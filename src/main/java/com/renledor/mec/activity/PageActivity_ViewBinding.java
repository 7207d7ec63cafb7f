/*
 * Fills PageActivity's two text views and two wrapper groups by id from the inflated view tree,
 * and nulls all four on unbind. Each lookup fails if the view is missing or has another type.
 */
package com.renledor.mec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

/**
 * Binds the title, body and their two containers of PageActivity. All are required.
 */
public class PageActivity_ViewBinding<T extends PageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Looked up under source, so the ids must exist in the view passed in.
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pageWrapper = Utils.findRequiredViewAsType(source, R.id.page_wrapper, "field 'pageWrapper'", ViewGroup.class);
    target.headerWrapper = Utils.findRequiredViewAsType(source, R.id.header_wrapper, "field 'headerWrapper'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBody = null;
    target.tvTitle = null;
    target.pageWrapper = null;
    target.headerWrapper = null;

    // A second unbind now throws rather than clearing fields twice.
    this.target = null;
  }
}
