/*
 * Wraps a RecyclerView in a fragment whose settings are supplied through chained setters before
 * the view is set up. The setters only store the adapter, an optional item decoration, an empty
 * layout or view, and a load-more listener. setUpRecycler then applies them to the bound recycler
 * from frag_recycler, so it must run after both the setters and view binding. The fragment has no
 * presenter and loads no data of its own.
 */
package com.zalletia.hobay.function.me.productManage;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;

/**
 * 为了方便使用RecyclerView，给BaseFragment再加一层封装
 */

public class RecyclerFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private RecyclerView.Adapter adapter;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * 0 means no layout was given; any nonzero id takes priority over emptyView.
     */
    private int emptyLayoutId;
    private View emptyView;

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;


    public RecyclerFragment setAdapterAndDecoration(RecyclerView.Adapter adapter,
                                                    RecyclerView.ItemDecoration itemDecoration) {
        this.adapter = adapter;
        this.itemDecoration = itemDecoration;

        return this;
    }

    public RecyclerFragment setEmptyLayoutId(@LayoutRes int resId) {
        this.emptyLayoutId = resId;
        return this;
    }

    /**
     * This setter and the next return BaseFragment, so in a chain the RecyclerFragment setters
     * must come first.
     */
    public BaseFragment setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        return this;
    }

    public BaseFragment setLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }

    @Override
    public void setUpRecycler() {
        // The adapter is set even when it is null.
        mRecycler.setAdapter(adapter);
        if (itemDecoration != null) {
            mRecycler.addItemDecoration(itemDecoration);
        }
        // Load-more and empty views are only supported by BaseQuickAdapter; other adapters get
        // just the decoration.
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseAdapter = (BaseQuickAdapter) adapter;
            // The adapter is bound to the recycler before its load-more listener and empty view
            // are set.
            baseAdapter.bindToRecyclerView(mRecycler);

            if (loadMoreListener != null) {
                baseAdapter.setOnLoadMoreListener(loadMoreListener, mRecycler);
            }

            if (emptyLayoutId != 0) {
                baseAdapter.setEmptyView(emptyLayoutId);
            } else if (emptyView != null) {
                baseAdapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created.
        return null;
    }

    @Override
    public void initData() {

    }
}
