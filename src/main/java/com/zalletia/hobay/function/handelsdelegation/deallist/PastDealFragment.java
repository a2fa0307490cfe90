/*
 * Shows the past-deals tab: the same paged, pull-to-refresh list as ActiveTradeFragment, but every
 * DealListPresenter request passes 2 as the third argument and the layout manager is a plain
 * LinearLayoutManager. Results come back through onDataReceived, which appends during a load-more
 * and otherwise replaces the list. onLoadError stops the spinner and marks the footer as failed.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.barter.RspBarterList;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;

import java.util.List;

/**
 * 过往的交易
 */
public class PastDealFragment extends BaseFragment implements DealListContract.ApplyInfoAddView {


    @BindView(R.id.rcy_at)
    RecyclerView rcyAt;
    @BindView(R.id.rsf_active_trade)
    RefreshView rsfActiveTrade;

    private DealListAdapter dealAdapter;
    private DealListPresenter dealPresenter;
    /**
     * Sent with first-page loads. refreshData clears it for one request, and each result or error
     * restores it to true.
     */
    private boolean showLoading = true;

    @Override
    public void initView() {
        dealAdapter = new DealListAdapter();
        rcyAt.setAdapter(dealAdapter);
        rcyAt.setLayoutManager(new LinearLayoutManager(getActivity()));
        dealAdapter.setOnLoadMoreListener(this::loadMore, rcyAt);
        rsfActiveTrade.setOnRefreshListener(this::refreshData);
        dealAdapter.setOnItemClickListener(this::onItemClick);

    }

    /**
     * The next page is the shown row count divided by 10, plus one: with 10 rows it asks for page
     * 2.
     */
    private void loadMore() {
        int currCount = dealAdapter.getData().size();
        int pageIndex = currCount / 10 + 1;
        dealPresenter.loadDeals(pageIndex, 10, 2, false);
    }

    private void refreshData() {
        // Cleared so that the refresh request goes out with false.
        this.showLoading = false;

        dealPresenter.loadDeals(1, 10, 2, showLoading);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int positon) {
        if (hostActivity.isAvailable()) {
            Intent intent = new Intent(getActivity(), DealDetailActivity.class);
            // Casts the clicked item to RspBarterList and passes its id under "args_barter_id".
            intent.putExtra("args_barter_id", ((RspBarterList) dealAdapter.getItem(positon)).getId());
            hostContext.startActivity(intent);
        }
    }

    @Override
    protected void lazyLoad() {
        // The first page loads when the tab is first shown.
        onDataEmpty();
    }

    @Override
    public void onDataEmpty() {
        // Loads page 1 with whatever showLoading currently holds.
        dealPresenter.loadDeals(1, 10, 2, showLoading);
    }

    @Override
    public BasePresenter createPresenter() {
        dealPresenter = new DealListPresenter();
        dealPresenter.attachView(this);
        return dealPresenter;
    }

    @Override
    public void onDataReceived(List<RspBarterList> rspBarterList) {
        showLoading = true;
        rsfActiveTrade.setRefreshing(false);
        // isLoading separates a load-more page from a first page or a refresh.
        if (dealAdapter.isLoading()) {
            if (rspBarterList == null || rspBarterList.size() == 0) {
                // An empty extra page ends load-more. Returning early also keeps the later size
                // check away from a null list.
                dealAdapter.loadMoreComplete();
                dealAdapter.loadMoreEnd();
                return;
            }
            dealAdapter.addData(rspBarterList);
            dealAdapter.loadMoreComplete();
        } else {
            if (rspBarterList == null || rspBarterList.size() == 0) {
                // Clears stale rows before the empty layout is shown.
                dealAdapter.setNewData(null);
                dealAdapter.setEmptyView(R.layout.item_deal_empty);
                return;
            }
            dealAdapter.setNewData(rspBarterList);
        }

        // Fewer than 10 rows marks the last page; for example, 3 rows stops any further load-more.
        if (rspBarterList.size() < 10) {
            dealAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadError() {
        this.showLoading = true;
        rsfActiveTrade.setRefreshing(false);
        // Completing first clears the loading state, and then the footer shows the failure.
        dealAdapter.loadMoreComplete();
        dealAdapter.loadMoreFail();
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as ActiveTradeFragment, so the bound ids are the same in both.
        return R.layout.frag_active_trade;
    }

}
