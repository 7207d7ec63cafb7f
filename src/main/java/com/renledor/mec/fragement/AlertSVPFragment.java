/*
 * Shows the SVP information alerts as a paged list from AlertService, with a detail panel drawn in
 * this fragment's own views. ItemInteractionListener loads the first page, or the stored infos
 * from DbController when offline. It pages further with the server's bound cursor and, once a page
 * has been saved, polls for newer items and inserts them at the top. Rows are bound by
 * SVPItemViewHolder, whose plus button leads to showDetail; a matching push notification reaches
 * the same panel through loadDetail. mInfoList is the one list shared by the adapter and the list
 * callbacks. Every delayed runnable goes through mHandler, so onDestroyView can cancel them
 * together.
 */
package com.renledor.mec.fragement;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renledor.mec.R;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.adapter.AttachmentAdapter;
import com.renledor.mec.adapter.RecyclerListAdapter;
import com.renledor.mec.api.RESPONSE_CODE;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.AlertService;
import com.renledor.mec.api.model.xml.Attachment;
import com.renledor.mec.api.model.xml.Info;
import com.renledor.mec.api.model.xml.InfoDetail;
import com.renledor.mec.api.model.xml.Infos;
import com.renledor.mec.db.DbController;
import com.renledor.mec.dialog.SVPAlertDialog;
import com.renledor.mec.global.Constant;
import com.renledor.mec.global.DateUtils;
import com.renledor.mec.global.ImageUtils;
import com.renledor.mec.global.Utils;
import com.renledor.mec.helper.ytplayer.enums.PlayOption;
import com.renledor.mec.helper.ytplayer.enums.Quality;
import com.renledor.mec.helper.ytplayer.utils.YouTubeApp;
import com.renledor.mec.helper.ytplayer.utils.YouTubeThumbnail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base RecyclerFragment supplies what is used here but not declared: the header and origin
 * adapters, the recycler view, mContext, the loading and new-item indicators, and the refresh,
 * more and failure callbacks that end each load.
 */
public class AlertSVPFragment extends RecyclerFragment<Info> {

