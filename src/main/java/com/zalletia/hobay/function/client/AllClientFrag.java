/*
 * Lists all clients in a paged, pull-to-refresh RecyclerView and opens ClientInfoFrag for a tapped
 * row. Every loadPage call to ClientListPresenter passes null as the second argument, and
 * responses land in showClients. There, an in-progress load-more decides between appending and
 * replacing. Page 1 is fetched on onStart, on pull-to-refresh and on each RxBus emission on
 * channel 35. Reaching the end of the list asks for the next page, computed from the rows already
 * present.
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

public class AllClientFrag extends BaseFragment implements ClientListContract.ClientListView {
    @BindView(R.id.rcy_all_client)
    RecyclerView mRcyAllClient;

    @BindView(R.id.refresh)
    RefreshView mRefresh;

    private ClientListPresenter p;
    private ClientAdapter adapter;
    private boolean loadingMore;

    @Override
    public void initViews() {
        adapter = new ClientAdapter();

        mRcyAllClient.setLayoutManager(new LinearLayoutManager(context));
        mRcyAllClient.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
        mRefresh.setOnRefreshListener(this::refreshList);
        // loadMore sets loadingMore, which showClients checks first.
        adapter.setOnLoadMoreListener(this::loadMore, mRcyAllClient);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter instanceof ClientAdapter) {
            // The clicked row comes from the fragment's adapter field, and only its id travels to
            // the detail screen.
            ClientResp clientResp = this.adapter.getData().get(i);

            Bundle bundle = new Bundle();
            bundle.putLong("id", clientResp.id);
            openFragment("客户资料", ClientInfoFrag.class,bundle);


        }
    }

    private void refreshList() {
        loadingMore = false;
        p.loadPage(1, null);
    }

    private void loadMore() {
        int size = adapter.getData().size();
        // Pages are assumed to hold 10 rows: with 30 rows loaded, 30 / 10 + 1 requests page 4;
        // with 34 rows, integer division still gives page 4.
        loadingMore = true;
        p.loadPage(size / 10 + 1, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Every start of the fragment triggers a fresh page-1 load.
        loadingMore = false;
        p.loadPage(1, null);
    }

    @Override
    public void showClients(List<ClientResp> list) {
        // Whichever request this answers, the pull-to-refresh indicator is turned off.
        mRefresh.setRefreshing(false);
        // A true loadingMore means the latest request was loadMore, so rows are appended rather
        // than replaced.
        if (loadingMore) {
            if (list != null) {
                adapter.addData(list);
            }
            if (list != null && list.size() >= 10) {//默认是10 判断是否加载结束
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // An empty or null first page wipes the list, shows the empty layout and stops further
            // paging.
            if (list == null || list.size() == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.empty,mRcyAllClient);
                adapter.loadMoreEnd();
                return;
            }
            adapter.setNewData(list);
            // A first page shorter than 10 rows is treated as the only page.
            if (list.size() < 10) adapter.loadMoreEnd();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        p = new ClientListPresenter();
        p.attachView(this);
        return p;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_allclient;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view is bound after the base class inflates it, and the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A second unbind without a new bind throws.
        unbinder.unbind();
    }

    @Override
    protected void onPostInit() {
        // Each emission on RxBus channel 35 reloads page 1 regardless of what it carries, and
        // addDisposable holds the subscription.
        addDisposable(
            RxBus.observe(35).onNext(this::onDataLoaded).subscribe()
        );
    }

    private void onDataLoaded(Object data) throws Exception {
        loadingMore = false;
        p.loadPage(1, null);
    }
}
