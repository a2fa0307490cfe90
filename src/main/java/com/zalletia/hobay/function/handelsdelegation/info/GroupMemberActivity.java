/*
 * The members of a barter group (opened with the group id under "args_barter_id"), a page of
 * PAGE_SIZE at a time (barterGroup/queryBarterGroupUser), the head marked. An empty first page
 * shows an empty text. Tapping a member opens a chat with that member.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.RspGroupMember;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.BarterArgs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

/**
 * Loads page 1 in initData. Later pages come from the list's load-more, and each page's result
 * returns through showMembers or showLoadError.
 */
public class GroupMemberActivity extends BaseActivity {

    /**
     * The same size is used for the request and for working out the next page, so both must agree.
     */
    public static final int PAGE_SIZE = 20;

    private long barterId;
    private final MemberAdapter adapter = new MemberAdapter();
    /**
     * Created with the screen and attached to it in createPresenter.
     */
    private final MemberPresenter presenter = new MemberPresenter();
    private TextView tvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.credit_act_group_member;
    }

    @Override
    public com.zalletia.hobay.base.presenter.BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // A missing id gives 0, which is still sent to the server.
        barterId = getIntent().getLongExtra(BarterArgs.ARG_BARTER_ID, 0);
        ((TextView) findViewById(R.id.tv_title)).setText("团成员");
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // The next page is derived from the rows shown. With 40 rows, 40 / 20 + 1 gives page 3.
        adapter.setOnLoadMoreListener(() -> presenter.load(barterId, adapter.getData().size() / PAGE_SIZE + 1), rvList);
        adapter.setOnItemClickListener((a, view, position) -> {
            RspGroupMember member = adapter.getItem(position);
            // A null member or a rapid repeat tap opens nothing; otherwise the member's userId, as
            // text, opens the chat.
            if (member != null && !RapidClickGuard.getInstance().isRapidClick()) {
                ChatAct.start(this, String.valueOf(member.userId));
            }
        });
    }

    @Override
    public void initData() {
        presenter.load(barterId, 1);
    }

    /**
     * Page 1 replaces the list, and the empty text shows only when there are no members. Later
     * non-null pages are appended. A page shorter than 20, or a null page, ends loading more; on
     * page 1 this also hides the end footer.
     */
    void showMembers(int page, List<RspGroupMember> members) {
        if (page == 1) {
            adapter.setNewData(members);
            tvEmpty.setVisibility(members == null || members.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (members != null) {
            adapter.addData(members);
            adapter.loadMoreComplete();
        }
        if (members == null || members.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(page == 1);
        }
    }

    /**
     * A failed later page marks load-more as failed. A failed first page changes nothing on
     * screen.
     */
    void showLoadError(int page) {
        if (page > 1) {
            adapter.loadMoreFail();
        }
    }

    /** Loads a page of members and hands it to the screen. */
    static class MemberPresenter extends com.zalletia.hobay.base.presenter.BasePresenter<GroupMemberActivity> {

        /**
         * page == 1 goes to request as its last flag, as DisplayAreaPresenter does for its first
         * pages.
         */
        void load(long barterId, int page) {
            request(getOrderModel().queryBarterGroupUser(barterId, page, PAGE_SIZE),
                    (RspSearchInfo<RspGroupMember> info) -> {
                        if (view != null) view.showMembers(page, info == null ? null : info.result);
                    },
                    msg -> {
                        if (view != null) view.showLoadError(page);
                    }, page == 1);
        }
    }

    /** One member: avatar, name, company and the head's mark. */
    static class MemberAdapter extends RVAdapter<RspGroupMember, VH> {

        MemberAdapter() {
            super(R.layout.credit_item_group_member);
        }

        @Override
        protected void convert(VH helper, RspGroupMember item) {
            ImageLoader.loadAvatar(helper.getView(R.id.iv_avatar), item.headPortrait);
            helper.setText(R.id.tv_name, item.nickname);
            helper.setText(R.id.tv_company, item.companyName == null ? "" : item.companyName);
            // With setGone, the head's mark is visible only when isHead is exactly 1.
            helper.setGone(R.id.tv_head, item.isHead == 1);
        }
    }
}
