/*
 * Shows a fiscal-deadline list of declarations and a detail panel for one declaration. The list
 * comes from AlertService.getEcheancier when online and from DbController when offline;
 * ItemInteractionListener refills mDeclarationList and notifies the header adapter. The card
 * buttons call loadDetail, which fetches one declaration with getDeclaration and passes it to
 * showDetail to fill the panel, its sections and its attachment list. A push payload in
 * mActivity.fcmData with category "Echeancier-fiscal" opens that declaration's detail once the
 * view is created, and scrolls the list to it after an online refresh. onCreate must run before
 * any loading, because it sets mActivity and alertService.
 */
package com.renledor.mec.fragement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renledor.mec.api.model.xml.Declaration;
import com.renledor.mec.api.model.xml.DeclarationDetail;
import com.renledor.mec.api.model.xml.Echeancier;
import com.renledor.mec.api.model.xml.Form;
import com.renledor.mec.api.model.xml.Notice;
import com.renledor.mec.db.DbController;
import com.renledor.mec.dialog.SVPAlertDialog;
import com.renledor.mec.global.DateUtils;
import com.renledor.mec.global.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment displaying the tax deadline declarations and their details
 */
public class AlertEFFragment extends RecyclerFragment<Declaration> {

    /**
     * The offline refresh posts its work here, so the list changes and adapter notifications run
     * on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AlertService alertService;
    /**
     * Handed to the origin adapter in onViewCreated. A refresh replaces its contents and
     * requestMore appends to it.
     */
    private List<Declaration> mDeclarationList = new ArrayList<>();
    MainActivity mActivity;

    @BindView(R.id.tv_date_echeance) TextView tvDateEheance;
    @BindView(R.id.tv_titre) TextView tvTitre;
    @BindView(R.id.tv_texte_alerte) TextView tvTexteAlerte;
    @BindView(R.id.title_content_container) LinearLayout titleContentContainer;
    @BindView(R.id.detail_alert) ViewGroup detailAlert;
    @BindView(R.id.rv_attachment) RecyclerView rvAttachment;
    @BindView(R.id.nestedscrollview) NestedScrollView nestedScrollView;
    /**
     * Created once per view over the attachments list below, so showDetail only clears and refills
     * that list and then notifies the adapter.
     */
    AttachmentAdapter attachmentAdapter;
    List<Attachment> attachments = new ArrayList<>();

