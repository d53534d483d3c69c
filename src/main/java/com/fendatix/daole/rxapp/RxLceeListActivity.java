/*
 * Pages a RecyclerView. Subclasses supply the adapter, the empty image and text, and loadData,
 * whose results should reach showPage or showPageError. pageNo, hasMore and loadingMore are shared
 * by the scroll listener, the pull-to-refresh listener and those two callbacks: a reload sets
 * pageNo to 0, showPage advances it, and the scroll listener asks for more only when it may.
 * setLoadState shows the view for a state and hides the others.
 */
package com.fendatix.daole.rxapp;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.LceeListView;
import com.fendatix.daole.R;
import com.fendatix.daole.view.footer.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list with pull-to-refresh, a footer that asks for the next page at the end of the list,
 * and loading, error and empty views. The screen's layout (getLayoutId) holds the base list ids.
 */
public abstract class RxLceeListActivity<T> extends DkBaseActivity implements LceeListView<T> {
    /**
     * Values accepted by setLoadState; each selects the one view left visible.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_CONTENT = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;

    @Bind(R.id.lcee_content) protected View contentView;
    @Bind(R.id.lcee_recycler) protected RecyclerView recyclerView;
    @Bind(R.id.lcee_footer) protected LoadMoreFooterView loadMoreFooterView;
    @Bind(R.id.lcee_loading) View loadingView;
    @Bind(R.id.lcee_error) TextView errorView;
    @Bind(R.id.lcee_empty) View emptyView;
    @Bind(R.id.lcee_empty_image) ImageView emptyImageView;
    @Bind(R.id.lcee_empty_message) TextView emptyMessageView;

    protected SuperAdapter<T> listAdapter;
    /**
     * The next page to ask for; 0 asks for the first page, which replaces the list.
     */
    protected int pageNo;
    /**
     * False until a page with items arrives, so nothing is fetched on scroll before the first
     * result.
     */
    private boolean hasMore;
    /**
     * Set when a scroll-triggered request starts and cleared by showPage or showPageError, so
     * repeated scroll events at the bottom send only one request.
     */
    private boolean loadingMore;

    public abstract SuperAdapter createAdapter(List<T> list);

    public abstract void loadData(boolean pull);

    public abstract int getEmptyImage();

    public abstract String getEmptyMessage();

    /**
     * createAdapter returns a raw SuperAdapter, hence the unchecked assignment; lcee_content must
     * be a SwipeRefreshLayout or the casts in this class throw.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void init(Bundle savedInstanceState) {
        listAdapter = createAdapter(new ArrayList<T>());
        listAdapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (hasMore && !loadingMore && !view.canScrollVertically(1)) {
                    loadingMore = true;
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    loadData(false);
                }
            }
        });
        ((SwipeRefreshLayout) contentView).setOnRefreshListener(() -> {
            // A pull restarts at the first page; showPage then replaces the list because pageNo is
            // 0.
            pageNo = 0;
            loadData(true);
        });
        errorView.setOnClickListener(v -> startLoading());
        emptyImageView.setImageResource(getEmptyImage());
        emptyMessageView.setText(getEmptyMessage());
    }

    /**
     * Asks for the first page; the screen's presenter reports the loading state.
     */
    public void startLoading() {
        pageNo = 0;
        loadData(false);
    }

    public void onItemClick(View view, int viewType, int position) {
    }

    /**
     * Loading a further page keeps the list on screen; the footer shows that loading instead.
     */
    public void setLoadState(int state) {
        if (state == STATE_LOADING && pageNo > 0) {
            return;
        }
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        contentView.setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
    }

    public void resetListState() {
        pageNo = 0;
        hasMore = false;
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void showPage(List<T> items, boolean refresh) {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        // Example: a first page of 10 items replaces the list and pageNo becomes 1; the next
        // scroll loads with pageNo 1, appends, and pageNo becomes 2.
        if (refresh || pageNo == 0) {
            listAdapter.replaceAll(items);
        } else {
            listAdapter.addAll(items);
        }
        pageNo++;
        loadingMore = false;
        hasMore = items != null && !items.isEmpty();
        // The end footer shows only after a later page comes back empty; an empty first page
        // (pageNo now 1) leaves it hidden, since the empty view covers that case.
        loadMoreFooterView.setStatus(hasMore || pageNo == 1 ? LoadMoreFooterView.Status.GONE : LoadMoreFooterView.Status.THE_END);
        setLoadState(listAdapter.getItemCount() == 0 ? STATE_EMPTY : STATE_CONTENT);
    }

    @Override
    public void showPageError(String message, boolean refresh) {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        // pageNo is not advanced and hasMore is kept, so scrolling to the bottom again asks for
        // the same page.
        loadingMore = false;
        if (listAdapter.getItemCount() == 0) {
            errorView.setText(loadErrorText(message));
            setLoadState(STATE_ERROR);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            toastS(message);
        }
    }
}