    /**
     * Root of the detail panel; onBackPressed checks its visibility to decide whether back closes
     * the detail or goes to the base handling.
     */
    @BindView(R.id.detail_alert)
    ViewGroup detailAlert;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_excerpt) TextView tvExcerpt;
    @BindView(R.id.iv_img) ImageView ivImg;
    @BindView(R.id.progressbar) ProgressBar imgProgress;
    @BindView(R.id.tv_link) TextView tvLink;
    @BindView(R.id.iv_thumbnail) ImageView videoThumbnail;
    @BindView(R.id.yt_player) RelativeLayout ytPlayerWrapper;
    @BindView(R.id.ib_play) ImageButton ibPlay;
    @BindView(R.id.rv_attachment) RecyclerView rvAttachment;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedScrollView;

    /**
     * Built on the first showDetail for the current view and reused after that. It wraps the
     * attachments list, so refilling that list and notifying is enough.
     */
    private AttachmentAdapter attachmentAdapter;

    /**
     * Handed to the origin adapter in onViewCreated. The callbacks clear and fill this same
     * instance and never replace it, so the adapter always sees the current data.
     */
    private List<Info> mInfoList = new ArrayList<>();
    /**
     * The last first page received, kept so afterFilterBtnClick can still save it when
     * requestRefresh skipped the save.
     */
    private List<Info> mInfoListToSave = new ArrayList<>();
    /**
     * Guards the single save of the first page. Nothing here clears it, so each instance writes
     * that page at most once. Until then polling has no reference; requestNew then saves the new
     * items, which become the reference.
     */
    private boolean isSaved = false;

    private AlertService alertService;

    /**
     * Kept so that requestNew can remove the previous polling loop before it starts a new one.
     */
    private Runnable refreshNewRunnable;
    private MainActivity mActivity;

    private Unbinder unbinder;

    /**
     * Reused by every showDetail call, which clears it first, so it holds at most one entry.
     */
    private List<Attachment> attachments = new ArrayList<>();

    /**
     * Bound to the main looper, so posted runnables touch views and mInfoList on the UI thread,
     * and a single removeCallbacksAndMessages(null) cancels all of them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AlertSVPFragment() {
        super();
        setColor(R.color.orange);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, because fcmData and enableSwipe are read from it; any
        // other host makes this cast throw.
        mActivity = (MainActivity) getActivity();
        alertService = ServiceGenerator.createService(AlertService.class, "xml");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_alert_svp, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is attached before any load, so items already in the fragment's mInfoList
        // reappear when the view is recreated.
        getOriginAdapter().setItemList(mInfoList);
        getHeaderAdapter().notifyDataSetChanged();

        // Runs after binding, because the answer of loadDetail writes into the bound detail views.
        pushNotificationHandler();
    }

    /**
     * The notified item is fetched by id from the server, whether or not it is in the loaded list.
     */
    private void pushNotificationHandler() {
        if (isPushHandle()) {
            loadDetail(mActivity.fcmData.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Drops any pending run, polling or its delayed start, so none fires against unbound
        // views.
        mHandler.removeCallbacksAndMessages(null);
        // The next view's attachment list gets its own adapter.
        attachmentAdapter = null;
    }

    @Override
    @NonNull
    public RecyclerListAdapter createAdapter() {
        // One view type, Info. Each row gets an SVPItemViewHolder whose plus button opens the
        // detail with the loading indicator shown first.
        return new RecyclerListAdapter() {
            {
                addViewType(Info.class, new ViewHolderFactory() {
                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent) {
                        return new SVPItemViewHolder(parent, new AdapterListener() {
                            @Override
                            public void onPlusClicked(Info info) {
                                showDetail(info, true);
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    protected InteractionListener createInteraction() {
        return new ItemInteractionListener();
    }

    /**
     * requestRefresh only saves when the parent shows position 0 and is active. This saves the
     * kept first page if that never happened, and does nothing if no page has arrived yet.
     */
    public void afterFilterBtnClick() {
        if (!isSaved && !mInfoListToSave.isEmpty()) {
            DbController.with(mActivity).saveInfos(mInfoListToSave);
            isSaved = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Without network or an id it returns at once. A reply with no body or no info shows the
     * server's msg if one is present, else the no_detail text. Every outcome, failure included,
     * ends by hiding the loading indicator.
     */
    private void loadDetail(String id) {
        if (!Utils.isNetworkAvailable(mActivity, true) || id == null) {
            return;
        }
        alertService.getInfo(id).enqueue(new Callback<InfoDetail>() {
            @Override
            public void onResponse(Call<InfoDetail> call, Response<InfoDetail> response) {
                if (response.body() == null || response.body().getInfo() == null) {
                    String msg = Utils.getString(mContext, R.string.no_detail);
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                        msg = response.body().getMsg();
                    }
                    showAlert(msg);
                } else {
                    showDetail(response.body().getInfo(), false);
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<InfoDetail> call, Throwable t) {
                hideLoading();
            }
        });
    }

    private void showAlert(String msg) {
        new SVPAlertDialog(mContext).setColor(R.color.orange)
                .setMsg(msg)
                .show();
    }

    /**
     * A null info only shows the no_detail alert. Otherwise showLoading decides whether the
     * indicator appears first; it is hidden again once the panel is filled and faded in.
     */
    final void showDetail(Info info, boolean showLoading) {
        if (info == null) {
            showAlert(Utils.getString(mContext, R.string.no_detail));
        } else {
            if (showLoading) {
                showLoading();
            }
            tvDate.setText(DateUtils.toStringFR(info.getPostDate()));
            tvTitle.setText(info.getPostTitle());
            tvExcerpt.setText(Utils.fromHtml(info.getPostExcerpt()));

            // The link row appears only when urlClick is set. Its underlined label is txtClick if
            // present, else the URL itself, and a click opens the URL with ACTION_VIEW.
            if (!TextUtils.isEmpty(info.getUrlClick())) {
                if (!TextUtils.isEmpty(info.getTxtClick())) {
                    tvLink.setText(Utils.fromHtml("<u>" + info.getTxtClick() + "</u>"));
                } else {
                    tvLink.setText(Utils.fromHtml("<u>" + info.getUrlClick() + "</u>"));
                }
                tvLink.setPadding(0, 0, 0, 0);
                tvLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(info.getUrlClick())));
                    }
                });
                tvLink.setVisibility(View.VISIBLE);
            } else {
                tvLink.setVisibility(View.GONE);
            }

            // The image and its progress bar are loaded only for a non-empty URL; otherwise the
            // view is hidden so an earlier info's image does not stay visible.
            if (!TextUtils.isEmpty(info.getUrlImg())) {
                ivImg.setPadding(0, 0, 0, 0);
                ivImg.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(info.getUrlImg(), ivImg, imgProgress, true);
            }else{
                ivImg.setVisibility(View.GONE);
            }

            populateYt(info.getYoutubeId());

            attachments.clear();
            // One attachment with id 1 and an empty filename stands for urlFile. Without a file
            // the list stays empty and the panel shows no attachment.
            if (!TextUtils.isEmpty(info.getUrlFile())) {
                Attachment attachment = new Attachment();
                attachment.setId(1);
                attachment.setFilename("");
                attachment.setFileLabel(Utils.getString(mContext, R.string.telecharger_le_document));
                attachment.setUrl(info.getUrlFile());
                attachments.add(attachment);
            }
            // Set up once per view; onDestroyView sets it to null so that a new view's
            // RecyclerView gets its own adapter.
            if (attachmentAdapter == null) {
                attachmentAdapter = new AttachmentAdapter(attachments);
                attachmentAdapter.setIconType(1);
                rvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
                rvAttachment.setNestedScrollingEnabled(false);
                rvAttachment.setAdapter(attachmentAdapter);
            }
            attachmentAdapter.notifyDataSetChanged();

            hideLoading();
            Utils.fadeIn(detailAlert);
            // Posted so the scroll runs after the new content is laid out, returning the panel to
            // its top for each info.
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.smoothScrollTo(0, 0);
                }
            });
            // Swipe stays off while the detail is open; closeDetail turns it back on.
            mActivity.enableSwipe(false);
        }
    }

    /**
     * Row for one Info in the card_alert_svp layout. It follows the same content rules as
     * showDetail, but builds a fresh attachment adapter per row and forwards its plus button to an
     * AdapterListener.
     */
    protected class SVPItemViewHolder extends RecyclerListAdapter.ViewHolder<Info> {

        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.tv_excerpt) HtmlTextView tvExcerpt;
        @BindView(R.id.ic_plus) Button icPlus;
        @BindView(R.id.iv_img) ImageView ivImg;
        @BindView(R.id.progressbar) ProgressBar imgProgress;
        @BindView(R.id.rv_attachment) RecyclerView rvAttachment;
        @BindView(R.id.iv_thumbnail) ImageView videoThumbnail;
        @BindView(R.id.yt_player) RelativeLayout ytPlayerWrapper;
        @BindView(R.id.ib_play) ImageButton ibPlay;

        private AttachmentAdapter attachmentAdapter;

        private AdapterListener mListener;

        public SVPItemViewHolder(@NonNull ViewGroup parent, AdapterListener listener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_alert_svp, parent, false));

            ButterKnife.bind(this, itemView);
            mListener = listener;
        }

        @Override
        public void bind(final Info info, int position) {
            tvDate.setText(DateUtils.toStringFR(info.getPostDate()));
            tvTitle.setText(info.getPostTitle());
            tvExcerpt.setText(Utils.fromHtml(info.getPostExcerpt()));

            // Once laid out, cut the excerpt down to three lines
            ViewTreeObserver vto = tvExcerpt.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so the cut happens
                    // once per bind.
                    ViewTreeObserver obs = tvExcerpt.getViewTreeObserver();
                    // removeOnGlobalLayoutListener exists from Jelly Bean on; older releases only
                    // offer removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        obs.removeOnGlobalLayoutListener(this);
                    } else {
                        obs.removeGlobalOnLayoutListener(this);
                    }

                    tvExcerpt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Example: a five-line excerpt keeps the text up to the end of line index 2,
                    // the third line, trimmed, with "..." appended.
                    if (tvExcerpt.getLineCount() > 3) {
                        int lineEndIndex = tvExcerpt.getLayout().getLineEnd(2);
                        String text = tvExcerpt.getText().subSequence(0, lineEndIndex).toString().trim() + "...";
                        tvExcerpt.setText(text);
                    }
                }
            });

            if (!TextUtils.isEmpty(info.getUrlImg())) {
                ivImg.setPadding(0, 0, 0, 0);
                ivImg.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(info.getUrlImg(), ivImg, imgProgress, true);
            }else{
                ivImg.setVisibility(View.GONE);
            }

            // Mirrors populateYt, but for the row's own views; the id is final so the click
            // listener can capture it.
            final String ytId = info.getYoutubeId();
            if (TextUtils.isEmpty(ytId)) {
                ytPlayerWrapper.setVisibility(View.GONE);
            }else{
                ytPlayerWrapper.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(YouTubeThumbnail.getUrlFromVideoId(ytId, Quality.HIGH), videoThumbnail);
                ibPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YouTubeApp.with(mContext).startVideo(ytId, PlayOption.SECOND);
                    }
                });
            }

            // Each bind builds a new single-item adapter with icon type 2 and orange color. Rows
            // without a file get a null adapter, so a recycled row does not keep the previous
            // row's attachment.
            if (!TextUtils.isEmpty(info.getUrlFile())) {
                List<Attachment> attachments = new ArrayList<>();
                Attachment attachment = new Attachment();
                attachment.setId(1);
                attachment.setUrl(info.getUrlFile());
                attachment.setFilename("");
                attachment.setFileLabel(Utils.getString(mContext, R.string.telecharger_le_document));
                attachments.add(attachment);
                attachmentAdapter = new AttachmentAdapter(attachments);
                attachmentAdapter.setIconType(2);
                attachmentAdapter.setColor(R.color.orange);
                rvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
                rvAttachment.setAdapter(attachmentAdapter);
            } else {
                rvAttachment.setAdapter(null);
            }

            // The plus button, with an 18 dp orange plus icon on its left, appears only when there
            // is an excerpt to show in the detail.
            if (!TextUtils.isEmpty(info.getPostExcerpt())) {
                icPlus.setCompoundDrawables(
                        new IconicsDrawable(mContext)
                                .icon(FontAwesome.Icon.faw_plus)
                                .color(Utils.getColor(mContext, R.color.orange))
                                .sizeDp(18),
                        null, null, null);
                icPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onPlusClicked(info);
                        }
                    }
                });
                icPlus.setVisibility(View.VISIBLE);
            } else {
                icPlus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Carries the paging state for the base listener: bound is the server cursor for the next
     * page, and hasMore tells the base whether to ask for one.
     */
    private class ItemInteractionListener extends InteractionListener {

        /**
         * Null until a refresh answers; each page reply replaces it, and requestMore sends it
         * back.
         */
        private String bound;
        private boolean hasMore = true;

        @Override
        public void requestRefresh() {

            // Offline, the stored infos replace the list. The work is posted, so the swap and the
            // base callback run on the UI thread in a later message.
            if (!Utils.isNetworkAvailable(mActivity, true)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mInfoList.clear();
                        mInfoList.addAll(DbController.with(mActivity).getInfos());
                        getHeaderAdapter().notifyDataSetChanged();
                        // Each branch with an answer calls the base requestRefresh only after
                        // mInfoList has been updated.
                        ItemInteractionListener.super.requestRefresh();
                    }
                });
            } else {
                alertService.getInfosSVP().enqueue(new Callback<Infos>() {
                    @Override
                    public void onResponse(Call<Infos> call, Response<Infos> response) {
                        // An error status has no body and ends as a failure does.
                        if (response.body() == null) {
                            ItemInteractionListener.super.requestFailure();
                            return;
                        }
                        final List<Info> infos = response.body().getInfos();
                        if (infos != null) {
                            // Replaces rather than appends, because a refresh always starts again
                            // from the first page.
                            mInfoList.clear();
                            mInfoList.addAll(infos);
                            bound = response.body().getBound();
                            setHasMore(infos.size());
                            getHeaderAdapter().notifyDataSetChanged();
                            mInfoListToSave = infos;

                            // Saves only when the parent AlertFragment shows position 0, is
                            // active, and no save has happened yet. The parent must be an
                            // AlertFragment for the cast to succeed.
                            if (((AlertFragment) getParentFragment()).getCurrentPosition() == 0 && !isSaved && AlertFragment.isActive) {
                                DbController.with(mActivity).saveInfos(infos);
                                isSaved = true;
                            }

                            // When isNewButton() is true, polling for newer items starts one
                            // refresh interval after this page.
                            if (isNewButton()) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestNew();
                                    }
                                }, Constant.TIME_REFRESH);
                            }

                            ItemInteractionListener.super.requestRefresh();
                            // Runs after the list is filled, so the scroll can find the notified
                            // item among the new rows.
                            pushNotificationMoveTo();
                        } else {
                            mInfoList.addAll(Collections.<Info>emptyList());
                            // A body without infos carries a message, which the adapter shows in
                            // place of rows.
                            getOriginAdapter().setMsg(response.body().getMsg());
                            ItemInteractionListener.super.requestRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Call<Infos> call, Throwable t) {
                        ItemInteractionListener.super.requestFailure();
                    }
                });
            }
        }

        /**
         * After 500 ms it scrolls to the first row whose id equals the notified id parsed as a
         * long. For a match on the third Info, i is 2. With no match, the scroll position stays as
         * it is.
         */
        private void pushNotificationMoveTo() {
            if (isPushHandle()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int i = 0;
                        for (Info info : mInfoList) {
                            if (info.getId() == Long.valueOf(mActivity.fcmData.getId())) {
                                getRecyclerView().scrollToPosition(i);
                                break;
                            }
                            i ++;
                        }
                    }
                }, 500);
            }
        }

        /**
         * Starts the polling loop at once by posting the runnable; after that the runnable keeps
         * itself going.
         */
        public void requestNew() {
            // A later refresh's call replaces the running loop, so one poll runs per interval.
            mHandler.removeCallbacks(refreshNewRunnable);
            refreshNewRunnable = new Runnable() {
                @Override
                public void run() {
                    // The id of the info returned by DbController getInfo() is sent as the
                    // reference point for newer items. Nothing is polled before a page was seen
                    // and saved.
                    if (isSaved) {
                        alertService.getInfosSVPNew(String.valueOf(DbController.with(mActivity).getInfo().getId())).enqueue(new Callback<Infos>() {
                            @Override
                            public void onResponse(Call<Infos> call, Response<Infos> response) {
                                // An error status has no body and, as a failure, changes nothing.
                                List<Info> infos = response.body() != null ? response.body().getInfos() : Collections.<Info>emptyList();
                                if (!infos.isEmpty()) {
                                    // New items go in front, matching notifyItemRangeInserted(0,
                                    // n). Three new items take indices 0 to 2 and push the old
                                    // rows down by three. They are also written through saveInfos,
                                    // as the first page is.
                                    mInfoList.addAll(0, infos);
                                    getHeaderAdapter().notifyItemRangeInserted(0, infos.size());
                                    showNewButton(0);
                                    DbController.with(mActivity).saveInfos(infos);
                                }
                            }

                            @Override
                            public void onFailure(Call<Infos> call, Throwable t) {
                            }
                        });
                    }
                    // The runnable reschedules itself every 30 seconds on the main-thread handler,
                    // whatever the request outcome. Only onDestroyView, or the next requestNew,
                    // stops the cycle.
                    mHandler.postDelayed(refreshNewRunnable, Constant.TIME_REFRESH);
                }
            };
            mHandler.post(refreshNewRunnable);
        }

        /**
         * Appends the page after bound. An ERROR_NO_DATA code ends paging and leaves the list as
         * it is; otherwise the size of the page decides hasMore. Either way the base requestMore
         * finishes the load.
         */
        @Override
        public void requestMore() {

            alertService.getInfosSVP(bound).enqueue(new Callback<Infos>() {
                @Override
                public void onResponse(Call<Infos> call, Response<Infos> response) {

                    // An error status has no body and ends as a failure does.
                    if (response.body() == null) {
                        ItemInteractionListener.super.requestFailure();
                        return;
                    }
                    if (response.body().getCode() == RESPONSE_CODE.ERROR_NO_DATA) {
                        hasMore = false;
                    } else {
                        final List<Info> infos = response.body().getInfos();
                        if (infos != null) {
                            mInfoList.addAll(infos);
                            setHasMore(infos.size());
                            bound = response.body().getBound();
                            getHeaderAdapter().notifyDataSetChanged();
                        }
                    }

                    ItemInteractionListener.super.requestMore();
                }

                @Override
                public void onFailure(Call<Infos> call, Throwable t) {
                    ItemInteractionListener.super.requestFailure();
                }
            });
        }

        /**
         * A short page means it was the last one. With a page size of 10, a reply of 7 items sets
         * hasMore false, and a reply of 10 keeps it true.
         */
        private void setHasMore(int size) {
            this.hasMore = size >= Constant.ITEM_PERPAGE;
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }
    }

    @OnClick(R.id.ib_close_popup)
    public void onClosePopup() {
        closeDetail();
    }

    private void closeDetail() {
        Utils.slideLeftOut(detailAlert);
        mActivity.enableSwipe(true);
    }

    /**
     * Back is taken here only while the fragment is visible and the detail panel shows. Any
     * exception during the check falls through to the base handling.
     */
    @Override
    public boolean onBackPressed() {
        if (!this.isVisible()) {
            return false;
        }
        try {
            if (detailAlert.getVisibility() == View.VISIBLE) {
                closeDetail();
                return true;
            }
        } catch (Exception e) {
        }
        return super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the video block only for a non-empty YouTube id. It loads the high-quality thumbnail,
     * and the play button starts the video with PlayOption.SECOND.
     */
    private void populateYt(final String ytId) {
        if (TextUtils.isEmpty(ytId)) {
            ytPlayerWrapper.setVisibility(View.GONE);
        }else{
            ytPlayerWrapper.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(YouTubeThumbnail.getUrlFromVideoId(ytId, Quality.HIGH), videoThumbnail);
            ibPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YouTubeApp.with(mContext).startVideo(ytId, PlayOption.SECOND);
                }
            });
        }
    }

    /**
     * True only for pending push data whose category equals "Informations-SVP" and whose id is
     * non-empty. Both the first load and pushNotificationMoveTo depend on it.
     */
    private boolean isPushHandle() {
        return mActivity.fcmData != null && mActivity.fcmData.getCategory().equals("Informations-SVP") && !TextUtils.isEmpty(mActivity.fcmData.getId());
    }

    /**
     * Links a row's plus button to the fragment; createAdapter's implementation opens the detail
     * with loading shown.
     */
    public interface AdapterListener {
        void onPlusClicked(Info info);
    }
}
