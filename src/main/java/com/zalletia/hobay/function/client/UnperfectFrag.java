/*
 * Shows a paged, pull-to-refresh list of clients with partnerStatus -2, loaded through
 * ClientListPresenter in pages of 10. Refresh, every onStart and bus event 35 request page 1.
 * Reaching the end of the list requests the next page. Every reply comes back through showClients,
 * which appends rows during a load-more and replaces the list otherwise. Tapping a row opens
 * ClientInfoFrag with that client's id.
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

public class UnperfectFrag extends BaseFragment implements ClientListContract.ClientListView {

    @BindView(R.id.rcy_activate)
    RecyclerView mRcyActivate;
    @BindView(R.id.refresh)
    RefreshView mRefresh;
    Unbinder unbinder;

    private ClientAdapter adapter;
    private ClientListPresenter presenter;
    private boolean loadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.frag_unactivate;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        // Load-more is tied to the RecyclerView so the adapter can tell when the end is reached;
        // it stays active until showClients calls loadMoreEnd.
        mRcyActivate.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ClientAdapter();
        mRcyActivate.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
        mRefresh.setOnRefreshListener(() -> refresh());
        adapter.setOnLoadMoreListener(() -> loadMore(), mRcyActivate);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ClientAdapter) {
            // The row is looked up by position in the adapter's data, and its id reaches
            // ClientInfoFrag under the key "id".
            ClientResp item = (ClientResp) this.adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putLong("id", item.id);
            openFragment("客户资料", ClientInfoFrag.class, bundle);
        }
    }

    // partnerStatus -2：未完善
    private void refresh() {
        loadingMore = false;
        presenter.loadPage(1, -2);
    }

    private void loadMore() {
        // Next page index from the rows already shown: with 20 rows, 20 / 10 + 1 = 3. Load-more
        // stays enabled only after pages of at least 10 rows, because showClients ends it on
        // shorter ones.
        int pageNum = adapter.getData().size() / 10 + 1;
        loadingMore = true;
        presenter.loadPage(pageNum, -2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so page 1 replaces whatever list is showing.
        loadingMore = false;
        presenter.loadPage(1, -2);
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field as well as returned, because refresh, loadMore and onRetry call it
        // directly; attachView lets it call showClients back.
        presenter = new ClientListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showClients(List<ClientResp> clients) {
        // Any reply, first page or later, ends the pull-to-refresh spinner.
        mRefresh.setRefreshing(false);
        // loadingMore is true when the latest request was a load-more, so this branch appends;
        // otherwise the reply is a page 1 that replaces the list.
        if (loadingMore) {
            if (clients != null)
                adapter.addData(clients);
            // A page of 10 or more keeps load-more open; a page of 4 is appended and then ends
            // paging, and a null reply adds nothing and also ends it.
            if (clients != null && clients.size() >= 10)
                adapter.loadMoreComplete();
            else
                adapter.loadMoreEnd();
        } else {
            // An empty page 1 clears the rows and shows the empty layout, with load-more ended so
            // page 2 is never requested.
            if (clients == null || clients.size() == 0) {
                adapter.loadMoreEnd();
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty, mRcyActivate);
            } else {
                adapter.setNewData(clients);
                // A first page of, say, 7 rows is the whole list, so paging stops at once.
                if (clients.size() < 10)
                    adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound only after the base class has inflated the layout; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mRcyActivate and mRefresh, so no callback may touch them after this.
        unbinder.unbind();
    }

    // 收到事件 35 时重新加载第一页
    @Override
    protected void onPostInit() {
        // The subscription is handed to addDisposable rather than kept here, and onRetry ignores
        // the event's payload.
        addDisposable(RxBus.ofCode(35).onNext(o -> {
            onRetry(o);
        }).subscribe());
    }

    private void onRetry(Object o) throws Exception {
        loadingMore = false;
        presenter.loadPage(1, -2);
    }
}
