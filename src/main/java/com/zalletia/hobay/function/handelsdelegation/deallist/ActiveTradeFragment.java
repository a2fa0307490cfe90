/*
 * Shows a paged, pull-to-refresh list of barter deals loaded through DealListPresenter with 1 as
 * the third argument. The presenter answers through the view callbacks. onDataReceived appends a
 * page when the adapter is in a load-more, and otherwise replaces the list. onLoadError stops both
 * the refresh spinner and the load-more footer, and onDataEmpty triggers a first-page load. The
 * showLoading flag is shared between refresh and these callbacks, so a pull-to-refresh sends its
 * one request with false.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;

import java.util.List;

/**
 * 进行中的交易
 */
public class ActiveTradeFragment extends BaseFragment implements DealListContract.ApplyInfoAddView {

    @BindView(R.id.rcy_at)
    RecyclerView rcyAt;
    @BindView(R.id.rsf_active_trade)
    RefreshView rsfActiveTrade;
    private DealListAdapter dealAdapter;
    private DealListPresenter dealPresenter;
    /**
     * Passed as the last argument of first-page loads. refreshData clears it for the one request
     * it sends, and every result or error sets it back to true, so onDataEmpty loads with true
     * unless a refresh is still pending.
     */
    private boolean showLoading = true;

    /**
     * Also keeps the presenter in dealPresenter, because the load methods below call it directly.
     */
    @Override
    public BasePresenter createPresenter() {
        dealPresenter = new DealListPresenter();
        dealPresenter.attachView(this);
        return dealPresenter;
    }

    @Override
    public void initView() {
        dealAdapter = new DealListAdapter();
        rcyAt.setAdapter(dealAdapter);
        // Uses the nested layout manager that swallows IndexOutOfBoundsException during layout,
        // where PastDealFragment uses a plain LinearLayoutManager.
        rcyAt.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        dealAdapter.setOnLoadMoreListener(this::loadMore, rcyAt);
        rsfActiveTrade.setOnRefreshListener(this::refreshData);
        dealAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Derives the next page from how many rows are already shown, with page size 10: 20 rows gives
     * 20 / 10 + 1 = 3. Every load-more passes false as the last argument.
     */
    private void loadMore() {
        int currCount = dealAdapter.getData().size();
        int pageIndex = currCount / 10 + 1;
        dealPresenter.loadDeals(pageIndex, 10, 1, false);
    }

    private void refreshData() {
        // Cleared before the call so this refresh request is sent with false; onDataReceived or
        // onLoadError sets it back.
        this.showLoading = false;
        dealPresenter.loadDeals(1, 10, 1, showLoading);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int positon) {
        if (hostActivity.isAvailable()) {
            Intent intent = new Intent(getActivity(), DealDetailActivity.class);
            // Casts the adapter item to RspBarterList and sends its id to the detail screen under
            // the key "args_barter_id".
            intent.putExtra("args_barter_id", ((RspBarterList) dealAdapter.getItem(positon)).getId());
            hostContext.startActivity(intent);
        }
    }

    @Override
    protected void lazyLoad() {
        // The first page loads when the tab is first shown.
        onDataEmpty();
    }

    /**
     * Reloads page 1 with the current showLoading value.
     */
    @Override
    public void onDataEmpty() {
        dealPresenter.loadDeals(1, 10, 1, showLoading);
    }

    @Override
    public void onDataReceived(List<RspBarterList> rspBarterList) {
        // Whichever branch follows, the pull-to-refresh spinner is stopped and the loading flag is
        // restored first.
        rsfActiveTrade.setRefreshing(false);
        showLoading = true;
        // isLoading tells a load-more page apart from a first page or a refresh: the former is
        // appended, the latter replaces the list.
        if (dealAdapter.isLoading()) {
            if (rspBarterList == null || rspBarterList.size() == 0) {
                // An empty extra page means the list is exhausted, so the footer is completed and
                // then ended. Returning here also skips the size check below, which would fail on
                // null.
                dealAdapter.loadMoreComplete();
                dealAdapter.loadMoreEnd();
                return;
            }
            dealAdapter.addData(rspBarterList);
            dealAdapter.loadMoreComplete();
        } else {
            // An empty first page shows the empty layout and returns before the page-size check.
            if (rspBarterList == null || rspBarterList.size() == 0) {
                dealAdapter.setNewData(null);
                dealAdapter.setEmptyView(R.layout.item_deal_empty);
                return;
            }
            dealAdapter.setNewData(rspBarterList);
        }

        // A page shorter than 10 is the last one, so load-more is turned off. For example, 7 rows
        // ends it, while exactly 10 lets one more request run, which then ends through the empty
        // branch above.
        if (rspBarterList.size() < 10) {
            dealAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadError() {
        this.showLoading = true;
        rsfActiveTrade.setRefreshing(false);
        // Completing before failing clears the loading state and then shows the footer as failed.
        dealAdapter.loadMoreComplete();
        dealAdapter.loadMoreFail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_active_trade;
    }

    /**
     * Bound to clicks on the refresh view, but has an empty body.
     */
    @OnClick(R.id.rsf_active_trade)
    public void onViewClicked() {
    }

    /**
     * Wraps LinearLayoutManager so that an IndexOutOfBoundsException thrown while laying out
     * children is printed and dropped instead of propagating; that layout pass is left unfinished.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
