/*
 * Hosts the recruit publishing form: a vertical list of editable membership rows, plus a trailing
 * add row, backed by RecruitMemberAdapter. onRefresh asks RecruitPresenter for the template rows,
 * which return through showMembers. The submit button validates each row, then passes the
 * adapter's list and the ids of removed rows to the presenter. After showMembers or
 * validateMembers runs, the members field and the adapter share one list object. A successful
 * publish opens the confirmation page and finishes this activity.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.buassociataion.SimpleRecruitInfo;
import com.zalletia.hobay.function.home.search.goodlist.GridSpacingItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 招募会员 添加
 */
public class RecruiMemberFragment extends BaseFragment implements RecruitContract.RecruitView {
    public static final int REQUEST_CODE_ADD_MEMBER = 103;

    @BindView(R.id.rv_recuit)
    RecyclerView mRvRercuit;

    private RecruitMemberAdapter adapter;
    private List<SimpleRecruitInfo> members;

    private RecruitPresenter presenter;

    private void setupRecyclerView() {
        // The adapter gets members as it stands now, which may still be null; until showMembers
        // supplies a list, it shows only the add row.
        adapter = new RecruitMemberAdapter(members, this::onMemberItemClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRvRercuit.setLayoutManager(layoutManager);

        // Converts 8dp to pixels and rounds to the nearest whole pixel: at a density of 2.0 this
        // is 16 + 0.5, which truncates to 16.
        int space = (int) (DisplayUtils.dpToPx(8.0f) + 0.5);
        RecyclerView.ItemDecoration sgdiDecoration = new GridSpacingItemDecoration(1, 0, 0, space, space, 0);
        mRvRercuit.addItemDecoration(sgdiDecoration);
        mRvRercuit.setAdapter(adapter);
    }

    private void onMemberItemClick(SimpleRecruitInfo item, View v, int position) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        int id = v.getId();
        // The row's remove button removes that row, at the layout position the holder reported
        // when it was clicked.
        if (id == R.id.btn_add_or_delete) {
            adapter.removeMember(item, position);
        }else if(id == R.id.btn_add) {
            adapter.addMember(position);
            // The scroll is posted so it runs after the list has taken in the appended row; by
            // then getItemCount() - 1 is the add row at the bottom.
            mRvRercuit.post(RecruiMemberFragment.this::scrollToLastItem);
        }
    }

    private void scrollToLastItem() {
        mRvRercuit.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recrui_member;
    }

    @Override
    public BasePresenter createPresenter() {
        // The typed reference is kept because onRefresh and submit call presenter methods that
        // BasePresenter does not declare.
        presenter = new RecruitPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        setupRecyclerView();
    }

    @Override
    public void onRefresh() {
        presenter.loadRecruitTemplate();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        if (validateMembers()) {
            presenter.publishRecruit(members, adapter.getJoinedIds());
        }
    }

    private boolean validateMembers() {
        // Reads back the adapter's list, which the row text watchers have been updating as the
        // user typed.
        members = adapter.getMembers();
        if (members == null) {
            return false;
        }

        for (int i = 0; i < members.size(); i++) {
            SimpleRecruitInfo item = members.get(i);
            if (TextUtils.isEmpty(item.name)) {
                ToastUtils.showToast("请输入会员名称");
                mRvRercuit.scrollToPosition(i);
                return false;
            }else if(item.price == -1 || item.price <= 0) {
                if(item.price == -1) {
                    ToastUtils.showToast("请输入入会费");
                }else {
                    ToastUtils.showToast("入会费必须大于0");
                }
                mRvRercuit.scrollToPosition(i);
                return false;
            }else if(item.limits == -1) {
                ToastUtils.showToast("请输入招募名额");
                mRvRercuit.scrollToPosition(i);
                return false;
            }
        }
        return true;
    }

    @Override
    public void showLoadError(String msg) {

    }

    @Override
    public void showPublishError(String msg) {

    }

    @Override
    public void onPublishSucceeded() {
        openFragment(getString(R.string.success), AddRecruitSuccessFragment.class);
        // The hosting activity is finished right after the success page is opened.
        activity.finish();
    }

    @Override
    public void showMembers(List<SimpleRecruitInfo> memebers) {
        members = memebers;
        // A null or empty result, including the null the presenter sends for one failure code,
        // becomes a single blank row, so the form always has a row to fill in.
        if(members != null && members.size() > 0) {
            adapter.setMembers(memebers);
        }else {
            members = new ArrayList<>();
            members.add(new SimpleRecruitInfo());
            adapter.setMembers(members);
        }
    }
}
