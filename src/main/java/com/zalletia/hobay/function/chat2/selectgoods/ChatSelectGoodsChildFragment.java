/*
 * Shows one tab's product list in pages of 10, with pull-to-refresh and load-more. The tab's title
 * resource id arrives in the arguments and is passed to ChatSelectGoodsPresenter. The presenter
 * fetches a page and calls back showProducts, appendProducts, or showLoading on failure. Item taps
 * go to the hosting activity through ProductSelectListener, and the item's isSelected flips only
 * when the activity accepts. Event 14 on RxBus, posted when the activity clears the selection,
 * makes the list redraw. lazyLoad relies on the adapter and position set in initView.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.rxbus.RxBus;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.function.me.order2.LazyLoadFragment;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class ChatSelectGoodsChildFragment extends LazyLoadFragment implements SelectGoodsContract.SelectGoodsView {
    @BindView(R.id.rvSelectGoodsSetting)
    RecyclerView mRvSelectGoodsSetting;
    @BindView(R.id.refresh_layout)
    RefreshView mRefreshLayout;
    public static final String ARG_ENTER_POSITION = "ENTER_POSITION";
    /**
     * Holds a tab title string resource id, not a page index.
     */
    private int position;
    private ChatSelectGoodsPresenter presenter;
    private ChatSelectGoodsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_refresh_recycler;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ChatSelectGoodsPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onPostInit() {
        // The event value is ignored; any post of event 14 redraws every row so check marks
        // cleared by the activity disappear.
        addDisposable(RxBus.register(14).onEvent(val -> onCartChanged(val)).subscribe());
    }

    private void onCartChanged(Object val) throws Exception {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            ToastUtils.showToast("获取数据出错, 请重试");
            // Without arguments the tab cannot tell which list to load, so the whole activity is
            // closed.
            finishActivity();
            return;
        }
        this.position = arguments.getInt(ARG_ENTER_POSITION);
        mRefreshLayout.setOnRefreshListener(() -> refreshData());
        initAdapter();
    }

    private void refreshData() {
        if (mActivity instanceof ProductSelectListener) {
            ((ProductSelectListener) mActivity).onProductSelected(null, true);
        }
        presenter.showToast(position);
    }

    private void initAdapter() {
        adapter = new ChatSelectGoodsAdapter(null);
        adapter.setOnLoadMoreListener(() -> loadMore(), mRvSelectGoodsSetting);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        mRvSelectGoodsSetting.setAdapter(adapter);
        mRvSelectGoodsSetting.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void loadMore() {
        // Asks for the page after the items already shown, e.g. 10 items give page 2 and 20 give
        // page 3.
        presenter.showToastWithCount(position, adapter.getItemCount() / 10 + 1);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mActivity == null) return;
        // The adapter parameter shadows the field but is the same instance registered in
        // initAdapter.
        RspChatProduct product = (RspChatProduct) adapter.getItem(position);
        if (mActivity instanceof ProductSelectListener) {
            // The flag flips only when the activity accepts, so a sixth product stays unchecked.
            if (((ProductSelectListener) mActivity).onProductSelected(product, false)) {
                product.isSelected = !product.isSelected;
                this.adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Fetches only the first time the tab becomes visible; once data or the empty view exists,
        // showing the tab again does not refetch.
        if (this.adapter.getData().size() == 0 && this.adapter.getEmptyView() == null) {
            presenter.showToast(position);
        }
    }

    @Override
    public void showProducts(List<RspChatProduct> childList) {
        mRefreshLayout.setRefreshing(false);
        // A null or empty first page clears the list and shows an empty view with a no-products
        // message.
        if (childList == null || childList.size() <= 0) {
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.vs_search_empty, mRefreshLayout, false);
            ((TextView) emptyView.findViewById(R.id.tv_empty_des)).setText("没有任何商品");
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(childList);
            adapter.loadMoreComplete();
            // A page shorter than 10 means there are no more pages, so load-more is switched off;
            // a full page leaves it on.
            boolean end = childList.size() < 10;
            if (end) adapter.loadMoreEnd();
        }

    }

    @Override
    public void appendProducts(List<RspChatProduct> childList) {
        // An empty or null next page also ends load-more.
        if (childList == null || childList.size() <= 0) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        } else {
            adapter.addData(childList);
            adapter.loadMoreComplete();
            boolean end = childList.size() < 10;
            if (end) adapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoading(String msg, boolean isLoadMore) {
        // The presenter calls this on request failure: a load-more failure shows the adapter's
        // failed state, and a refresh failure just stops the spinner; msg is not used.
        if (isLoadMore) {
            adapter.loadMoreFail();
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onInvisible() {

    }

    public interface ProductSelectListener {
        boolean onProductSelected(RspChatProduct product, boolean isRefresh);
    }
}
