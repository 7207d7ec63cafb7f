/*
 * Assigns MainActivity's tab strip and pager fields from the inflated view tree and clears them on
 * unbind. Each lookup by id fails if the view is absent or of another type. unbind may run once
 * only: it nulls target, so a second call throws.
 */
package com.renledor.mec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.renledor.mec.R;
import com.renledor.mec.helper.CustomViewPager;

/**
 * Binds the tab strip and the pager of MainActivity. Both are required.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPagerTab = null;
    target.viewPager = null;

    this.target = null;
  }
}
