/*
 * Lists incoming friend requests in a pull-to-refresh list. Pull-to-refresh and reload both ask
 * the presenter for the list, and showNewFriends delivers the result. A tap routes by request
 * status: status 1 opens the apply screen with the status and user id in its arguments, and
 * statuses 2 and 3 open the user's profile. The search action opens the user search screen.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.business.NewFriendReq;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.huanBusiness.search.UserSearchActivity;

import java.util.List;

/**
 * 新的朋友
 */

public class NewFriendsFrag extends BaseFragment implements CommonActivity.OnMenuRightClickListener, NewFriendContract.NewFriendView {

    @BindView(R.id.rcy_new_friends)
    RecyclerView mRcyNewFriends;
    @BindView(R.id.refresh)
    RefreshView mRefresh;
    private NewFriendAdapter adapter;
    private NewFriendPresenterImpl presenter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_linkman_new_friend;
    }

    @Override
    public void initView() {
        mRcyNewFriends.setLayoutManager(new LinearLayoutManager(getActivity2()));
        adapter = new NewFriendAdapter();
        mRcyNewFriends.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
        // Pulling down asks for the same data as reload; hideProgress stops the spinner when the
        // request ends, whether it succeeded or failed.
        mRefresh.setOnRefreshListener(this::reloadData);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof NewFriendAdapter) {
            // The row is read from the fragment's own adapter field, because the method parameter
            // has the same name as that field.
            NewFriendReq data = (NewFriendReq) this.adapter.getData().get(position);
            // Status 1 opens the apply screen; 2 and 3 open the profile; any other status does
            // nothing.
            switch (data.status) {
                case 1: {
                    Bundle bundle = new Bundle();
                    bundle.putInt("args_friend_status", data.status);

                    // Uses FriendsApplyFrag's key constant so that its initView finds the id.
                    bundle.putLong(FriendsApplyFrag.ARG_OTHER_USER_ID, data.userId);
                    openFragment("\u597d\u53cb\u7533\u8bf7", FriendsApplyFrag.class, bundle);
                    break;
                }
                case 2:
                case 3:
                    FriendDataFrag.start(Long.valueOf(data.userId), activity);
                    break;
            }
        }
    }

    private void reloadData() {
        presenter.loadNewFriends();
    }

    @Override
    public void reload() {
        presenter.loadNewFriends();
    }

    @Override
    public int getSearchIcon() {
        return 0;
    }

    @Override
    public String getSearchHint() {
        return "\u6dfb\u52a0";
    }

    @Override
    public void onSearchClick(View view) {
        UserSearchActivity.start(activity);
    }

    @Override
    public void showNewFriends(List<NewFriendReq> resps) {
        // The refresh spinner stops on every reply, including an empty one.
        mRefresh.setRefreshing(false);
        if (resps == null || resps.size() == 0) {
            // A null or empty reply clears the rows that were already there and shows the empty
            // layout. A non-empty reply replaces all rows.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.empty, mRcyNewFriends);
        } else {
            adapter.setNewData(resps);
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        mRefresh.setRefreshing(false);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new NewFriendPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }
}
