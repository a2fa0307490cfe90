/*
 * Shows a paged list of delivery orders and lets the user open one. The fragment creates a
 * DeliveryPresenter in createPresenter and asks it for the first page in initEvents. It asks for
 * the next page whenever the adapter's load-more trigger fires. The presenter answers through
 * showOrders or onLoadMoreFail, and a page shorter than 10 orders tells the adapter there is
 * nothing more to load.
 */
package com.zalletia.hobay.function.home.message.delivery;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.utils.LogisticsNav;

import java.util.List;

public class DeliveryFragment extends BaseFragment implements DeliveryContract.DeliveryView {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private DeliveryPresenter presenter;
    private DeliveryAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new DeliveryPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        adapter = new DeliveryAdapter();
        mRecycler.setAdapter(adapter);
        // Adds a margin_40px top, left and right inset to every row, but only while the adapter
        // holds orders, so the empty view is laid out without that inset.
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (adapter.getData().size() > 0) {
                    outRect.top = (int) getResources().getDimension(R.dimen.margin_40px);
                    outRect.left = (int) getResources().getDimension(R.dimen.margin_40px);
                    outRect.right = (int) getResources().getDimension(R.dimen.margin_40px);
                }
            }
        });
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        adapter.setOnLoadMoreListener(this::loadMore, mRecycler);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setEmptyView(createEmptyView());
    }

    private void loadMore() {
        presenter.requestData(true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the order from the adapter field rather than from the callback's adapter
        // parameter, and passes its id, together with the presenter, to LogisticsNav.
        LogisticsNav.runDelayed(presenter, this.adapter.getData().get(position).id);
    }

    public View createEmptyView() {
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_staff_manage, mRecycler, false);
        TextView tvTitle = emptyView.findViewById(2131298316);
        tvTitle.setText("暂无数据");
        return emptyView;
    }


    @Override
    public void initEvents() {
        // Passing false makes the presenter reset its page counter to 1 before the first request.
        presenter.requestData(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showOrders(List<OrdersDetailBean> orders, boolean isLoadMore) {
        if (isLoadMore) {
            adapter.loadMoreComplete();
            adapter.addData(orders);
        } else {
            adapter.setNewData(orders);
        }
        // Matches the page size of 10 that the presenter requests; for example, a page of 7 orders
        // calls loadMoreEnd, so no further page is asked for.
        if (orders.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showMessage(String msg) {

    }
}
