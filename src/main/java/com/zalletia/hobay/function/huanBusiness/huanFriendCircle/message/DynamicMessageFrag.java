/*
 * Shows a paged list of dynamic messages with pull-to-refresh and load-more, ten items per page.
 * The fragment asks DynamicMessagePresenter for pages and receives them in showMessages or
 * showLoadError. There it decides whether to replace or append rows and whether to stop paging.
 * Tapping a row opens the detail fragment for that message's dynamic. The isLoadMore field is
 * passed with first loads and refreshes and is set back to true after every response.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.rxbus.RxBus;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details.FriendCircleDetailsFrag;

import java.util.List;

public class DynamicMessageFrag extends BaseFragment implements DynamicMessageContract.DynamicMessageView {
	@BindView(R.id.rcy_message)
	RecyclerView mRcyMessage;
	@BindView(R.id.refresh)
	RefreshView mRefresh;

	private DynamicMessagePresenter presenter;
	private DynamicMessageAdapter adapter;
	/**
	 * Read by initEvents and refreshData as the second argument of loadMessages; loadMore always
	 * passes false itself.
	 */
	private boolean isLoadMore = true;

	@Override
	public int getLayoutId() {
		return R.layout.frag_dynamic_message;
	}

	@Override
	public void initData() {
		adapter = new DynamicMessageAdapter();
		adapter.setOnLoadMoreListener(this::loadMore, mRcyMessage);
		adapter.setOnItemClickListener(this::onItemClick);
		mRcyMessage.setLayoutManager(new LinearLayoutManager(activity));
		mRcyMessage.setAdapter(adapter);
		mRefresh.setOnRefreshListener(this::refreshData);
	}

	private void loadMore() {
		int data_size = adapter.getData().size();
		// The next page is derived from how many rows the adapter holds. Example: 20 rows give 20
		// / 10 = 2, so page 3 is requested.
		int page = data_size / 10;
		presenter.loadMessages(page + 1, false);
	}


	private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
		if (quickAdapter instanceof DynamicMessageAdapter) {
			// The clicked item is read by position from this fragment's adapter and cast to
			// DynamicMessageResp.
			DynamicMessageResp resp = (DynamicMessageResp) adapter.getData().get(position);
			Bundle args = new Bundle();
			args.putLong("args_friend_circle_id", resp.dynamicId);
			openFragment("详情", FriendCircleDetailsFrag.class, args);
		}
	}

	private void refreshData() {
		isLoadMore = false;
		presenter.loadMessages(1, isLoadMore);
	}

	@Override
	public void initEvents() {
		presenter.loadMessages(1, isLoadMore);
	}

	@Override
	public BasePresenter createPresenter() {
		presenter = new DynamicMessagePresenter();
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public void showMessages(List<DynamicMessageResp> messages) {
		// Every successful response, empty or not, posts 36 with 0 on the RxBus before the list is
		// touched.
		RxBus.getInstance().post(36, 0);
		mRefresh.setRefreshing(false);
		isLoadMore = true;
		// isLoading() true means this response answers a load-more; otherwise it is a first load
		// or a refresh, which replaces the list.
		if (adapter.isLoading()) {
			if (messages == null || messages.size() == 0) {
				adapter.setEmptyView(R.layout.empty, mRcyMessage);
				adapter.loadMoreComplete();
				// An empty extra page ends paging, so the load-more footer stops requesting.
				adapter.loadMoreEnd();
				return;
			} else {
				adapter.addData(messages);
				adapter.loadMoreComplete();
			}
		} else {
			if (messages == null || messages.size() == 0) {
				adapter.setEmptyView(R.layout.empty, mRcyMessage);
				// On an empty first load or refresh the empty view is set and the old rows are
				// cleared.
				adapter.setNewData(null);
				return;
			}
			adapter.setNewData(messages);
		}
		//如果小于10个，则已经没有更多数据了
		if (messages.size() < 10) {
			// Example: a page of 7 items ends load-more here, while a full page of 10 leaves it
			// open for the next page.
			adapter.loadMoreEnd();
		}
	}

	@Override
	public void showLoadError() {
		// A failure also clears the refresh indicator and marks load-more as failed, which lets
		// the adapter's footer offer a retry.
		isLoadMore = true;
		mRefresh.setRefreshing(false);
		adapter.loadMoreComplete();
		adapter.loadMoreFail();
	}
}
