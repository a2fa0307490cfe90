/*
 * Lists incoming payment records in a paged RecyclerView. It asks PayToMePresenter for the first
 * page or the next one and gets results back through showRecords or showError with the same
 * isLoadMore flag. presenter is set only in createPresenter, so every load relies on that having
 * run.
 */
package com.zalletia.hobay.function.pay.qrPay.payToMe;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.PayToMeRecord;

import java.util.List;

public class PayToMeRecordFragment extends BaseFragment implements PayToMeContract.View2 {

    private PayToMePresenter presenter;
    private PayToMeRecordAdapter adapter;

    @BindView(R.id.m_recycler)
    RecyclerView mRecycler;

    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PayToMePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        setupRecycler();
    }

    private void setupRecycler() {
        // The adapter starts with no data, and pages arrive later through showRecords.
        adapter = new PayToMeRecordAdapter(null);
        mRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::loadMore, mRecycler);
        mRecycler.setBackgroundColor(Color.WHITE);
    }

    private void loadMore() {
        presenter.loadPage(true);
    }

    @Override
    public void loadData() {
        // A refresh from the empty state reloads the first page, which replaces the list.
        presenter.loadPage(false);
    }

    @Override
    public void showRecords(List<PayToMeRecord> data, boolean isLoadMore) {
        if (isLoadMore) {
            adapter.addData(data);
            adapter.loadMoreComplete();
        } else {
            // An empty or null first page clears the list and shows the empty view, which is
            // inflated once and reused afterwards.
            if (data == null || data.size() <= 0) {
                adapter.setNewData(null);
                if (emptyView == null) {
                    emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_order_list_empty, mRecycler, false);
                    TextView tvEmpty = emptyView.findViewById(R.id.tv_recycler_empty);
                    tvEmpty.setText("您还没有相关的收款记录");
                }
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(data);
            }
        }

        // 不足一页即视为没有更多
        if (data == null || data.size() < 10) {
            // For example, a first page of 7 calls loadMoreEnd(true), a later page of 4 calls
            // loadMoreEnd(false), and a full page of 10 leaves loading more enabled.
            adapter.loadMoreEnd(!isLoadMore);
        }
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        // Only load-more failures change the list, and first-page errors leave it as it is.
        if (isLoadMore) {
            adapter.loadMoreFail();
        }
    }
}
