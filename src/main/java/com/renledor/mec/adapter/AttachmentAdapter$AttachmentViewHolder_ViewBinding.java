/*
 * Binds the three views of an attachment row to the holder's fields by resource id, and clears
 * those fields again on unbind.
 */
package com.renledor.mec.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

public class AttachmentAdapter$AttachmentViewHolder_ViewBinding<T extends AttachmentAdapter.AttachmentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AttachmentAdapter$AttachmentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted text names the field in that message.
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tvFileName'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
    target.pbFile = Utils.findRequiredViewAsType(source, R.id.pb_file, "field 'pbFile'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFileName = null;
    target.btnAction = null;
    target.pbFile = null;

    // Dropping the reference is what makes any later unbind fail fast.
    this.target = null;
  }
}
