/*
 * Shows the user's questions in a list and opens a detail panel over that list with one question's
 * Reponses. Online, the data comes from the question service. Offline, it comes from the
 * DbController copy that each successful download saves. Refreshes go through
 * ItemInteractionListener, which refills the shared mQuestionList and notifies the header adapter.
 * A tap on a card's clock or envelope, or on the panel's clock, goes through showRappel or
 * showDetail, and the open panel's state is kept in mQuestion and mReponses. Push data held by
 * MainActivity can open a question's detail and scroll the list to that question.
 */
package com.renledor.mec.fragement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renledor.mec.R;
import com.renledor.mec.activity.MainActivity;
import com.renledor.mec.adapter.DecorationHeader;
import com.renledor.mec.adapter.HistoriqueAdapter;
import com.renledor.mec.adapter.RecyclerListAdapter;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.QuestionService;
import com.renledor.mec.api.model.xml.Question;
import com.renledor.mec.api.model.xml.QuestionDetail;
import com.renledor.mec.api.model.xml.Questions;
import com.renledor.mec.api.model.xml.Rappels;
import com.renledor.mec.api.model.xml.Reponse;
import com.renledor.mec.api.model.xml.Reponses;
import com.renledor.mec.classes.Header;
import com.renledor.mec.db.DbController;
import com.renledor.mec.dialog.LoadingDialog;
import com.renledor.mec.dialog.RappelDialog;
import com.renledor.mec.dialog.SVPAlertDialog;
import com.renledor.mec.global.Constant;
import com.renledor.mec.global.DateUtils;
import com.renledor.mec.global.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class HistoriqueFragment extends RecyclerFragment<Question>{

    /**
     * Cast in onCreate, so the host must be a MainActivity. The code reads the push data through
     * it and turns its swiping on and off.
     */
    private MainActivity mActivity;

    /**
     * Panel that showDetail fades in and closeDetail slides out. Its visibility decides whether a
     * back press closes it.
     */
    @BindView(R.id.question_detail)
    ViewGroup questionDetailView;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.rv_historique)
    RecyclerView rvHistorique;

    @BindView(R.id.ib_clock)
    ImageButton ibClock;

    /**
     * Question last opened in the panel, read by the panel's clock button. It stays null until
     * showDetail has received a non-null question.
     */
    private Question mQuestion;

    /**
     * Refreshes clear and refill this list in place and then notify the header adapter, rather
     * than handing the adapter a new list.
     */
    private List<Question> mQuestionList = new ArrayList<>();
    /**
     * Reponses shown in the panel. Replaced on each showDetail and swapped into that call's
     * adapter once loaded.
     */
    private List<Reponse> mReponses;

    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

    private QuestionService questionService;
    /**
     * Bound to the main looper, so the offline refresh updates the list on the UI thread after
     * requestRefresh has returned.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public HistoriqueFragment(){
        setColor(R.color.purple);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MainActivity) getActivity();
        loadingDialog = new LoadingDialog(mContext)
                .setColor(R.color.purple);
        questionService = ServiceGenerator.createService(QuestionService.class, "xml");
    }


    @Override
    public void onDestroyView() {
        // Releases the fields bound in onCreateView. Unbinding twice throws, so this must pair
        // with exactly one bind.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historique, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the question list to the adapter, then notifies the header adapter, as the refresh
        // paths do after each change.
        getOriginAdapter().setItemList(mQuestionList);
        getHeaderAdapter().notifyDataSetChanged();
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        getRecyclerView().addItemDecoration(new DecorationHeader(getContext(),R.layout.decoration_header));
        // Runs after the views are bound, because loadDetail can end in showDetail, which fills
        // the panel views.
        pushNotificationHandler();
    }

    private void pushNotificationHandler() {
        // Opens a detail only for push data in the matching category that carries an id; see
        // isPushHandle.
        if(isPushHandle()) {
            loadDetail(mActivity.fcmData.getId());
        }
    }

    @NonNull
    @Override
    public RecyclerListAdapter createAdapter() {
        // An anonymous subclass whose initializer registers the view type. Each Question item is
        // then drawn by a QuestionViewHolder whose clock tap calls showRappel and whose envelope
        // tap calls showDetail.
        return new RecyclerListAdapter() {{
            addViewType(Question.class, new ViewHolderFactory<ViewHolder>() {
                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new QuestionViewHolder(parent, new QuetionAdapterListener() {
                        @Override
                        public void onAlarmClicked(Question question) {
                            showRappel(question);
                        }

                        @Override
                        public void onEnvelopClicked(Question question) {
                            // Passes true so showDetail shows the loading state itself, because no
                            // load was started before this tap.
                            showDetail(question, true);
                        }

                    });
                }
            });
        }};
    }

    /**
     * The panel's clock acts on the question that is open. If none has been opened yet, it shows
     * the invalid_question alert.
     */
    @OnClick(R.id.ib_clock)
    public void onClockCliked(){
        if(mQuestion == null) {
            new SVPAlertDialog(mContext).setColor(R.color.purple).setMsg(Utils.getString(mContext, R.string.invalid_question)).show();
        } else {
            showRappel(mQuestion);
        }
    }

    /**
     * Shows a question's Rappels in a RappelDialog. Offline, it reads the copy that an earlier
     * online call saved. Online, it fetches them, shows them, then tags them with the question id
     * and saves them, so the offline branch can find them by that id. The loading dialog is shown
     * first and is dismissed on each branch before the result or alert dialog opens.
     */
    final void showRappel(Question question){
        if (question == null) {
            new SVPAlertDialog(mContext).setColor(R.color.purple).setMsg(Utils.getString(mContext, R.string.invalid_question)).show();
        } else {
            loadingDialog.show();
            if(!Utils.isNetworkAvailable(mActivity, true)){
                Rappels rappelsOffLine = DbController.with(mActivity).getRappels(question.getId());
                loadingDialog.dismiss();
                // A null result means nothing was saved for this id, so the no_rappel alert is
                // shown instead of an empty dialog.
                if (rappelsOffLine == null) {
                    new SVPAlertDialog(mContext).setColor(R.color.purple).setMsg(Utils.getString(mContext, R.string.no_rappel)).show();
                } else {
                    new RappelDialog(mContext, rappelsOffLine.getRappels()).show();
                }
            }else {
                questionService.getRappels(question.getId()).enqueue(new Callback<Rappels>() {
                    @Override
                    public void onResponse(Call<Rappels> call, Response<Rappels> response) {
                        loadingDialog.dismiss();
                        // An error status fails as an unanswered request does.
                        if (!response.isSuccessful()) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Rappels rappels = response.body();
                        new RappelDialog(mContext, rappels.getRappels()).show();
                        // The question id is set on the body before saving, so the offline
                        // getRappels(question.getId()) lookup matches it.
                        rappels.setId_question(question.getId());
                        DbController.with(mActivity).saveRappels(rappels);
                    }
                    @Override
                    public void onFailure(Call<Rappels> call, Throwable t) {
                        loadingDialog.dismiss();
                        new SVPAlertDialog(mContext).setColor(R.color.purple).setMsg(Utils.getString(mContext, R.string.no_rappel)).show();
                    }
                });
            }
        }
    }

    /**
     * Fetches one question by id for the push path and passes it to showDetail with loading false,
     * because showLoading has already run here. When offline, or when the id is null, nothing
     * happens. A failed call only hides the loading state and shows no alert. An unsuccessful
     * response passes null, which makes showDetail show the no_detail alert.
     */
    private void loadDetail(String id){
        if(Utils.isNetworkAvailable(mActivity, true) && id != null) {
            showLoading();
            questionService.getQuestion(id).enqueue(new Callback<QuestionDetail>() {
                @Override
                public void onResponse(Call<QuestionDetail> call, Response<QuestionDetail> response) {
                    showDetail(response.isSuccessful() ? response.body().getQuestion() : null, false);
                }

                @Override
                public void onFailure(Call<QuestionDetail> call, Throwable t) {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Opens the panel for a question. It stores the question in mQuestion and binds a fresh
     * HistoriqueAdapter headed by the question text. It fills the date, the dossier and the
     * clock's visibility, then loads the Reponses from the database when offline or from the
     * service when online. The panel fades in only after the Reponses are set or the offline
     * lookup ends, and a failed online load does not fade it in. Swiping in MainActivity is turned
     * off at once, before any load ends, and closeDetail turns it back on.
     */
    final void showDetail(final Question question, boolean loading){
        // A null question, such as one from an unsuccessful push load, shows no_detail and hides
        // any loading state that loadDetail started.
        if (question == null) {
            new SVPAlertDialog(mContext).setColor(R.color.purple).setMsg(Utils.getString(mContext, R.string.no_detail)).show();
            hideLoading();
        } else {
            // loading is true for card taps and false for loadDetail, which has already shown it.
            if(loading) showLoading();

            mQuestion = question;
            // A new list and adapter each time, so the panel starts empty until this question's
            // Reponses are swapped in.
            mReponses = new ArrayList<>();
            final HistoriqueAdapter historiqueAdapter = new HistoriqueAdapter(getHeader(question.getQuestion()), mReponses);
            if (rvHistorique != null) {
                rvHistorique.setLayoutManager(new LinearLayoutManager(mContext));
                rvHistorique.setAdapter(historiqueAdapter);
            }
            tvDate.setText(DateUtils.toString(question.getDateCotation(),Constant.FORMAT));
            // With dossier 42 the label reads [N°42].
            tvCode.setText("["+"N°" + question.getDossier()+"]");


            // The clock is shown only when getHasRappel is 1; any other value hides it.
            if(question.getHasRappel()==1){
                ibClock.setVisibility(View.VISIBLE);
            }else{
                ibClock.setVisibility(View.GONE);
            }

            if(!Utils.isNetworkAvailable(mActivity, true)) {
                Reponses reponsesOffline = DbController.with(mActivity).getReponses(question.getId());
                // With no saved Reponses, the adapter stays empty but the panel still fades in
                // below.
                if (reponsesOffline != null) {
                    mReponses = reponsesOffline.getReponses();
                    historiqueAdapter.swap(mReponses);
                }
                // The isShowing check leaves a dialog that is not on screen alone. hideLoading
                // then clears the state that showLoading set.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                hideLoading();
                Utils.fadeIn(questionDetailView);
            } else {
                questionService.getReponses(question.getId()).enqueue(new Callback<Reponses>() {
                    @Override
                    public void onResponse(Call<Reponses> call, Response<Reponses> response) {
                        // An error status fails as an unanswered request does.
                        if (!response.isSuccessful()) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Reponses reponses = response.body();
                        // The id is set on the body before saving, so the offline getReponses
                        // lookup by question id finds this record.
                        mReponses = reponses.getReponses();
                        historiqueAdapter.swap(mReponses);
                        hideLoading();
                        Utils.fadeIn(questionDetailView);
                        reponses.setId_question(question.getId());
                        DbController.with(mActivity).saveReponse(reponses);
                    }

                    @Override
                    public void onFailure(Call<Reponses> call, Throwable t) {
                        hideLoading();
                        new SVPAlertDialog(mContext).setColor(R.color.purple).setMsg(Utils.getString(mContext, R.string.no_reponse)).show();
                    }
                });
            }
            mActivity.enableSwipe(false);
        }
    }


    public Header getHeader(String content){
        Header historiqueHeader = null;

        if(historiqueHeader == null) {
            historiqueHeader = new Header(content);
        }
        historiqueHeader.setHeader(content);
        return historiqueHeader;
    }

    @OnClick(R.id.ib_close_popup)
    public void onClick() {
        closeDetail();
    }

    /**
     * Slides the panel out and turns MainActivity swiping back on, undoing the enableSwipe(false)
     * in showDetail.
     */
    private void closeDetail() {
        Utils.slideLeftOut(questionDetailView);
        mActivity.enableSwipe(true);
    }

    /**
     * Back closes an open panel and returns true to report the press as handled. When the fragment
     * is not visible, or no panel is visible, it returns false so the caller can handle the press.
     */
    @Override
    public boolean onBackPressed() {
        if(isVisible()) {
            try{
                if(questionDetailView.getVisibility() == View.VISIBLE){
                    closeDetail();
                    return true;
                }
            }catch (Exception ex){
            }
        }
        return false;
    }

    @Override
    protected RecyclerFragment<Question>.InteractionListener createInteraction() {
        return new ItemInteractionListener();
    }


    /**
     * Serves RecyclerFragment's refresh and load-more requests from the question service, or from
     * DbController when offline. Each path updates mQuestionList and notifies the header adapter,
     * then reports back through the matching super method, or through requestFailure when a call
     * fails.
     */
    private class ItemInteractionListener extends RecyclerFragment<Question>.InteractionListener{

        private boolean hasMore = true;
        private String bound;

        /**
         * Offline, the reload is posted to the main handler and replaces the list with the
         * questions stored in the database.
         */
        @Override
        public void requestRefresh() {
            if(!Utils.isNetworkAvailable(mActivity,true)){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mQuestionList.clear();
                        mQuestionList.addAll(DbController.with(mActivity).getQuestions());
                        getHeaderAdapter().notifyDataSetChanged();
                        ItemInteractionListener.super.requestRefresh();
                    }
                });

            }else {
                questionService.getQuestions().enqueue(new Callback<Questions>() {
                    @Override
                    public void onResponse(Call<Questions> call, Response<Questions> response) {
                        // A null body still reports back through super.requestRefresh, without
                        // touching the list.
                        if(response.body() != null) {
                            if(response.body().getQuestions() != null) {
                                mQuestionList.clear();
                                mQuestionList.addAll(response.body().getQuestions());
                                getHeaderAdapter().notifyDataSetChanged();
                                // Saves the downloaded list so the offline branch can show it
                                // later.
                                DbController.with(mActivity).saveQuestion(response.body().getQuestions());
                                ItemInteractionListener.super.requestRefresh();
                                // Runs after the list is refilled, so the pushed question's
                                // position can be found in it.
                                pushNotificationMoveTo();
                            }else{
                                // A body without a question list shows the history_empty text and
                                // leaves the current list as it is.
                                getOriginAdapter().setContent(Utils.getString(mContext, R.string.history_empty));
                                ItemInteractionListener.super.requestRefresh();
                            }
                        }else{
                            ItemInteractionListener.super.requestRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Call<Questions> call, Throwable t) {
                        ItemInteractionListener.super.requestFailure();
                        Log.d("Historique", t.getLocalizedMessage()+" ");
                    }
                });
            }
        }

        /**
         * Scrolls to the first question whose id equals the pushed id, using its index in
         * mQuestionList. For example, a match on the third item scrolls to position 2. With no
         * match, the scroll position is left unchanged.
         */
        private void pushNotificationMoveTo() {
            if(isPushHandle()) {
                int i= 0;
                for (Question question : mQuestionList) {
                    if(question.getId() == Long.valueOf(mActivity.fcmData.getId())) {
                        getRecyclerView().scrollToPosition(i);
                        break;
                    }
                    i++;
                }

            }
        }

        @Override
        public void requestMore() {
            // Appends the questions from another getQuestions call to mQuestionList, notifies the
            // header adapter and reports back through super.requestMore. An error status or a
            // failed call goes to requestFailure instead.
            questionService.getQuestions().enqueue(new Callback<Questions>() {
                @Override
                public void onResponse(Call<Questions> call, Response<Questions> response) {
                    // An error status fails as an unanswered request does.
                    if (!response.isSuccessful()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    mQuestionList.addAll(response.body().getQuestions());
                    setHasMore(response.body().getQuestions().size());
                    getHeaderAdapter().notifyDataSetChanged();
                    ItemInteractionListener.super.requestMore();
                }

                @Override
                public void onFailure(Call<Questions> call, Throwable t) {
                    ItemInteractionListener.super.requestFailure();
                }
            });
        }

        private void setHasMore(int size) {
            hasMore = (size>=Constant.ITEM_PERPAGE);
        }

        @Override
        protected boolean hasMore() {
            return false;
        }

    }

    private void setIndicator(List<Question> questionList) {
        if(mActivity.getCurrentPosition() != 1) {
            for (Question question : questionList) {
                if (question.getHasResponse() == 1) {
                    mActivity.setIndicator(1);
                    return;
                }
            }
            mActivity.removeIndicator(1);
        }
    }

    /**
     * True only when push data exists, its category is "Reponses-a-mes-questions" and its id is
     * non-empty. Both the detail opening and the scroll after a refresh depend on it. The null
     * check comes first because the later calls read from fcmData.
     */
    private boolean isPushHandle() {
        return mActivity.fcmData != null && mActivity.fcmData.getCategory().equals("Reponses-a-mes-questions")
                && !TextUtils.isEmpty(mActivity.fcmData.getId());
    }


    /**
     * Callbacks from a question card's two buttons. createAdapter supplies the implementation that
     * opens the Rappels and the detail.
     */
    public interface QuetionAdapterListener{
        void onAlarmClicked(Question question);
        void onEnvelopClicked(Question question);
    }

    /**
     * Card for one Question in the main list. Its views are bound once in the constructor and
     * refilled on each bind, because a holder is reused for many rows.
     */
    protected class QuestionViewHolder extends RecyclerListAdapter.ViewHolder<Question>{

        @BindView(R.id.cv_question)
        CardView cvQuestion;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_context)
        TextView tvContext;

        @BindView(R.id.tv_dossier)
        TextView tvDossier;

        @BindView(R.id.ib_clock)
        ImageButton ibClock;

        @BindView(R.id.ib_envelope)
        ImageButton ibEnvelope;

        private QuetionAdapterListener mListener;

        public QuestionViewHolder(@NonNull ViewGroup parent, QuetionAdapterListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_question, parent, false));
            ButterKnife.bind(this, itemView);
            mListener = listener;
        }

        @Override
        public void bind(final Question question, int position) {
            tvDate.setText(DateUtils.toString(question.getDateCotation(),Constant.FORMAT));
            tvContext.setText(question.getQuestion());
            tvDossier.setText("N°"+question.getDossier());
            if(question.getHasRappel()==1){
                ibClock.setVisibility(View.VISIBLE);
            }else{
                ibClock.setVisibility(View.GONE);
            }
            if(question.getHasResponse()==1){
                ibEnvelope.setVisibility(View.VISIBLE);
            }else{
                ibEnvelope.setVisibility(View.GONE);
            }

            ibClock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) {
                        mListener.onAlarmClicked(question);
                    }
                }
            });
            ibEnvelope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) {
                        mListener.onEnvelopClicked(question);
                    }
                }
            });
        }
    }

}
