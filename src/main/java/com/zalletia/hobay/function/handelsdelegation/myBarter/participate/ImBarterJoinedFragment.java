/*
 * "I joined": the barter groups the user joined, as a paged list with pull-to-refresh and
 * load-more (ten rows a page), shown like the created list. The first page loads when the tab is
 * first shown. Tapping a group that has started or ended opens its discussion; any other group
 * opens its detail.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.participate;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationActivity;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;
import com.zalletia.hobay.function.handelsdelegation.myBarter.create.BarterCreateAdapter;
import com.zalletia.hobay.function.handelsdelegation.myBarter.create.BarterCreateContract;

import java.util.List;

/**
 * Shows the joined barter groups through BarterCreateAdapter. Both initView and lazyLoad call into
 * presenter, so they rely on createPresenter having attached it first.
 */
public class ImBarterJoinedFragment extends BaseFragment implements BarterCreateContract.BarterCreateView {

    private RecyclerView mRecycler;
    private RefreshView mRefreshLayout;
    private BarterJoinedPresenter presenter;
    private BarterCreateAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_refresh_recycler;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BarterJoinedPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        mRecycler = rootView.findViewById(R.id.rv_select_goods_setting);
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh asks for page 1 as a first page, so the result replaces the list through
        // showData. It shows no loading dialog, unlike loadData(1, false).
        mRefreshLayout.setOnRefreshListener(() -> presenter.fetchData(1, false, false));
        adapter = new BarterCreateAdapter(null);
        // The next page number comes from the rows already held. For example, 20 rows give 20 / 10
        // + 1 = 3. A short page has already ended load-more in showData or showMoreData, so a
        // partial count never asks again.
        adapter.setOnLoadMoreListener(() -> presenter.loadData(adapter.getData().size() / BarterJoinedPresenter.PAGE_SIZE + 1, true), mRecycler);
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(position));
        mRecycler.setAdapter(adapter);
        mRecycler.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_divider_line));
    }

    @Override
    protected void lazyLoad() {
        // The first page loads with the loading dialog, because loadData passes showLoading as
        // !isLoadMore, which is true here.
        presenter.loadData(1, false);
    }

    private void onItemClick(int position) {
        RspBarterJoinAndCreate item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The discussion opens only for a PASS group that has started or ended. A PASS group in
        // neither state, or any group with another status, opens the detail screen.
        if (item.status == RspBarterJoinAndCreate.PASS && (item.start() || item.ended())) {
            BarterCommunicationActivity.start(mActivity, item.title, item.id);
        } else {
            DealDetailActivity.start(mActivity, item.id);
        }
    }

    @Override
    public void showData(List<RspBarterJoinAndCreate> list) {
        // Stops the spinner whether the page came from a refresh or from the first lazy load.
        if (mRefreshLayout.isInRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A null or empty first page clears the rows and shows the empty layout. Load-more is not
        // ended here.
        if (list == null || list.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.empty);
            return;
        }
        adapter.setNewData(list);
        // Fewer than ten rows means no later page. For example, 7 rows end load-more at once.
        if (list.size() < BarterJoinedPresenter.PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showMoreData(List<RspBarterJoinAndCreate> list) {
        if (list != null && !list.isEmpty()) {
            adapter.addData(list);
        }
        adapter.loadMoreComplete();
        // A null page or a short one ends paging. For example, 10 rows keep load-more open, while
        // 4 or 0 rows close it.
        if (list == null || list.size() < BarterJoinedPresenter.PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String result, boolean isLoadMore) {
        // A failed later page marks the footer as failed. A failed first page only stops the
        // spinner, so the rows already shown stay and no empty view appears.
        if (isLoadMore) {
            adapter.loadMoreFail();
        } else if (mRefreshLayout.isInRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
