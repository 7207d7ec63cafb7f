/*
 * Binds the ten view fields of the news card holder to views inside the card's inflated layout,
 * and later clears them. The constructor looks up each view under source. unbind sets the same
 * fields back to null and then drops the holder, so the binding can be cleared only once.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renledor.mec.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Assigns each of the news card's view fields by id. A missing id or a wrong view type fails while
 * the holder is being built.
 */
public class AlertSVPFragment$SVPItemViewHolder_ViewBinding<T extends AlertSVPFragment.SVPItemViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in. It becomes null once unbind has run, which marks the
   * bindings as cleared.
   */
  protected T target;

  @UiThread
  public AlertSVPFragment$SVPItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The quoted field
    // name appears in the error when the view is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvExcerpt = Utils.findRequiredViewAsType(source, R.id.tv_excerpt, "field 'tvExcerpt'", HtmlTextView.class);
    target.icPlus = Utils.findRequiredViewAsType(source, R.id.ic_plus, "field 'icPlus'", Button.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'imgProgress'", ProgressBar.class);
    target.rvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'rvAttachment'", RecyclerView.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'videoThumbnail'", ImageView.class);
    target.ytPlayerWrapper = Utils.findRequiredViewAsType(source, R.id.yt_player, "field 'ytPlayerWrapper'", RelativeLayout.class);
    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDate = null;
    target.tvExcerpt = null;
    target.icPlus = null;
    target.ivImg = null;
    target.imgProgress = null;
    target.rvAttachment = null;
    target.videoThumbnail = null;
    target.ytPlayerWrapper = null;
    target.ibPlay = null;

    // Clearing the reference is what makes any later unbind call fail.
    this.target = null;
  }
}
