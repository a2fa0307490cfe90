/*
 * Screen that lists pending join requests and lets the user approve or reject the checked ones in
 * a single batch. The presenter is created and attached first, then initViews sets up the list
 * with an empty adapter, and loadData asks the presenter for staff. Results come back through
 * showStaffList, and after a verification succeeds through onStaffRemoved, which drops the checked
 * rows locally rather than reloading. Either callback shows a hint when no rows remain.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StaffVerifyFragment extends BaseFragment implements StaffVerifyContract.View2 {

    @BindView(R.id.rv_staff)
    RecyclerView mRvStaff;
    @BindView(R.id.vs)
    ViewStub mVs;

    private StaffVerifyPresenter presenter;
    private StaffVerifyAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        this.presenter = new StaffVerifyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        mRvStaff.setLayoutManager(new LinearLayoutManager(activity));
        mRvStaff.addItemDecoration(new DIYItemDecoration(0));
        adapter = new StaffVerifyAdapter();
        mRvStaff.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        presenter.loadStaff();
    }

    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        // A press that comes too soon after an earlier one is dropped, so a double tap sends at
        // most one verify request.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.btn_agree:
                submitVerify(true);
                break;
            case R.id.btn_refuse:
                submitVerify(false);
                break;
        }
    }

    private void submitVerify(boolean success) {
        // With no rows nothing can be selected, so the press is ignored without the toast.
        if (adapter.getItemCount() == 0) return;

        Set<StaffManageResp> selected = adapter.getSelected();
        if (selected.size() == 0) {
            ToastUtils.showToast("请选择职工");
            return;
        }

        // Both lists are filled in the same loop, so index i of ids and of userIds come from the
        // same record; two checked records give two ids and two user ids.
        List<Long> ids = new ArrayList<>();
        List<Long> userIds = new ArrayList<>();
        for (StaffManageResp resp : selected) {
            ids.add(resp.id);
            userIds.add(resp.userId);
        }

        // 1 = agree, -3 = refuse
        presenter.verifyStaff(ids, userIds, success ? 1 : -3);
    }

    @Override
    public void showStaffList(List<StaffManageResp> data) {
        adapter.setItems(data);
        showEmptyView();
    }

    /**
     * ViewStub.inflate swaps the stub for its layout and returns that layout's root, where the
     * hint view is looked up.
     */
    private void showEmptyView() {
        if (adapter.getItemCount() == 0) {
            View root = mVs.inflate();
            TextView tvHint = root.findViewById(R.id.tv_hint);
            tvHint.setText("您还没有收到入职请求!");
        }
    }

    @Override
    public void onStaffRemoved() {
        adapter.removeSelected();
        showEmptyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_staff_verify;
    }
}
