/*
 * Shows a paged, pull-to-refresh client list in a RecyclerView and opens the client detail screen
 * on tap. ClientListPresenter does the fetching, and every request from this fragment passes 1 as
 * the second argument of loadPage. Results return through showClients, which either appends a page
 * or replaces the whole list depending on whether a load-more is in progress. Page 1 is requested
 * on each onStart, on pull-to-refresh and on every RxBus emission on channel 35, while reaching
 * the end of the list requests the next page.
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

public class ActivateFrag extends BaseFragment implements ClientListContract.ClientListView {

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
        // loadingMore records whether the latest request was a load-more; showClients relies on
        // that flag to tell an appended page from a fresh first page.
        adapter.setOnLoadMoreListener(this::loadMore, mRcyActivate);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter instanceof ClientAdapter) {
            // The row is read from this fragment's own adapter field by position, and only its id
            // is handed to ClientInfoFrag under the key "id".
            ClientResp clientResp = this.adapter.getData().get(i);

            Bundle bundle = new Bundle();
            bundle.putLong("id", clientResp.id);
            openFragment("客户资料", ClientInfoFrag.class,bundle);

        }
    }

    private void refreshList() {
        loadingMore = false;
        p.loadPage(1, 1);
    }

    private void loadMore() {
        int size = adapter.getData().size();
        // The next page is derived from the rows already shown with a page size of 10: 20 rows
        // gives 20 / 10 + 1 = 3, and 25 rows also gives 3 because integer division drops the
        // remainder.
        loadingMore = true;
        p.loadPage(size / 10 + 1, 1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start of the fragment, so the list is reloaded from page 1 each time it
        // comes back into view.
        loadingMore = false;
        p.loadPage(1, 1);
    }

    @Override
    public BasePresenter createPresenter() {
        p = new ClientListPresenter();
        p.attachView(this);
        return p;
    }

    @Override
    public void showClients(List<ClientResp> list) {
        // The refresh spinner is stopped for every response, whichever path asked for it.
        mRefresh.setRefreshing(false);
        if (loadingMore) {
            if (list != null) {
                adapter.addData(list);
            }
            // A full page of at least 10 means more may follow, so load-more is re-armed. A short,
            // empty or null page ends paging.
            if (list != null && list.size() >= 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // A first page that returns nothing clears the rows, shows the empty layout and
            // disables load-more.
            if (list == null || list.size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty,mRcyActivate);
                adapter.loadMoreEnd();
                return;
            }
            adapter.setNewData(list);
            // With fewer than 10 rows the first page is also the last, so no load-more request
            // will fire.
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
        // Keeps the Unbinder so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields and throws if repeated, so it must run exactly once per
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    protected void onPostInit() {
        // The subscription is registered through addDisposable. Every emission on channel 35
        // reloads page 1 whatever its payload.
        addDisposable(
            RxBus.observe(35).onNext(this::onDataLoaded).subscribe()
        );
    }

    private void onDataLoaded(Object data) throws Exception {
        loadingMore = false;
        p.loadPage(1, 1);
    }
}
