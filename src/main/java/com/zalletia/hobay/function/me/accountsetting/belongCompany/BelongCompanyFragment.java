/*
 * Shows the user's company membership: either the joined company's card, or a not-joined panel
 * with the application history. loadData asks the presenter for the relation and the history. The
 * presenter answers through showRelation, showNotJoined, showNoCompany or showHistory. The join
 * button's status check then leads to showReviewing, showVerifyFailed, openSearchCompany or
 * openInvite. Replies from the invite and search screens trigger reloads through the two request
 * codes.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.response.me.SimpleHistoryInfo;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.ReviewingFragment;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.SearchCompanyActivity;
import com.zalletia.hobay.function.me.companyInvite.inviteMe.InviteMeFragment;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

/**
 * 归属公司
 */

public class BelongCompanyFragment extends BaseFragment implements BelongCompanyContract.ApplyInfoAddView {
    /**
     * Request code for the invite screen. A RESULT_OK reply reloads only the relation.
     */
    public static final int REQUEST_INVITE = 101;
    /**
     * Request code for company search. A RESULT_OK reply reruns loadData, so both the relation and
     * the history reload.
     */
    private static final int REQUEST_SEARCH_COMPANY = 102;
    @BindView(R.id.iv_company_logo)
    ImageView mIvCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @BindView(R.id.tv_added_time)
    TextView mTvAddedTime;
    @BindView(R.id.ll_joined_container)
    LinearLayout mLlJoinedContainer;
    @BindView(R.id.ll_not_join_container)
    LinearLayout mLlNotJoinContainer;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.btn_join_to_company)
    Button mBtnJoinToCompany;

    private BelongCompanyPresenter presenter;

    private BelongHistoryAdapter adapter;
    /**
     * Inflated once, on the first empty history, and reused for every later empty result.
     */
    private View emptyView;

    /**
     * Set only by showRelation; removeEmployee reads its id and userId.
     */
    private EmployeeRelationsBean employeeRelation;

    @Override
    public BasePresenter createPresenter() {
        presenter = new BelongCompanyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_belong_company;
    }

    @Override
    public void initViews() {
        setupHistoryList();
    }

    private void setupHistoryList() {
        // Starts with no data; showHistory later fills it or sets the empty view.
        adapter = new BelongHistoryAdapter(null);

        mRvHistory.setLayoutManager(new LinearLayoutManager(activity));
        mRvHistory.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The same load runs again from onRetry4 and after a successful company search.
        presenter.loadRelations(1, true);
        presenter.loadHistory();
    }

    @OnClick({R.id.btn_join_to_company, R.id.btn_remove_ship})
    public void onViewClicked(View v) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        // Both buttons share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.btn_join_to_company:
                // The presenter picks the next screen from the join status it finds.
                presenter.loadApplyStatus();
                break;
            // Removal asks for confirmation first, and only the dialog's right button calls
            // removeEmployee.
            case R.id.btn_remove_ship:
                //解除关系
                new SelectDialog(activity)
                        .setTitleRes(R.string.once_you_remove_ship_you_can_not_use_sallay_offset)
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(this::removeEmployee)
                        .show();
            default:
                break;
        }
    }

    /**
     * Sends the id and user id of the relation stored by showRelation to the presenter.
     */
    private void removeEmployee(View dialogView) {
        presenter.removeRelation(employeeRelation.id, employeeRelation.userId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two checks are independent; each request code matches only its own screen.
        if (requestCode == REQUEST_INVITE && resultCode == Activity.RESULT_OK) {
            presenter.loadRelations(1, true);
        }
        if (requestCode == REQUEST_SEARCH_COMPANY && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void showRelation(EmployeeRelationsBean employeeRelation) {
        this.employeeRelation = employeeRelation;

        // Expects a relation that carries a company, since the company's fields are read directly
        // below.
        ReqCompanyInfo employeecompany = employeeRelation.employeecompany;

        ImageLoader.loadCompany(mIvCompanyLogo, employeecompany.logo);
        mTvCompanyName.setText(employeeRelation.employeecompany.name);
        // Province, city and area follow the label with no separators between them.
        mTvCompanyAddress.setText("地址 : " + SimpleAddressBean.generateAddress(employeecompany.province, employeecompany.city, employeecompany.area, ""));
        // entryTime is shown as year-month-day.
        mTvAddedTime.setText("加入时间 : " + DateUtils.formatTime(employeeRelation.entryTime, "yyyy-MM-dd"));

        // The joined and not-joined panels are always switched as a pair, so exactly one of them
        // shows.
        mLlJoinedContainer.setVisibility(View.VISIBLE);
        mLlNotJoinContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNotJoined() {
        mLlJoinedContainer.setVisibility(View.GONE);
        mLlNotJoinContainer.setVisibility(View.VISIBLE);

        // When the fragment was opened with notification set to true, reaching the not-joined
        // state clicks the join button in code, which starts the status check.
        Bundle arguments = super.getArguments();
        if (arguments != null && arguments.getBoolean("notification", false)) {
            mBtnJoinToCompany.performClick();
        }
    }

    @Override
    public void showHistory(List<SimpleHistoryInfo> historyInfos) {
        // A null or empty list shows the empty view instead of rows.
        if (historyInfos != null && historyInfos.size() > 0) {
            adapter.setNewData(historyInfos);
        } else {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_association_empty, mRvHistory, false);
                setupEmptyView();
            }
            adapter.setEmptyView(emptyView);
        }
    }

    private void setupEmptyView() {
        View ivEmpty = emptyView.findViewById(R.id.iv_empty);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivEmpty.getLayoutParams();
        // Halves the image's top margin with integer division: 80 px becomes 40, and 81 px also
        // becomes 40.
        layoutParams.topMargin = layoutParams.topMargin / 2;
        ivEmpty.setLayoutParams(layoutParams);

        View btnRecruit = emptyView.findViewById(R.id.btn_recruit);
        // Hides the recruit button that the shared empty layout contains.
        btnRecruit.setVisibility(View.GONE);

        TextView tvHintTitle = emptyView.findViewById(R.id.tv_hint_title);
        tvHintTitle.setText("没有相关历史记录!");
    }

    @Override
    public void showNoCompany() {
        mLlJoinedContainer.setVisibility(View.GONE);
        mLlNotJoinContainer.setVisibility(View.VISIBLE);

        // Unlike showNotJoined, this also reloads the history and ignores the notification
        // argument.
        presenter.loadHistory();
    }

    @Override
    public void showReviewing(String companyName) {
        Bundle bundle = new Bundle();
        bundle.putString("args_company_name", companyName);
        // The company name reaches the reviewing screen under args_company_name.
        openFragment(getString(R.string.is_verify_ing), ReviewingFragment.class, bundle);
    }

    @Override
    public void showVerifyFailed() {
        openFragment(getString(R.string.verify_result), ApplyFailFragment.class);
    }

    @Override
    public void openSearchCompany() {
        SearchCompanyActivity.startForResult(this, REQUEST_SEARCH_COMPANY);
    }

    @Override
    public void openInvite(EmployeeRelationsBean employeeRelations) {
        Bundle bundle = new Bundle();
        // The relation goes to the invite screen as a Parcelable; its reply returns with
        // REQUEST_INVITE.
        bundle.putParcelable("args_employeer_info", employeeRelations);

        openFragment(getString(R.string.company_invite), InviteMeFragment.class, bundle, REQUEST_INVITE);
    }

    @Override
    public void onRetry4() {
        // Retry repeats the whole first load of relation and history.
        loadData();
    }

    @Override
    public void showMessage(String message) {
    }
}
