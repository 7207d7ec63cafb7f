/*
 * Binds AlertSVPFragment's detail views to its layout, including the date, title, excerpt, link,
 * image and its progress bar, the video wrapper with thumbnail and play button, the attachment
 * list and the scroll view. It also makes a tap on the close button call the fragment's
 * onClosePopup. unbind nulls every one of those fields, removes the close listener and drops the
 * target. The constructor must come first, and a second unbind throws.
 */
package com.renledor.mec.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renledor.mec.R;

public class AlertSVPFragment_ViewBinding<T extends AlertSVPFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the listener set in the constructor.
     */
    private View ibClosePopup;

    @UiThread
    public AlertSVPFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife throws here when a required id is missing from the layout or the view has an
        // unexpected class, and the field is named in the message.
        target.detailAlert = Utils.findRequiredViewAsType(source, R.id.detail_alert, "field 'detailAlert'", ViewGroup.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExcerpt = Utils.findRequiredViewAsType(source, R.id.tv_excerpt, "field 'tvExcerpt'", TextView.class);
        target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'imgProgress'", ProgressBar.class);
        // The view with id yt_player is bound as a RelativeLayout, so the layout must use that
        // class or a subclass there.
        target.ytPlayerWrapper = Utils.findRequiredViewAsType(source, R.id.yt_player, "field 'ytPlayerWrapper'", RelativeLayout.class);
        target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'videoThumbnail'", ImageView.class);
        // ibPlay is bound as a field only and gets no listener from this class.
        target.ibPlay = Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
        target.rvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'rvAttachment'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ib_close_popup, "method 'onClosePopup'");
        ibClosePopup = view;
        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // dispatched, so a quick double tap closes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClosePopup();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check uses the cleared target to detect a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailAlert = null;
        target.tvDate = null;
        target.tvTitle = null;
        target.tvExcerpt = null;
        target.tvLink = null;
        target.ivImg = null;
        target.imgProgress = null;
        target.ytPlayerWrapper = null;
        target.videoThumbnail = null;
        target.ibPlay = null;
        target.rvAttachment = null;
        target.nestedScrollView = null;

        // Detaching the listener removes the anonymous listener's reference to the fragment from
        // the button.
        ibClosePopup.setOnClickListener(null);
        ibClosePopup = null;

        // After this, the instance cannot be used to bind or unbind again.
        this.target = null;
    }
}
