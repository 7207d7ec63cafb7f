/*
 * Shows a paged list of alert events fetched through AlertService, a detail panel filled on
 * demand, an offline fallback read from DbController, and a repeating poll for newer events.
 * RecyclerFragment drives ItemInteractionListener, whose refresh and paging calls fill mEventList
 * in place and notify the header adapter. CCItemViewHolder draws each event, and its plus button
 * calls loadDetail, which fetches an EventDetail; showDetail then fills the fragment's bound views
 * and fades in detailAlert, which the close button or back press slides out. isSaved is shared
 * state: it gates the one-time database save and the polling in requestNew, which runs on mHandler
 * until onDestroyView clears it. A push payload in MainActivity.fcmData opens its event's detail
 * and scrolls the list to it.
 */
package com.renledor.mec.fragement;

import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renledor.mec.R;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.adapter.AttachmentAdapter;
import com.renledor.mec.adapter.RecyclerListAdapter;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.AlertService;
import com.renledor.mec.api.model.xml.Attachment;
import com.renledor.mec.api.model.xml.Event;
import com.renledor.mec.api.model.xml.EventDetail;
import com.renledor.mec.api.model.xml.Events;
import com.renledor.mec.api.model.xml.Item;
import com.renledor.mec.db.DbController;
import com.renledor.mec.dialog.SVPAlertDialog;
import com.renledor.mec.global.Constant;
import com.renledor.mec.global.DateUtils;
import com.renledor.mec.global.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertCCFragment extends RecyclerFragment<Event> {

    private Unbinder unbinder;
    @BindView(R.id.title_content_container)
    LinearLayout titleContentContainer;
    @BindView(R.id.tv_idcc)
    TextView tvIdcc;
    @BindView(R.id.tv_date_event)
    TextView tvDateEvent;
    @BindView(R.id.tv_libelle_event)
    TextView tvLibelleEvent;
    @BindView(R.id.tv_type_event)
    HtmlTextView tvTypeEvent;

    @BindView(R.id.rv_attachment)
    RecyclerView rvAttachment;
    @BindView(R.id.detail_alert)
    ViewGroup detailAlert;

    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ib_close_popup)
    ImageButton closePopup;

    /**
     * Handed to the adapter in onViewCreated; every later change mutates this same list and then
     * notifies, rather than handing over a new list.
     */
    private List<Event> mEventList = new ArrayList<>();
    /**
     * Last first-page result, kept so afterFilterBtnClick can still save it when the save was
     * skipped at load time.
     */
    private List<Event> mEventListToSave = new ArrayList<>();

    /**
     * Becomes true once a first page is saved; it blocks further first-page saves and lets
     * requestNew's runnable actually poll.
     */
    private boolean isSaved = false;

    MainActivity mActivity;
    private AlertService alertService;
    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread; onDestroyView
     * clears everything posted here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The current polling runnable, kept so requestNew can remove it before posting a replacement.
     */
    private Runnable refreshNewRunnable;
    AttachmentAdapter attachmentAdapter;
    /**
     * Shared with the detail panel's adapter, which is built once over this list, so showDetail
     * only clears, refills and notifies.
     */
    List<Attachment> attachments = new ArrayList<>();


    public AlertCCFragment() {
        setColor(R.color.blue);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity or this cast throws; mActivity is used for network
        // checks, the database and fcmData.
        mActivity = (MainActivity) getActivity();
        alertService = ServiceGenerator.createService(AlertService.class, "xml");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert_cc, container, false);
        // Kept so onDestroyView can null these fields; after that, callbacks must not touch them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is in place before push handling, which may later scroll within it.
        getOriginAdapter().setItemList(mEventList);
        getHeaderAdapter().notifyDataSetChanged();
        // Runs every time the view is created, so while isPushHandle holds, each recreation
        // reopens the pushed event's detail.
        pushNotificationHandler();
    }

    private void pushNotificationHandler() {
        if (isPushHandle()) {
            // The pushed id is an event key, the same key pushNotificationMoveTo compares with
            // getCle.
            loadDetail(mActivity.fcmData.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops the 30-second polling loop and a delayed start of it still pending. Without this
        // they keep firing after the views are unbound.
        mHandler.removeCallbacksAndMessages(null);
    }

    @NonNull
    @Override
    public RecyclerListAdapter createAdapter() {
        return new RecyclerListAdapter() {
            {
                // Every Event row gets a CCItemViewHolder whose plus button opens that event's
                // detail.
                addViewType(Event.class, new ViewHolderFactory<ViewHolder>() {
                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent) {
                        return new CCItemViewHolder(parent, new AdapterListener() {

                            @Override
                            public void onPlusClicked(Event event) {
                                // The numeric key is sent as text, matching the pushed id path in
                                // pushNotificationHandler.
                                loadDetail(String.valueOf(event.getCle()));
                            }
                        });
                    }
                });
            }
        };
    }

    final void loadDetail(String id) {
        // Offline or with a null id nothing happens and no loading indicator is shown.
        if (Utils.isNetworkAvailable(mActivity, true) && id != null) {
            // Paired with hideLoading in both callbacks, so the indicator clears on success, error
            // status and failure alike.
            showLoading();
            alertService.getEvent(id).enqueue(new Callback<EventDetail>() {
                @Override
                public void onResponse(Call<EventDetail> call, Response<EventDetail> response) {
                    // An error status has no body, or the screen is already gone: the panel stays
                    // as it was, as on a failure.
                    if (response.body() != null && getView() != null) {
                        showDetail(response.body().getEvent());
                    }
                    hideLoading();
                }

                @Override
                public void onFailure(Call<EventDetail> call, Throwable t) {
                    hideLoading();
                }
            });
        }
    }


    private void showDetail(Event event) {
        if (event == null) {
            // A detail without an event only shows a dialog; the panel keeps whatever it last
            // showed and stays hidden or visible as before.
            new SVPAlertDialog(mContext).setColor(R.color.light_blue).setMsg(Utils.getString(mContext, R.string.no_detail)).show();
        } else {
            // Same text as the list card, so a row and its detail header read alike.
            tvIdcc.setText(String.format(Utils.getString(mContext, R.string.alert_idcc), event.getIdcc(), event.getLibelleCourt()));
            tvDateEvent.setText(DateUtils.toStringFR(event.getDateEvent()));
            tvLibelleEvent.setText(event.getLibelleEvent());
            tvTypeEvent.setText(Utils.fromHtml(event.getTypeEventString()), TextView.BufferType.SPANNABLE);

            // Without clearing, rows from the previously opened event would pile up under the new
            // ones.
            titleContentContainer.removeAllViews();
            // Each title and content pair becomes a row only when at least one of the two is
            // non-empty.
            addTitleContent(event.getTitleChampAppliEvent(), event.getChampAppliEvent());
            addTitleContent(event.getTitleObjetAccord(), event.getObjAccordEvent());
            addTitleContent(event.getTitleEntreeVigueur(), event.getEntreeVigueurEvent());


            attachments.clear();
            //prepare document
            try {
                for (Item item : event.getData().getItems()) {
                    Attachment attachment = new Attachment();
                    // Each linked item becomes an attachment carrying the linked event's key,
                    // excerpt as label and file URL.
                    attachment.setId(item.getCleEventLinked());
                    attachment.setFilename("");
                    attachment.setFileLabel(item.getExcerptEventLinked());
                    attachment.setUrl(item.getUrlFileEventLinked());
                    attachments.add(attachment);
                }
            } catch (Exception e) {
            }


            // The adapter and layout are set up on the first detail only; later details reuse them
            // because the adapter holds the same attachments list.
            if (attachmentAdapter == null) {
                attachmentAdapter = new AttachmentAdapter(attachments);
                attachmentAdapter.setIconType(1);
                rvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
                // Disabled so the attachment list scrolls with the enclosing NestedScrollView
                // instead of on its own.
                rvAttachment.setNestedScrollingEnabled(false);
                rvAttachment.setAdapter(attachmentAdapter);
            }
            attachmentAdapter.notifyDataSetChanged();
            Utils.fadeIn(detailAlert);

            // Posted so the scroll runs after the new content is laid out, putting the panel back
            // at its top.
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.smoothScrollTo(0, 0);
                }
            });

        }
    }

    private void addTitleContent(String title, String content) {
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
            View child = View.inflate(mContext, R.layout.title_content, null);
            ((TextView) child.findViewById(R.id.tv_title)).setText(Utils.fromHtml(title));
            ((TextView) child.findViewById(R.id.tv_content)).setText(Utils.fromHtml(content));
            titleContentContainer.addView(child);
        }
    }

    @OnClick(R.id.ib_close_popup)
    public void onClosePopup() {
        closeDetail();
    }

    private void closeDetail() {
        Utils.slideLeftOut(detailAlert);
    }

    @Override
    public boolean onBackPressed() {
        // A hidden fragment returns false without touching the panel.
        if (!isVisible()) {
            return false;
        } else {
            // Any exception here, such as detailAlert being null after the views are unbound,
            // falls through to the default handling.
            try {
                if (detailAlert.getVisibility() == View.VISIBLE) {
                    closeDetail();
                    // True reports the press as used to close the panel.
                    return true;
                }
            } catch (Exception e) {
            }
            return super.onBackPressed();
        }
    }

    public interface AdapterListener {
        void onPlusClicked(Event event);

    }

    /**
     * An inner class, so it uses the fragment's mContext for strings, colors and layout managers.
     */
    protected class CCItemViewHolder extends RecyclerListAdapter.ViewHolder<Event> {

        @BindView(R.id.tv_idcc)
        TextView tvIdcc;
        @BindView(R.id.tv_date_event)
        TextView tvDateEvent;
        @BindView(R.id.tv_libelle_event)
        TextView tvLibelleEvent;
        @BindView(R.id.tv_type_event)
        HtmlTextView tvTypeEvent;
        @BindView(R.id.tv_excerpt)
        HtmlTextView tvExcerpt;
        @BindView(R.id.rv_attachment)
        RecyclerView rvAttachment;

        @BindView(R.id.ic_plus)
        Button icPlus;

        @BindView(R.id.viewgroup)
        LinearLayout viewgroup;

        private AdapterListener mListener;
        private AttachmentAdapter attachmentAdapter;


        public CCItemViewHolder(@NonNull ViewGroup parent, AdapterListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_alert_cc, parent, false));
            // Fills the fields listed above through the generated binding; that binding is never
            // unbound here.
            ButterKnife.bind(this, itemView);
            mListener = listener;

        }

        @Override
        public void bind(final Event event, int position) {

            tvIdcc.setText(String.format(Utils.getString(mContext, R.string.alert_idcc), event.getIdcc(), event.getLibelleCourt()));
            tvDateEvent.setText(DateUtils.toStringFR(event.getDateEvent()));
            tvLibelleEvent.setText(event.getLibelleEvent());
            tvTypeEvent.setText(Utils.fromHtml(event.getTypeEventString()), TextView.BufferType.SPANNABLE);
            tvExcerpt.setHtml(event.getExcerptEvent());

            // The attachment adapter is replaced when the event has a file URL; without one the
            // card shows none.
            if (!TextUtils.isEmpty(event.getUrlFileEvent())) {
                // One attachment, id 1, labelled with the download string and pointing at the
                // event's own file.
                List<Attachment> attachments = new ArrayList<Attachment>();
                // prepare document
                Attachment attachment = new Attachment();
                attachment.setId(1);
                attachment.setUrl(event.getUrlFileEvent());
                attachment.setFilename("");
                attachment.setFileLabel(Utils.getString(mContext, R.string.telecharger_le_texte));
                attachments.add(attachment);


                attachmentAdapter = new AttachmentAdapter(attachments);
                attachmentAdapter.setIconType(2);
                attachmentAdapter.setColor(R.color.blue);
                // A new layout manager and adapter on each bind, so a recycled holder never keeps
                // the previous event's file.
                rvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
                rvAttachment.setAdapter(attachmentAdapter);

            } else {
                rvAttachment.setAdapter(null);
            }

            icPlus.setCompoundDrawables(new IconicsDrawable(mContext)
                    .icon(FontAwesome.Icon.faw_plus)
                    .color(Utils.getColor(mContext, R.color.blue))
                    .sizeDp(18), null, null, null
            );
            // Replaced on every bind so the click sends the event now shown, not one from an
            // earlier bind of this recycled holder.
            icPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onPlusClicked(event);

                    }
                }
            });

            // Only the exact lowercase string "oui" shows the button; any other value hides it.
            if (event.getFlagCommentEvent().equals("oui")) {
                icPlus.setVisibility(View.VISIBLE);
            } else {
                icPlus.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Holds the paging state: the cursor for the next page and whether another page is expected.
     */
    private class ItemInteractionListener extends InteractionListener {
        /**
         * Cursor returned with each online page and passed to getVeillescc for the next one; it
         * stays null until an online page arrives.
         */
        private String bound;
        /**
         * Starts true so the first page may ask for more before any size is known.
         */
        private boolean hasMore = true;

        @Override
        public void requestRefresh() {
            // Offline, the saved events replace the list, posted to the main-looper handler so the
            // change runs on the UI thread after this call returns.
            if (!Utils.isNetworkAvailable(mActivity, true)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mEventList.clear();
                        mEventList.addAll(DbController.with(mActivity).getEvents());
                        getHeaderAdapter().notifyDataSetChanged();
                        ItemInteractionListener.super.requestRefresh();
                    }
                });
            } else {
                alertService.getVeillescc().enqueue(new Callback<Events>() {
                    @Override
                    public void onResponse(Call<Events> call, Response<Events> response) {
                        // An error status has no body: the list is left as it was, yet the refresh
                        // still ends below.
                        if (response.body() != null) {
                            // An unconfigured account gets a message in the adapter instead of
                            // events.
                            if (response.body().isConfigured()) {
                                List<Event> events = response.body().getEvents();
                                if (events != null) {
                                    mEventList.clear();
                                    mEventList.addAll(events);
                                    bound = response.body().getBound();
                                    getHeaderAdapter().notifyDataSetChanged();
                                    // Kept for afterFilterBtnClick in case the save below is
                                    // skipped.
                                    mEventListToSave = events;
                                    // Saves only when the parent AlertFragment's current position
                                    // is 1 and nothing was saved yet; a parent of another type
                                    // makes this cast throw.
                                    if (((AlertFragment) getParentFragment()).getCurrentPosition() == 1 && !isSaved) {
                                        DbController.with(mActivity).saveEvents(events);
                                        isSaved = true;
                                    }

                                    // The poll starts one Constant.TIME_REFRESH after the page
                                    // arrives, and only when isNewButton holds.
                                    if (isNewButton()) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                requestNew();
                                            }
                                        }, Constant.TIME_REFRESH);
                                    }
                                    // Runs after the list is filled so the pushed event's position
                                    // exists.
                                    pushNotificationMoveTo();

                                    // A full page means more may follow; see setHasMore.
                                    setHasMore(events.size());

                                } else {
                                    // Adds nothing, so the list keeps its earlier content.
                                    mEventList.addAll(Collections.EMPTY_LIST);
                                }
                            } else {
                                getOriginAdapter().setContent(Utils.getString(mContext, R.string.cc_non_personnalise));
                            }
                        }
                        // Reached for every response, including an error status or an unconfigured
                        // account, so the refresh always ends.
                        ItemInteractionListener.super.requestRefresh();
                    }

                    @Override
                    public void onFailure(Call<Events> call, Throwable t) {
                        ItemInteractionListener.super.requestFailure();
                    }
                });
            }
        }

        private void pushNotificationMoveTo() {
            if (isPushHandle()) {
                int i = 0;
                for (Event event : mEventList) {
                    // i follows the position in mEventList; the first event whose key equals the
                    // pushed id is scrolled to. A non-numeric id makes Long.valueOf throw.
                    if (event.getCle() == Long.valueOf(mActivity.fcmData.getId())) {
                        getRecyclerView().scrollToPosition(i);
                        break;
                    }
                    i++;
                }
            }
        }


        /**
         * Polls for events newer than the stored event's key, once a first page was seen and
         * saved. It prepends any new events and saves them,
         * then reposts itself every 30 seconds until onDestroyView removes it. The repost follows
         * the enqueue directly, so the 30-second spacing does not wait for the response. A later
         * refresh's call replaces the loop, so one poll runs per interval.
         */
        public void requestNew() {
            mHandler.removeCallbacks(refreshNewRunnable);
            refreshNewRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isSaved) {
                        // The stored event's key from DbController is the reference the server
                        // compares new events against.
                        alertService.getVeillesccNew(String.valueOf(DbController.with(mActivity).getEvent().getCle())).enqueue(new Callback<Events>() {
                            @Override
                            public void onResponse(Call<Events> call, Response<Events> response) {
                                // An error status has no body and, as a failure, changes nothing.
                                List<Event> events = response.body() != null ? response.body().getEvents() : Collections.<Event>emptyList();

                                if (!events.isEmpty()) {
                                    // New events go on top and only that range is announced: with
                                    // 3 new events they fill positions 0 to 2 and the old first
                                    // row moves to 3, without redrawing the rest.
                                    mEventList.addAll(0, events);
                                    getHeaderAdapter().notifyItemRangeInserted(0, events.size());
                                    showNewButton(0);
                                    // Saved so the database holds the newer events as well.
                                    DbController.with(mActivity).saveEvents(events);
                                }
                            }

                            @Override
                            public void onFailure(Call<Events> call, Throwable t) {
                            }
                        });
                    }
                    // Rescheduled even while isSaved is false, so the loop keeps ticking and
                    // begins polling once a save happens.
                    mHandler.postDelayed(refreshNewRunnable, Constant.TIME_REFRESH);
                }
            };
            // The first tick runs at once; later ones wait Constant.TIME_REFRESH.
            mHandler.post(refreshNewRunnable);
        }

        @Override
        public void requestMore() {
            alertService.getVeillescc(bound).enqueue(new Callback<Events>() {
                @Override
                public void onResponse(Call<Events> call, Response<Events> response) {
                    // An error status has no body and ends as a failure does.
                    if (response.body() == null) {
                        ItemInteractionListener.super.requestFailure();
                        return;
                    }
                    List<Event> loadedEvents = response.body().getEvents();

                    // An empty page adds nothing and keeps bound; its size of 0 still turns
                    // hasMore off below.
                    if (loadedEvents != null && !loadedEvents.isEmpty()) {
                        mEventList.addAll(loadedEvents);
                        bound = response.body().getBound();
                        getHeaderAdapter().notifyDataSetChanged();
                    }
                    // A null list leaves hasMore as it was.
                    if (loadedEvents != null) {
                        setHasMore(loadedEvents.size());
                    }

                    ItemInteractionListener.super.requestMore();
                }

                @Override
                public void onFailure(Call<Events> call, Throwable t) {
                    ItemInteractionListener.super.requestFailure();
                }
            });
        }


        private void setHasMore(int size) {
            // A page of at least Constant.ITEM_PERPAGE events keeps paging on; any shorter page,
            // including an empty one, stops it.
            hasMore = size >= Constant.ITEM_PERPAGE;
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

    }

    @Override
    protected InteractionListener createInteraction() {
        // Each call gives a fresh listener, with bound null and hasMore true.
        return new ItemInteractionListener();
    }



    public void afterFilterBtnClick() {
        // Saves the held first page at most once and skips an empty one, in step with the save in
        // requestRefresh.
        if (!isSaved && !mEventListToSave.isEmpty()) {
            DbController.with(mActivity).saveEvents(mEventListToSave);
            isSaved = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows fixed text whatever the request or result.
        Utils.Toast(mContext, "onActivityResult");
    }

    private boolean isPushHandle() {
        // A push is handled only when fcmData exists, its category equals this exact string and
        // its id is non-empty.
        return mActivity.fcmData != null && mActivity.fcmData.getCategory().equals("Conventions-collectives") && !TextUtils.isEmpty(mActivity.fcmData.getId());
    }

}
