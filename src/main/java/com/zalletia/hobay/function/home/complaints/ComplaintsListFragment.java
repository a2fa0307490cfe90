/*
 * Shows the user's complaints as a list loaded ten at a time and opens a detail screen when one is
 * tapped. createPresenter attaches ComplaintsListPresenter to this view. initData asks it for page
 * 1, and reaching the end of the list asks for the page after the items already shown. The
 * presenter answers through showList or showLoadMoreFail and passes a flag saying whether the page
 * was a follow-up load.
 */
package com.zalletia.hobay.function.home.complaints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.home.complaints.info.ComplaintsInfoFragment;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;

public class ComplaintsListFragment extends BaseFragment implements ComplaintsListContract.ListView2 {

    private ComplaintsListPresenter presenter;

    private ComplaintsListAdapter adapter;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ComplaintsListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        adapter = new ComplaintsListAdapter();
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(10.0F)));
        // Tying load-more to mRecycler makes the adapter call loadNextPage when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this::loadNextPage, mRecycler);
        adapter.setOnItemClickListener(this::onItemClick);
        // The view is inflated against mRecycler but not attached, so its layout params resolve;
        // the adapter decides when to show it.
        View listEmpty = LayoutInflater.from(activity).inflate(R.layout.empty_commentary, mRecycler, false);
        TextView emptyTV = listEmpty.findViewById(R.id.tv_empty);
        emptyTV.setText("目前没有任何投诉");
        adapter.setEmptyView(listEmpty);
    }


    @Override
    public void initData() {
        presenter.loadPage(1);
    }

    private void loadNextPage() {
        int count = adapter.getItemCount();
        // The page size of ten matches the size the presenter requests, so 20 loaded items give 20
        // / 10 + 1 = page 3.
        int page = (count / 10) + 1;
        presenter.loadPage(page);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ComplaintsReq req = (ComplaintsReq) this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        // This key must match the one ComplaintsInfoFragment reads in initData.
        bundle.putLong("infoId", req.id);
        super.openFragment("投诉详情", ComplaintsInfoFragment.class, bundle);
    }

    @Override
    public void showList(RspSearchInfo<ComplaintsReq> info, boolean isLoadMore) {
        super.setSearchResult(info, isLoadMore, adapter);
    }

    @Override
    public void showLoadMoreFail(boolean isLoadMore) {
        // A failed first page changes nothing here; only a failed follow-up page marks the
        // load-more footer as failed.
        if (isLoadMore) {
            adapter.loadMoreFail();
        }
    }

}
