/*
 * Shows phone contacts in an alphabet-indexed list and routes a tap on a contact by its status.
 * createPresenter builds the LinkmanPresenter. initData asks it for type 2 data, and it answers
 * through showLinkmanList, which flattens the grouped reply into PhoneLinkmanAdapter. Taps come
 * back from the adapter into onItemClick, which opens a profile, the add-friend page, an invite
 * dialog or the friend-application page.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.phone;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.HuanFriendListResp;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.huanBusiness.linkmanList.FriendsApplyFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.LinkmanContract;
import com.zalletia.hobay.function.huanBusiness.linkmanList.LinkmanListPresenter;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.AddFriendFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.huanBusiness.search.FriendsSearchAct;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 手机联系人
 */
public class PhoneLinkmanFrag extends BaseFragment implements LinkmanContract.LinkmanView, CommonActivity.OnMenuRightClickListener {

    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;

    private PhoneLinkmanAdapter adapter;
    private LinkmanListPresenter presenter;

    /**
     * Index of the last tapped row, written in onItemClick before the status switch.
     */
    int position;

    @Override
    public int getLayoutId() {
        return R.layout.frag_phone_linkman;
    }

    @Override
    public void initView() {
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(getActivity2()));
        adapter = new PhoneLinkmanAdapter(getActivity2());
        mIndexableLayout.setAdapter(adapter);
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        adapter.setOnItemContentClickListener((view, i, i1, bean) -> {
            onItemClick(view, i, i1, bean);
        });
    }

    private void onItemClick(View view, int position, int i, HuanFriendListResp.FriendListVosBean bean) {
        // A null bean ends the tap here, leaving position unchanged.
        if (bean == null)
            return;
        this.position = position;
        // The cases mirror the button labels set in PhoneLinkmanAdapter.onBindContentViewHolder;
        // any other status only records position.
        switch (bean.status) {
            case 1:
            case 2:
                FriendDataFrag.start(bean.userId, activity);
                break;
            case 3:
            case 4:
            case 7:
                // Tapping your own entry in an add state shows a toast and stops before
                // AddFriendFrag opens.
                if (bean.userId == UserPrefs.getInstance().getUserId()) {
                    ToastUtils.showToast("不能添加自己为好友!");
                    return;
                }
                // bean.position is the contact's post title, which AddFriendFrag shows in
                // parentheses; it is not the row index.
                AddFriendFrag.start(activity, bean.nickname, bean.position, bean.company, bean.headPortrait, bean.userId);
                break;
            case 5:
                //邀请好友
                new SelectDialog(activity)
                        .setTitleText((CharSequence) getString(R.string.sure_to_invite_someone, bean.nickname))
                        .setCancelText(R.string.cancel).setConfirmText(R.string.confirm)
                        .setOnConfirmListener(view1 -> {
                            // Only the contact's phone number reaches the presenter, through
                            // submitKeyword.
                            sendSmsInvite(bean, view1);
                        }).show();
                break;
            case 6:
                //好友申请
                Bundle bundle = new Bundle();
                // FriendsApplyFrag reads the other user's id under this key.
                bundle.putLong("otherUserId", bean.userId);
                openFragment("好友申请", FriendsApplyFrag.class, bundle);
                break;
        }
    }

    private void sendSmsInvite(HuanFriendListResp.FriendListVosBean bean, View view) {
        presenter.submitKeyword(bean.phone);
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void initData() {
        // Relies on the presenter field set in createPresenter; results arrive in showLinkmanList.
        presenter.loadByType(2);
    }

    @Override
    public int getMenuRightIcon() {
        return R.drawable.ic_linkman_search;
    }

    @Override
    public void onSearchClick(View view) {
        Intent intent = new Intent(getActivity2(), FriendsSearchAct.class);
        // The search screen reads its type from this extra; 2 matches the type loaded in initData.
        intent.putExtra("args_friend_search_type", 2);
        startActivity(intent);
    }

    @Override
    public String getMenuRightText() {
        return "";
    }

    @Override
    public void showLoadFailure() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public BasePresenter createPresenter() {
        // Kept as a LinkmanPresenter so loadByType and submitKeyword can be called without casting
        // the returned BasePresenter.
        presenter = new LinkmanListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showLinkmanList(List<HuanFriendListResp> list) {
        // Each response is one group, and their friendListVos are joined in order: groups of 2 and
        // 3 contacts give one list of 5. Each group's list must be non-null, since
        // ArrayList.addAll throws on null.
        List<HuanFriendListResp.FriendListVosBean> list1 = new ArrayList<>();
        for (HuanFriendListResp resp : list) {
            list1.addAll(resp.friendListVos);
        }
        adapter.setDatas(list1);
    }
}
