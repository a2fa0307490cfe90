/*
 * Lists dishonesty records page by page and opens DishonestyInfoFragment for a tapped record.
 * initEvents asks the presenter for page 1. The load-more trigger asks for a page number computed
 * from how many rows are already shown. Results come back through showData, which hands them to
 * the base class's setSearchResult.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.general.DIYItemDecoration;

public class DishonestyListFragment extends BaseFragment implements DishonestyContract.DishonestyView {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private DishonestyPresenter presenter;
    private DishonestyAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is kept in a field because loadMore and initEvents call it.
        presenter = new DishonestyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        adapter = new DishonestyAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener(this::onItemClick);
        mRecycler.addItemDecoration(new DIYItemDecoration(0));
        adapter.setOnLoadMoreListener(this::loadMore, mRecycler);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The record is cast to Parcelable so it can travel in the bundle, and
        // DishonestyInfoFragment reads it back with the same key.
        bundle.putParcelable(DishonestyInfoFragment.DISHONESTY_DATA_KEY, (Parcelable) this.adapter.getData().get(position));
        super.openFragment("失信人资料", DishonestyInfoFragment.class,bundle);
    }

    private void loadMore() {
        // next page number derived from the items already loaded (10 per page)
        int page = adapter.getItemCount() / 10 + 1;
        presenter.requestPage(page);
    }

    @Override
    public void initEvents() {
        presenter.requestPage(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

    public View createEmptyView() {
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_staff_manage, mRecycler, false);
        TextView tvTitle = emptyView.findViewById(2131298316);
        tvTitle.setText("暂无数据");
        return emptyView;
    }

    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showData(RspSearchInfo<DishonestyResp> data, boolean append) {
        // The presenter sets the append flag to true for every page after the first.
        super.setSearchResult(data, append, adapter);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }
}
