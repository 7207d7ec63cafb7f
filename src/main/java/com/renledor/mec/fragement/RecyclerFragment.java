/*
 * Runs a paged list page. onViewCreated finds the views, wraps the subclass's adapter in a
 * HeaderAdapter that can add a progress row at the end, and starts the first refresh. A pull-down
 * or a scroll to the last row calls the InteractionListener's requestRefresh or requestMore.
 * mIsLoading is set before each request and cleared in requestComplete, so scrolling triggers one
 * request at a time. The listener's base methods then hide the spinner, choose the empty or error
 * tip through ListTipsHelper, and show or hide the footer row according to hasMore.
 */
package com.renledor.mec.fragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.renledor.mec.R;
import com.renledor.mec.adapter.RecyclerListAdapter;
import com.renledor.mec.dialog.LoadingDialog;
import com.renledor.mec.global.Utils;
import com.renledor.mec.helper.DragDistanceConverterEg;
import com.renledor.mec.helper.tips.TipsContainer;
import com.renledor.mec.helper.tips.TipsHelper;

/**
 * A page listing items of type T with pull-to-refresh and loading more at the end of the list.
 * The subclass's layout holds refresh_layout (with recycler_view inside), tips_container and, for
 * pages that poll for new items, btn_new. The subclass supplies the adapter and an
 * InteractionListener that loads the pages.
 */
public abstract class RecyclerFragment<T> extends BaseFragment {

    private RecyclerRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mNewButton;

    private RecyclerListAdapter mOriginAdapter;
    private HeaderAdapter mHeaderAdapter;
    private InteractionListener mInteractionListener;
    private TipsHelper mTipsHelper;
    private LoadingDialog mLoadingDialog;

    /**
     * Set when any request starts and cleared in requestComplete. Only the scroll listener checks
     * it; refresh starts regardless.
     */
    private boolean mIsLoading = false;

    /**
     * Called once per onViewCreated. The list shows its rows through the HeaderAdapter wrapper.
     */
    @NonNull
    public abstract RecyclerListAdapter createAdapter();

    /**
     * Subclasses override the request methods to load data. When the answer arrives they call the
     * matching base method, which ends the loading state.
     */
    protected abstract InteractionListener createInteraction();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // This is null when the layout has no btn_new, which is the case isNewButton reports.
        mNewButton = view.findViewById(R.id.btn_new);

