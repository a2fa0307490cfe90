/*
 * Lists one slice of clients, paged and pull-to-refresh, and opens ClientInfoFrag when a row is
 * tapped. Every loadPage call to ClientListPresenter passes -1 as its second argument, and results
 * come back through showClients. It appends when a load-more is pending and replaces the list
 * otherwise. Page 1 is loaded on onStart, on pull-to-refresh and on each RxBus emission on channel
 * 35. It uses the same layout and RecyclerView id as ActivateFrag.
 */
package com.zalletia.hobay.function.client;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.client.ClientResp;
import com.zalletia.hobay.function.client.details.ClientInfoFrag;

import java.util.List;

public class UnactivateFrag extends BaseFragment implements ClientListContract.ClientListView {

    @BindView(R.id.rcy_activate)
    RecyclerView mRcyActivate;

    @BindView(R.id.refresh)
    RefreshView mRefresh;

    private ClientListPresenter p;
    private ClientAdapter adapter;
    private boolean loadingMore;

    @Override
    public void initViews() {
        mRcyActivate.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClientAdapter();
        mRcyActivate.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
        mRefresh.setOnRefreshListener(this::refreshList);
        // loadingMore is true when the latest request was a load-more, which is how showClients
        // picks its branch.
        adapter.setOnLoadMoreListener(this::loadMore, mRcyActivate);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter instanceof ClientAdapter) {
            // The row is looked up in this fragment's adapter field, and only its id is passed on
            // under "id".
            ClientResp clientResp = this.adapter.getData().get(i);

            Bundle bundle = new Bundle();
            bundle.putLong("id", clientResp.id);
            openFragment("客户资料", ClientInfoFrag.class,bundle);


        }
    }

    private void refreshList() {
        loadingMore = false;
        p.loadPage(1, -1);
    }

    private void loadMore() {
        int size = adapter.getData().size();
        // Pages hold 10 rows: 10 rows shown gives page 10 / 10 + 1 = 2, and 19 rows still gives
        // page 2 after integer division.
        loadingMore = true;
        p.loadPage(size / 10 + 1, -1);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Every start of the fragment reloads the first page.
        loadingMore = false;
        p.loadPage(1, -1);
    }

    @Override
    public BasePresenter createPresenter() {
        p = new ClientListPresenter();
        p.attachView(this);
        return p;
    }

    @Override
    public void showClients(List<ClientResp> list) {
        // The refresh indicator is stopped for every response, refresh or load-more alike.
        mRefresh.setRefreshing(false);
        if (loadingMore) {
            if (list != null) {
                adapter.addData(list);
            }
            // A page of 10 or more re-arms load-more. A shorter, empty or null page marks the end.
            if (list != null && list.size() >= 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // When the first page is empty or null, the list is cleared, the empty layout is shown
            // and paging is switched off.
            if (list == null || list.size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty,mRcyActivate);
                adapter.loadMoreEnd();
                return;
            }
            adapter.setNewData(list);
            // Fewer than 10 rows on the first page means there is nothing more to fetch.
            if (list.size() < 10) adapter.loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_unactivate;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is stored so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. A repeated unbind throws, so this pairs one-to-one with
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    protected void onPostInit() {
        // Channel 35 emissions each trigger a page-1 reload, and addDisposable holds the
        // subscription.
        addDisposable(
            RxBus.observe(35).onNext(this::onDataLoaded).subscribe()
        );
    }

    private void onDataLoaded(Object data) throws Exception {
        loadingMore = false;
        p.loadPage(1, -1);
    }

    @Override
    public void initData() {

    }
}
