/*
 * Binds the fragment's detail-panel views to its fields by id and attaches click handlers that
 * call onClockCliked and onClick. The binding keeps both clicked views so that unbind can remove
 * their listeners. A missing or mistyped view throws while the binding is being built. unbind
 * nulls the fields, the listeners and the target, so a second call throws.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renledor.mec.R;

public class HistoriqueFragment_ViewBinding<T extends HistoriqueFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener. The fragment's own ibClock field is nulled
   * separately.
   */
  private View ibClockView;

  private View ibClosePopupView;

  @UiThread
  public HistoriqueFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.questionDetailView = Utils.findRequiredViewAsType(source, R.id.question_detail, "field 'questionDetailView'", ViewGroup.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.rvHistorique = Utils.findRequiredViewAsType(source, R.id.rv_historique, "field 'rvHistorique'", RecyclerView.class);
    View view;
    // ib_clock is looked up once and serves as both a field and a click source. castView then
    // checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_clock, "field 'ibClock' and method 'onClockCliked'");
    target.ibClock = Utils.castView(view, R.id.ib_clock, "field 'ibClock'", ImageButton.class);
    ibClockView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap calls
    // onClockCliked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClockCliked();
      }
    });
    // ib_close_popup has no field. Only its listener is kept, so that unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ib_close_popup, "method 'onClick'");
    ibClosePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionDetailView = null;
    target.tvDate = null;
    target.tvCode = null;
    target.rvHistorique = null;
    target.ibClock = null;

    ibClockView.setOnClickListener(null);
    ibClockView = null;
    ibClosePopupView.setOnClickListener(null);
    ibClosePopupView = null;

    this.target = null;
  }
}