        mOriginAdapter = createAdapter();
        mHeaderAdapter = new HeaderAdapter();
        // The wrapper learns of changes only through onChanged, that is, a notifyDataSetChanged on
        // the origin adapter. It then reloads itself completely.
        mOriginAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mHeaderAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mHeaderAdapter);

        mInteractionListener = createInteraction();
        mTipsHelper = new ListTipsHelper(view.findViewById(R.id.tips_container));

        mRefreshLayout.setDragDistanceConverter(new DragDistanceConverterEg());
        mRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast holds because the layout manager set just above is a
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The last row is in sight: ask for the next page, once at a time.
                if (!mIsLoading && mInteractionListener.hasMore()
                        && layoutManager.findLastVisibleItemPosition() >= mHeaderAdapter.getItemCount() - 1) {
                    // Example: 20 rows plus the footer make 21 items, so a request starts when
                    // position 20, the footer row, comes into view.
                    mIsLoading = true;
                    mInteractionListener.requestMore();
                }
            }
        });

        // The first load runs as soon as the view exists.
        refresh();
    }

    private void refresh() {
        mIsLoading = true;
        // Shows the centered spinner only while the list has no rows. Refreshing a filled list
        // keeps its rows with no spinner over them.
        mTipsHelper.showLoading(mOriginAdapter.getItemCount() == 0);
        mInteractionListener.requestRefresh();
    }

    public RecyclerListAdapter getOriginAdapter() {
        return mOriginAdapter;
    }

    /**
     * The adapter the list holds: the origin adapter's rows, then the "more" row while pages are
     * left to load.
     */
    public RecyclerView.Adapter getHeaderAdapter() {
        return mHeaderAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Creates the modal dialog once, in the page's colour, and reuses it on later calls. It is not
     * shown a second time while already showing.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext).setColor(getColor());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Pages whose layout has btn_new poll for new items.
     */
    public boolean isNewButton() {
        return mNewButton != null;
    }

    /**
     * Shows the "new items" button; a tap scrolls the list to that position.
     */
    public void showNewButton(final int position) {
        // Each call replaces the click listener, so a tap scrolls to the position from the latest
        // call and then fades the button out.
        mNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(position);
                Utils.fadeOut(mNewButton);
            }
        });
        Utils.fadeIn(mNewButton);
    }

    /**
     * Loads the pages. Subclasses call these base methods once their request is answered, to end
     * the refresh and show the right tips.
     */
    public class InteractionListener {

        /**
         * Reads the origin adapter's row count, so a subclass must update the adapter before
         * calling this base method.
         */
        public void requestRefresh() {
            requestComplete();
            if (mOriginAdapter.getItemCount() == 0) {
                mTipsHelper.showEmpty();
            } else {
                mTipsHelper.hideEmpty();
            }
            showHasMore();
        }

        public void requestMore() {
            requestComplete();
            showHasMore();
        }

        /**
         * If the list is empty, the error text replaces the list area. If rows exist, they stay
         * and a toast reports the error.
         */
        public void requestFailure() {
            requestComplete();
            mTipsHelper.showError(mOriginAdapter.getItemCount() == 0, null);
        }

        /**
         * Defaults to false, which hides the footer and stops the scroll listener from asking for
         * more pages.
         */
        protected boolean hasMore() {
            return false;
        }

        /**
         * Because the empty and error tips share one TextView, hideError here also clears an empty
         * tip left from before.
         */
        private void requestComplete() {
            mIsLoading = false;
            mRefreshLayout.setRefreshing(false);
            mTipsHelper.hideLoading();
            mTipsHelper.hideError();
        }

        private void showHasMore() {
            if (hasMore()) {
                mTipsHelper.showHasMore();
            } else {
                mTipsHelper.hideHasMore();
            }
        }
    }

    /**
     * Loading, empty and error tips over the list in the TipsContainer; the "more" tip as the last
     * row of the list.
     */
    private class ListTipsHelper implements TipsHelper {

        private final TipsContainer container;
        private final View loading;
        private final TextView message;

        /**
         * The spinner and the message are added centered in the container, and both start hidden.
         */
        ListTipsHelper(TipsContainer container) {
            this.container = container;
            FrameLayout.LayoutParams centered = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            loading = new ProgressBar(container.getContext());
            message = new TextView(container.getContext());
            message.setGravity(Gravity.CENTER);
            container.addView(loading, centered);
            container.addView(message, centered);
            hideLoading();
            hideContent();
        }

        @Override
        public void showContent(String content) {
            message.setText(content);
            message.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideContent() {
            message.setVisibility(View.GONE);
        }

        /**
         * A false argument changes nothing and leaves the spinner as it was.
         */
        @Override
        public void showLoading(boolean realCall) {
            if (realCall) {
                loading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void hideLoading() {
            loading.setVisibility(View.GONE);
        }

        @Override
        public void showError(boolean noContent, Throwable throwable) {
            if (noContent) {
                showContent(Utils.getString(container.getContext(), R.string.err_loading_data));
            } else {
                Utils.Toast(container.getContext(), Utils.getString(container.getContext(), R.string.err_loading_data));
            }
        }

        @Override
        public void hideError() {
            hideContent();
        }

        @Override
        public void showEmpty() {
            showContent(Utils.getString(container.getContext(), R.string.liste_vide));
        }

        @Override
        public void hideEmpty() {
            hideContent();
        }

        /**
         * The "more" tip is the footer row added to the list, not a view in the container.
         */
        @Override
        public void showHasMore() {
            mHeaderAdapter.setFooterShown(true);
        }

        @Override
        public void hideHasMore() {
            mHeaderAdapter.setFooterShown(false);
        }
    }

    /**
     * Wraps the origin adapter and adds a row with a progress bar at the end while pages are left.
     */
    private class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The footer's view type. An origin row type equal to this value would be taken for the
         * footer.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE;

        private boolean footerShown = false;

        /**
         * Reloads the list only when the flag actually changes.
         */
        void setFooterShown(boolean shown) {
            if (footerShown != shown) {
                footerShown = shown;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // Example: 20 origin rows with the footer shown give 21 items, and without it 20.
            return mOriginAdapter.getItemCount() + (footerShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Origin rows come first at the same positions, so any position past them is the
            // footer.
            return position < mOriginAdapter.getItemCount() ? mOriginAdapter.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
                };
            }
            return mOriginAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer holder is not a RecyclerListAdapter.ViewHolder, so its binding is
            // skipped. Other rows are passed on with the same position.
            if (holder instanceof RecyclerListAdapter.ViewHolder) {
                mOriginAdapter.onBindViewHolder((RecyclerListAdapter.ViewHolder) holder, position);
            }
        }
    }
}
