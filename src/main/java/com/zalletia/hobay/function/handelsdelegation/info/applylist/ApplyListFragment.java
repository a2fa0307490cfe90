/*
 * Shows the people who applied to join one barter as a paged list, 10 rows per page. The host
 * opens it with a barter id, and the id goes to the presenter; the presenter's loads come back
 * through showList for page 1 or appendList for later pages. The adapter's load-more callback asks
 * for the next page based on how many rows are already held. Tapping a row opens the application
 * detail, whose result can trigger a reload. Leaving the screen reports the number of loaded rows
 * back to the host activity.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applylist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.barter.RspBarterApplyListInfo;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.info.applyDetail.BarterApplyDetailActivity;

import java.util.List;

/**
 * 易货申请人列表
 */
public class ApplyListFragment extends BaseFragment implements CommonActivity.BackPressListener, ApplyListContract.View2 {
    /**
     * Used both as the request code when this screen is opened and as the request code for the
     * detail screen, whose result is checked in onActivityResult.
     */
    public static final int REQUEST_APPLY_LIST = 101;
    public static final int RESULT_APPLY_COUNT = 103;
    public static final String EXTRA_APPLY_COUNT = "args_apply_list_count";
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private ApplyListAdapter adapter;

    private ApplyListPresenter presenter;

    /**
     * Opens this fragment under the join-request title, passing the barter id in the arguments so
     * createPresenter can read it back under the same key.
     */
    public static void start(BaseActivity activity, long barterId) {
        Bundle bundle = new Bundle();
        bundle.putLong("args_barter_id", barterId);
        activity.openFragment(activity.getString(R.string.apply_join_barter), ApplyListFragment.class, bundle, REQUEST_APPLY_LIST);
    }

    @Override
    public BasePresenter createPresenter() {
        // A missing key yields 0 from Bundle.getLong, so the fragment must be opened through
        // start.
        long barterId = getArguments().getLong("args_barter_id");
        presenter = new ApplyListPresenter(barterId);
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

    @Override
    public void initViews() {
        setupAdapter();
    }

    private void setupAdapter() {
        // Starts with no rows; rows only arrive through showList and appendList.
        adapter = new ApplyListAdapter(null);
        adapter.setOnLoadMoreListener(() -> loadNextPage(), mRecycler);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mRecycler.setAdapter(adapter);
    }

    private void loadNextPage() {
        // Page numbers are 1-based and derived from the rows held: 10 rows gives page 2, 20 gives
        // page 3. A short page ends loading through loadMoreEnd, so normally only multiples of 10
        // reach here; 15 rows would ask for page 2 again.
        presenter.loadPage(adapter.getData().size() / 10 + 1, true);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RspBarterApplyListInfo info = (RspBarterApplyListInfo) ((ApplyListAdapter) adapter).getItem(position);
        // A child click on the avatar, name or time opens a chat with that applicant, keyed by
        // userId as a string.
        ChatAct.start(activity, String.valueOf(info.userId));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RspBarterApplyListInfo info = (RspBarterApplyListInfo) this.adapter.getItem(position);
        // Passing this fragment as the caller routes the detail screen's result to
        // onActivityResult below.
        BarterApplyDetailActivity.start(ApplyListFragment.this, presenter.getBarterId(), info.id,position);
    }

    @Override
    public void lazyLoad() {
        // Reloads from page 1 in replace mode, so showList discards the current rows.
        presenter.loadPage(1, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 (REQUEST_APPLY_LIST + 1) from the detail screen reloads the list;
        // other results leave it unchanged.
        if (requestCode == REQUEST_APPLY_LIST && resultCode == ApplyListFragment.REQUEST_APPLY_LIST + 1) {
            lazyLoad();
        }
    }

    @Override
    public void showList(List<RspBarterApplyListInfo> list) {
        // A null or empty first page clears the rows and shows the empty layout. A first page with
        // fewer than 10 rows means there is no second page.
        if (list == null || list.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.empty);
        } else {
            adapter.setNewData(list);
            if (list.size() < 10) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void appendList(List<RspBarterApplyListInfo> list) {
        // An empty appended page completes loading and then marks the end, so no further pages are
        // requested.
        if (list == null || list.size() == 0) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
            if (list.size() < 10) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showError(String err, boolean append) {
        // Only a failed append is shown, as the adapter's load-more failure state. A failed
        // first-page load leaves the list as it was.
        if (append) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public boolean handleBack() {
        // Reports the number of rows currently loaded, not a server total, under EXTRA_APPLY_COUNT
        // with result code 103.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_APPLY_COUNT, adapter.getData().size());
        activity.setResult(RESULT_APPLY_COUNT, intent);
        return false;
    }
}
