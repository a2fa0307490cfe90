/*
 * Shows the barter groups the user created as a paged list with pull-to-refresh and load-more. The
 * presenter made in createPresenter fetches pages of 10 rows. lazyLoad requests page 1, a pull
 * refresh requests page 1 again, and scrolling to the end requests the next page, computed from
 * the current item count. showData replaces the list with a first page, showMoreData appends a
 * later page, and a page shorter than 10 rows turns load-more off. Tapping a row opens the
 * communication screen or the detail screen, depending on the group's status and timing.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationActivity;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;

import java.util.List;

/**
 * 我创建的
 */
public class ImCreateFragment extends BaseFragment implements BarterCreateContract.BarterCreateView {

    @BindView(R.id.rv_select_goods_setting)
    RecyclerView mRvSelectGoodsSetting;
    @BindView(R.id.refresh_layout)
    RefreshView mRefreshLayout;
    /**
     * Held as the concrete type because refreshData calls fetchData, which the loader interface
     * does not declare.
     */
    private BarterCreatePresenter presenter;
    private BarterCreateAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new BarterCreatePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

        mRefreshLayout.setOnRefreshListener(this::refreshData);
        initAdapter();
    }

    private void refreshData() {
        presenter.fetchData(1, false, false);
    }

    private void initAdapter() {
        // The list starts empty; rows arrive only through showData and showMoreData.
        adapter = new BarterCreateAdapter(null);
        adapter.setOnLoadMoreListener(this::loadMoreData, mRvSelectGoodsSetting);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        mRvSelectGoodsSetting.setAdapter(adapter);
        int color = ContextCompat.getColor(getActivity(), R.color.bg_divider_line);
        mRvSelectGoodsSetting.setBackgroundColor(color);
    }


    private void loadMoreData() {
        // Assumes 10 rows per page: with 20 rows loaded, 20 / 10 + 1 requests page 3.
        int itemCount = adapter.getItemCount();
        int page = itemCount / 10 + 1;
        presenter.loadData(page, true);
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RspBarterJoinAndCreate item = (RspBarterJoinAndCreate) adapter.getItem(position);
        // Only status 1 can lead to the communication screen, and only when the item has started
        // or ended. Every other status, including unlisted ones, opens the detail screen for
        // item.id.
        switch (item.status) {
            case -3:
            case -2:
                DealDetailActivity.start(mActivity, item.id);
                break;
            case -1:
                DealDetailActivity.start(mActivity, item.id);
                break;
            case 1:
                if (item.start() || item.ended()) {
                    BarterCommunicationActivity.start(mActivity, item.title, item.id);
                } else {
                    DealDetailActivity.start(mActivity, item.id);
                }
                break;
            default:
                DealDetailActivity.start(mActivity, item.id);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_refresh_recycler;
    }

    @Override
    public void lazyLoad() {
        presenter.loadData(1, false);
    }

    @Override
    public void showData(List<RspBarterJoinAndCreate> list) {
        // Stops the refresh spinner whether the first page arrived from lazyLoad or from a pull
        // refresh.
        if (mRefreshLayout.isInRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A null or empty page clears the list and shows the empty layout instead.
        if (list == null || list.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.empty);
        } else {
            adapter.setNewData(list);
            // Fewer than 10 rows means there is no later page, so load-more is turned off; exactly
            // 10 leaves it on for one more request.
            if (list.size() < 10) {
                adapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void showMoreData(List<RspBarterJoinAndCreate> list) {
        // Both branches end the current loading state; an empty page, or one under 10 rows, also
        // marks the end of the data.
        if (list != null && list.size() > 0) {
            adapter.addData(list);
            adapter.loadMoreComplete();
            if (list.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String result, boolean isLoadMore) {
        // A failed append marks the load-more footer as failed. A failed first page or refresh
        // only stops the spinner and keeps the rows already shown.
        if (isLoadMore) {
            adapter.loadMoreFail();
        } else {
            if (mRefreshLayout.isInRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }
}