    public AlertEFFragment() {
        // Sets the accent colour before any view exists. The same cyan is used for dialogs and
        // card icons.
        setColor(R.color.cyan);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a MainActivity, or this cast throws. Its fcmData field carries
        // the push payload.
        mActivity = (MainActivity) getActivity();
        alertService = ServiceGenerator.createService(AlertService.class, "xml");
    }

    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert_ef, container, false);
        // Kept so that onDestroyView can release the bindings of this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Links the current list contents to the new view's adapter. Later refreshes change the
        // list and notify the header adapter.
        getOriginAdapter().setItemList(mDeclarationList);
        getHeaderAdapter().notifyDataSetChanged();

        // Runs after binding, so a push-triggered loadDetail finds the detail panel views in
        // place.
        pushNotificationHandler();
    }

    private void pushNotificationHandler() {
        if(isPushHandle()) {
            // false keeps the detail scrolled to the top rather than jumping to the attachments.
            loadDetail(mActivity.fcmData.getId(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The next view's attachment list gets its own adapter.
        attachmentAdapter = null;
    }

    @NonNull
    @Override
    public RecyclerListAdapter createAdapter() {
        // Registers Declaration items with EFItemViewHolder. The plus button opens the detail at
        // the top, and the download button opens it scrolled to the attachment list.
        return new RecyclerListAdapter() {
            {
                addViewType(Declaration.class, new ViewHolderFactory<EFItemViewHolder>() {
                    @Override
                    public EFItemViewHolder onCreateViewHolder(ViewGroup parent) {
                        return new EFItemViewHolder(parent, new AdapterListener() {
                            @Override
                            public void onPlusClicked(Declaration item) {
                                // The declaration key is numeric, and the service takes it as a
                                // string.
                                loadDetail(String.valueOf(item.getCleDeclaration()), false);
                            }

                            @Override
                            public void onDownloadClicked(Declaration alert) {
                                loadDetail(String.valueOf(alert.getCleDeclaration()), true);
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    protected RecyclerFragment<Declaration>.InteractionListener createInteraction() {
        return new ItemInteractionListener();
    }

    /**
     * Does nothing when the network check fails or the id is null. Otherwise it shows loading and
     * fills the panel when the response arrives. scroll chooses where the panel scrolls once
     * filled.
     */
    public void loadDetail(String declarationId, final boolean scroll) {
        if(Utils.isNetworkAvailable(mActivity, true) && declarationId != null) {
            showLoading();
            alertService.getDeclaration(declarationId).enqueue(new Callback<DeclarationDetail>() {
                @Override
                public void onResponse(Call<DeclarationDetail> call, Response<DeclarationDetail> response) {
                    // An empty body, or a screen already gone, leaves the panel as it was.
                    // Loading is hidden on every response.
                    if(response.body() != null && getView() != null) {
                        showDetail(response.body().getDeclaration(), scroll);
                    }
                    hideLoading();
                }

                @Override
                public void onFailure(Call<DeclarationDetail> call, Throwable t) {
                    hideLoading();
                    // Appending " " turns a null message into printable text.
                    Log.d("DeclarationDetail", t.getLocalizedMessage()+" ");
                }
            });
        }
    }

    /**
     * A null declaration shows a "no detail" dialog and leaves the panel untouched. Otherwise this
     * fills the header texts, the titled sections and the attachments, then fades the panel in.
     */
    private void showDetail(Declaration declaration, final boolean scroll) {
        if (declaration == null) {
            new SVPAlertDialog(mContext).setColor(R.color.cyan)
                    .setMsg(Utils.getString(mContext, R.string.no_detail))
                    .show();
        }
        else {

            tvDateEheance.setText(DateUtils.toStringFR(declaration.getDateEcheance()));
            tvTitre.setText(declaration.getTitre());
            tvTexteAlerte.setText(Utils.fromHtml(declaration.getTexteAlerte()));

            // Clears the previous declaration's sections, so opening a second detail does not
            // stack them.
            titleContentContainer.removeAllViews();
            // Each section is added only when its content is non-empty (see addTitleContent).
            addTitleContent("Ce qui a changé", declaration.getChangement());
            addTitleContent("Les points importants", declaration.getPointsVigilence());

            // Attachment ids count up from 1 in this order: main form, main notice, forms, then
            // notices, skipping empty URLs. Example: a main form, an empty main notice, two forms
            // of which one has no PDF, and one notice give ids 1 (main form), 2 (form) and 3
            // (notice).
            int id = 1;
            attachments.clear();
            if(!TextUtils.isEmpty(declaration.getFormulairePrincipal()))
                attachments.add(new Attachment(id++, declaration.getFormulairePrincipal(), declaration.getFormulaireName(), ""));
            if(!TextUtils.isEmpty(declaration.getNoticePrincipal()))
                attachments.add(new Attachment(id++, declaration.getNoticePrincipal(), declaration.getNoticeName(), ""));

            if (declaration.getForms() != null) {
                for (Form doc : declaration.getForms()) {
                    if(!TextUtils.isEmpty(doc.getUrlPdf()))
                        attachments.add(new Attachment(id++, doc.getUrlPdf(), doc.getNom(), ""));
                }
            }
            if (declaration.getNotices() != null) {
                for (Notice doc : declaration.getNotices()) {
                    if(!TextUtils.isEmpty(doc.getUrlNotice()))
                        attachments.add(new Attachment(id++, doc.getUrlNotice(), doc.getNom(), ""));
                }
            }

            // Only the first detail shown in a view creates and attaches the adapter.
            // onDestroyView resets it, so the next view builds one for its own RecyclerView.
            if (attachmentAdapter == null) {
                attachmentAdapter = new AttachmentAdapter(attachments);
                attachmentAdapter.setIconType(1);
                rvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
                // Lets the enclosing NestedScrollView do the scrolling, so the attachment list
                // scrolls with the rest of the panel.
                rvAttachment.setNestedScrollingEnabled(false);
                rvAttachment.setAdapter(attachmentAdapter);
            }

            attachmentAdapter.notifyDataSetChanged();

            Utils.fadeIn(detailAlert);
            // Posted so the scroll, and the attachments' place it reads, follow the pending layout
            // of the views changed above.
            nestedScrollView.post(new Runnable() {
                public void run() {
                    // true scrolls to the top of the attachment list (the download case), and
                    // false scrolls back to the top.
                    nestedScrollView.smoothScrollTo(0, scroll ? rvAttachment.getTop() : 0);
                }
            });
        }
    }

    /**
     * Inflates one title/content block, passes both strings through fromHtml and appends the block
     * to the container. Empty or null content adds nothing.
     */
    private void addTitleContent(String title, String content) {
        if (!TextUtils.isEmpty(content)) {
            View view = View.inflate(mContext, R.layout.title_content, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(Utils.fromHtml(title));
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(Utils.fromHtml(content));
            titleContentContainer.addView(view);
        }
    }

    /**
     * Bound through the fragment's ButterKnife binding to the close button in the detail panel.
     */
    @OnClick(R.id.ib_close_popup)
    public void onClosePopup() {
        closeDetail();
    }

    private void closeDetail() {
        // Only slides the panel out. Its contents stay until the next showDetail overwrites them.
        Utils.slideLeftOut(detailAlert);
    }

    public void afterFilterBtnClick() {}

    /**
     * Returns false when the fragment is hidden. When the detail panel is visible, it closes the
     * panel and consumes the press; otherwise it defers to the parent.
     */
    @Override
    public boolean onBackPressed() {
        if(!this.isVisible())
            return false;
        // Any exception from the visibility check is swallowed and handling falls through to the
        // parent.
        try {
            if (detailAlert.getVisibility() == View.VISIBLE) {
                closeDetail();
                return true;
            }
        }
        catch (Exception e) {}

        return super.onBackPressed();
    }

    private boolean isPushHandle() {
        // A push applies only when fcmData exists, its category equals "Echeancier-fiscal" exactly
        // and it carries a non-empty id.
        return mActivity.fcmData != null && mActivity.fcmData.getCategory().equals("Echeancier-fiscal") && !TextUtils.isEmpty(mActivity.fcmData.getId());
    }

    /**
     * Drives refresh and paging for the list. Every outcome ends with the parent's requestRefresh,
     * requestMore or requestFailure, which closes the load the parent started.
     */
    private class ItemInteractionListener extends InteractionListener {
        private String bound;
        private boolean hasMore = true;

        @Override
        public void requestRefresh() {
            // When offline, the cached declarations replace the list on the main thread before the
            // refresh is reported done.
            if(!Utils.isNetworkAvailable(mActivity, true)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDeclarationList.clear();
                        mDeclarationList.addAll(DbController.with(mActivity).getDeclarations());
                        getHeaderAdapter().notifyDataSetChanged();
                        ItemInteractionListener.super.requestRefresh();
                    }
                });
            }
            else {
                alertService.getEcheancier().enqueue(new Callback<Echeancier>() {
                    @Override
                    public void onResponse(Call<Echeancier> call, Response<Echeancier> response) {
                        Echeancier alerte = response.body();
                        // A missing body or an unconfigured schedule shows the "not personalised"
                        // message instead of a list.
                        if(alerte == null || !alerte.isConfigured()) {
                            getOriginAdapter().setContent(Utils.getString(mContext, R.string.ef_non_personnalise));
                        }
                        else {
                            List<Declaration> data = null;
                            // If getDeclarations() returns null, the exception is swallowed and
                            // data stays null, which leads to the message branch below.
                            try {
                                data = alerte.getDeclarations().getItems();

                            }
                            catch (Exception e) {}

                            if (data != null) {
                                mDeclarationList.clear();
                                mDeclarationList.addAll(data);
                                setHasMore(data.size());
                                getHeaderAdapter().notifyDataSetChanged();

                                // Stores the fresh list so the offline branch can show it later.
                                DbController.with(mActivity).saveDeclarations(data);

                                // Runs after the list is updated, so the push target's position
                                // matches what the adapter shows.
                                pushNotificationMoveTo();
                            } else {
                                mDeclarationList.addAll(Collections.<Declaration>emptyList());
                                // Shows the server's message when the body carries no declaration
                                // items.
                                getOriginAdapter().setMsg(response.body().getMsg());
                            }
                        }
                        // Reached on every response, including the error branches, so the refresh
                        // indicator always ends.
                        ItemInteractionListener.super.requestRefresh();
                    }

                    @Override
                    public void onFailure(Call<Echeancier> call, Throwable t) {
                        ItemInteractionListener.super.requestFailure();
                    }
                });
            }
        }

        /**
         * Scrolls to the first declaration whose key equals the push id. Example: keys [5, 9, 12]
         * and id "9" scroll to position 1. A non-numeric id makes Long.valueOf throw.
         */
        private void pushNotificationMoveTo() {
            if(isPushHandle()) {
                int position = 0;
                for (Declaration declaration : mDeclarationList) {
                    if(declaration.getCleDeclaration() == Long.valueOf(mActivity.fcmData.getId()).longValue()) {
                        getRecyclerView().scrollToPosition(position);
                        break;
                    }
                    position++;
                }
            }
        }

        @Override
        public void requestMore() {
            // Calls the same endpoint as refresh but appends the result to the current list
            // instead of replacing it.
            alertService.getEcheancier().enqueue(new Callback<Echeancier>() {
                @Override
                public void onResponse(Call<Echeancier> call, Response<Echeancier> response) {
                    // An error status has no body and ends as a failure does.
                    if (response.body() == null) {
                        ItemInteractionListener.super.requestFailure();
                        return;
                    }
                    // A body without declarations is a load without any.
                    List<Declaration> data = response.body().getDeclarations() != null ? response.body().getDeclarations().getItems() : Collections.<Declaration>emptyList();

                    mDeclarationList.addAll(data);
                    // Runs before the parent's requestMore, so hasMore() already reflects this
                    // load.
                    setHasMore(data.size());
                    getHeaderAdapter().notifyDataSetChanged();
                    ItemInteractionListener.super.requestMore();
                }

                @Override
                public void onFailure(Call<Echeancier> call, Throwable t) {
                    ItemInteractionListener.super.requestFailure();
                }
            });
        }

        /**
         * Sets hasMore to false whatever the count, so after any successful load hasMore() reports
         * no further pages.
         */
        private void setHasMore(int loaded) {
            hasMore = false;
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }
    }

    /**
     * Connects the buttons on each card to the fragment, passing the declaration the card is bound
     * to.
     */
    public interface AdapterListener {
        void onPlusClicked(Declaration alert);

        void onDownloadClicked(Declaration alert);
    }

    /**
     * View holder for a declaration card
     */
    protected class EFItemViewHolder extends RecyclerListAdapter.ViewHolder<Declaration> {

        @BindView(R.id.ic_plus) AppCompatButton icPlus;
        @BindView(R.id.ic_download) AppCompatButton icDownload;
        @BindView(R.id.tv_date_echeance) TextView tvDateEheance;
        @BindView(R.id.tv_nom) TextView tvNom;
        @BindView(R.id.tv_texte_alerte) TextView tvTexteAlerte;
        /**
         * Null leaves the buttons without any effect, because both click handlers check it.
         */
        private AdapterListener mListener;

        /**
         * Inflates card_alert_ef without attaching it to the parent, as RecyclerView requires,
         * then binds the card's views into this holder.
         */
        public EFItemViewHolder(@NonNull ViewGroup parent, AdapterListener listener) {
            super(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.card_alert_ef, parent, false));
            ButterKnife.bind(this, itemView);
            mListener = listener;
        }

        @Override
        public void bind(final Declaration declaration, int position) {
            tvDateEheance.setText(DateUtils.toStringFR(declaration.getDateEcheance()));
            tvNom.setText(declaration.getNom());
            tvTexteAlerte.setText(Utils.fromHtml(declaration.getTexteAlerte()));

            // The download button shows, with its icon and click handler, only when the
            // declaration has a PDF or notice URL.
            if(!TextUtils.isEmpty(declaration.getUrlPdf()) || !TextUtils.isEmpty(declaration.getUrlNotice())) {
                icDownload.setVisibility(View.VISIBLE);
                icDownload.setCompoundDrawables(new IconicsDrawable(mContext).icon(FontAwesome.Icon.faw_download).color(Utils.getColor(mContext, R.color.cyan)).sizeDp(18),
                        null, null, null);
                icDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.onDownloadClicked(declaration);
                    }
                });
            } else {
                icDownload.setVisibility(View.GONE);
            }

            // The plus button is always shown and always opens the detail, unlike the download
            // button above.
            icPlus.setCompoundDrawables(new IconicsDrawable(mContext).icon(FontAwesome.Icon.faw_plus).color(Utils.getColor(mContext, R.color.cyan)).sizeDp(18),
                    null, null, null);
            icPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onPlusClicked(declaration);
                }
            });
        }
    }
}
