/*
 * Lists a company's staff so the user can tick employees and move on to either a salary form or a
 * welfare form, depending on the enter type in the intent. initEvents asks StaffListPresenter for
 * the list. The presenter answers through showStaffList, showSearchResult or showEmpty, which
 * replace staffList and totalCount and reset the selection. Item clicks, the select-all toggle and
 * the letter bar all work on that shared staffList, while selectedCount tracks ticks to enable or
 * disable the submit label. Submit bundles the checked StaffWageInfo items and the commission
 * amount for the next fragment.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.staffList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.staff.RspStaffListInfo;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct;
import com.zalletia.hobay.function.application.salaryoffset.company.writeSalaryInfo.WriteSalaryOffsetInfoFragment;
import com.zalletia.hobay.function.application.salaryoffset.company.writeSendWelfarInfo.WriteSendWelfareInfoFragment;
import com.zalletia.hobay.function.application.staffManage.StaffManageActivity;
import com.zalletia.hobay.general.LetterBar;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StaffListActivity extends BaseActivity implements StaffListContract.StaffListView {
    /**
     * Key for the int mode; callers pass TYPE_SET_SALARY or TYPE_SEND_WELFARE, and -1 is read when
     * the key is absent.
     */
    public static final String EXTRA_ENTER_TYPE = "args_enter_type";
    /**设置薪资*/
    public static final int TYPE_SET_SALARY = 1;
    /**发放福利*/
    public static final int TYPE_SEND_WELFARE = 2;
    /**分享工资的员工*/
    public static final String EXTRA_SHARE_WAGE_USERS = "share_wage_users";

    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.et_search)
    TextView mEtSearch;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.lv_staff_list)
    ListView mLvStaffList;
    @BindView(R.id.letter_bar)
    LetterBar mLetterBar;
    @BindView(R.id.tv_select_letter)
    TextView mTvSelectLetter;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.rl_staff_success)
    RelativeLayout mRlStaffSuccess;
    @BindView(R.id.include_empty)
    View mEmptyView;
    @BindView(R.id.rv)
    RefreshView mRv;

    private StaffListPresenter staffListPresenter;
    private int enterType;
    private StaffListAdapter adapter;
    /**
     * Raw list from the presenter. It may hold entries other than StaffWageInfo, which item clicks
     * and getCheckedStaff skip. It stays null until the first non-empty result arrives.
     */
    private List staffList;
    /**
     * Count from the presenter, compared with selectedCount to decide when every item is ticked.
     */
    private int totalCount;

    /**
     * Passed through unchanged into the submit bundle.
     */
    private double commissionAmount;
    private View emptyTipView;

    @Override
    public BasePresenter createPresenter() {
        staffListPresenter = new StaffListPresenter();
        // Attached here so the presenter can call back into this view.
        staffListPresenter.attachView(this);
        return staffListPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_staff_list;
    }

    @Override
    public void initData() {
        enterType = getIntent().getIntExtra(EXTRA_ENTER_TYPE, -1);
        // Falls back to Double.MIN_VALUE, the smallest positive double, when the caller sent no
        // amount.
        commissionAmount = getIntent().getDoubleExtra(SalaryOffsetCompanyAct.Companion.getArgsCommissionAmount(), Double.MIN_VALUE);
        setupBottomBar();
        initLetterBar();
        initListView();

        // The predicate given to the refresh view always returns false.
        mRv.setShouldHandle(StaffListActivity::canPullToRefresh);
        TextView emptyTip = mEmptyView.findViewById(R.id.tv_empty_des);
        emptyTip.setText(R.string.you_dont_hava_any_employee_go_invite);
        Button btnGoInvite = mEmptyView.findViewById(R.id.btn_requst_supply);
        btnGoInvite.setVisibility(View.VISIBLE);
        btnGoInvite.setText(R.string.go_to_invite);
        // The empty state offers a button to staff management in place of the list.
        btnGoInvite.setOnClickListener(this::goToStaffManage);
    }

    private static Boolean canPullToRefresh() {
        return false;
    }

    private void goToStaffManage(View view) {
        startActivity(new Intent(this, StaffManageActivity.class));
    }

    private void setupBottomBar() {
        // Splits the screen width between select-all and submit. With 1081 px the left gets 540
        // and the right 541, so an odd pixel goes to submit.
        int leftW = DisplayUtils.getDisplayMetrics2().widthPixels / 2;
        int rightW = DisplayUtils.getDisplayMetrics2().widthPixels - leftW;

        mTvSelectAll.getLayoutParams().width = leftW;
        mTvSubmit.getLayoutParams().width = rightW;

        // Every mode other than TYPE_SET_SALARY gets the send-now label.
        if (enterType == TYPE_SET_SALARY) {
            mTvSubmit.setText("设置总额");
        } else {
            mTvSubmit.setText(R.string.salary_offset_send_now);
        }
    }

    private void initLetterBar() {
        // The letter bar shows the touched letter in mTvSelectLetter.
        mLetterBar.setSelectedLetter(mTvSelectLetter);
        mLetterBar.setOnLetterSelectedListener(this::scrollToLetter);
    }

    private void scrollToLetter(int index, String letter) {
        if (staffList == null || staffList.size() <= 0) {
            return;
        }
        
        // Uses indexOf on the letter string itself, so the list scrolls only when staffList holds
        // an element equal to that string. Otherwise the position is -1 and nothing moves.
        int position = staffList.indexOf(letter);
        if (position >= 0 && position < staffList.size()) {
            mLvStaffList.setSelection(position);
        }
    }
    private void initListView() {
        adapter = new StaffListAdapter(null, enterType);
        mLvStaffList.setAdapter(adapter);
        mLvStaffList.setOnItemClickListener(this::onStaffItemClick);
    }

    private void onStaffItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Clicks on rows that are not StaffWageInfo are ignored.
        if (!(staffList.get(position) instanceof RspStaffListInfo.StaffWageInfo)) {
            return;
        }

        RspStaffListInfo.StaffWageInfo staffWageInfo = (RspStaffListInfo.StaffWageInfo) staffList.get(position);
        // Flips the flag on the item itself, so getCheckedStaff later sees the change in the same
        // list.
        staffWageInfo.isChecked = !staffWageInfo.isChecked;
        adapter.notifyDataSetChanged();

        if (staffWageInfo.isChecked) { //选中
            selectedCount++;
            // Submit is refreshed only when the count crosses between 0 and 1, the only moments
            // its enabled state can change.
            if (selectedCount == 1) {
                updateSubmitButton();
            }

            // For example, with totalCount 3, ticking the third item sets selectAll and switches
            // the label to not_select_all.
            if (selectedCount == totalCount) {
                adapter.selectAll = true;
                mTvSelectAll.setText(R.string.not_select_all);
            }
        } else { //未选中
            selectedCount--;
            // Unticking any item while all were selected drops both the select-all state and its
            // label.
            if (adapter.selectAll) {
                mTvSelectAll.setText(R.string.select_all);
                adapter.selectAll = false;
            }
            if (selectedCount == 0) {
                updateSubmitButton();
            }
        }

    }
    /**
     * Reset to 0 whenever a new list or search result arrives.
     */
    private int selectedCount = 0;

    private void updateSubmitButton() {
        if (selectedCount > 0) {
            mTvSubmit.setEnabled(true);
        } else {
            mTvSubmit.setEnabled(false);
        }
    }

    @Override
    public void initEvents() {
        // Also called from onNewIntent, so the list reloads using the enterType read in initData.
        staffListPresenter.loadStaffList(enterType);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initEvents();
    }

    @OnClick({R.id.tv_back, R.id.tv_select_all, R.id.tv_submit, R.id.tv_search})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                searchStaff();
                break;
            case R.id.tv_select_all:
                // The adapter flips its own selectAll. selectedCount is then set to totalCount or
                // 0 to match, not counted item by item.
                adapter.toggleSelectAll();
                if (adapter.selectAll) {
                    selectedCount = totalCount;
                    mTvSelectAll.setText(R.string.not_select_all);
                } else {
                    selectedCount = 0;
                    mTvSelectAll.setText(R.string.select_all);
                }

                updateSubmitButton();
                break;
            case R.id.tv_submit:
                Bundle args = new Bundle();
                // Only StaffWageInfo entries with isChecked set are sent.
                args.putParcelableArrayList(EXTRA_SHARE_WAGE_USERS, getCheckedStaff());
                args.putDouble(SalaryOffsetCompanyAct.Companion.getArgsCommissionAmount(), commissionAmount);
                // The mode picks the fragment and its title; the bundle is the same for both.
                if (enterType == TYPE_SET_SALARY) {
                    openFragment(getString(R.string.pay_wages), WriteSalaryOffsetInfoFragment.class, args);
                } else {
                    openFragment(getString(R.string.salary_send_welfare), WriteSendWelfareInfoFragment.class, args);
                }
                break;
        }
    }

    private ArrayList<? extends Parcelable> getCheckedStaff() {
        ArrayList<RspStaffListInfo.StaffWageInfo> arrayList = new ArrayList<>();
        for (Object info : staffList) {
            if (info instanceof RspStaffListInfo.StaffWageInfo) {
                RspStaffListInfo.StaffWageInfo staffInfo = (RspStaffListInfo.StaffWageInfo) info;
                if (staffInfo.isChecked) {
                    arrayList.add(staffInfo);
                }
            }
        }

        return arrayList;
    }

    private void searchStaff() {
        // The key is trimmed. Blank input reloads the full list instead of searching.
        String key = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            if (emptyTipView != null) {
                emptyTipView.setVisibility(View.GONE);
            }
            staffListPresenter.loadStaffList(enterType);
        } else {
            staffListPresenter.searchStaff(enterType, key);
        }
    }

    @Override
    public void showMessage(String message) {
        
    }

    @Override
    public void showStaffList(List staffList, int totalCount) {
        mRlStaffSuccess.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        KeyboardUtils.hideKeyboard(this);
        // On a null or empty list the container is still shown, but the previous data, counts and
        // selection are kept.
        if (staffList == null || staffList.size() <= 0) {
            return;
        }

        // A fresh list clears the selection count, disables submit and resets the select-all
        // label.
        selectedCount = 0;
        updateSubmitButton();
        mTvSelectAll.setText(R.string.select_all);

        this.totalCount = totalCount;
        this.staffList = staffList;
        adapter.setData(this.staffList);
    }

    @Override
    public void showEmpty() {
        KeyboardUtils.hideKeyboard(this);
        mRlStaffSuccess.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(List staffList, int totalCount) {
        // A search with no hits only shows a toast; the previous list and selection stay.
        if (staffList == null || staffList.size() == 0) {
            ToastUtils.showToast("没有搜索到该员工");
            return;
        }

        mRlStaffSuccess.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        KeyboardUtils.hideKeyboard(this);

        selectedCount = 0;
        updateSubmitButton();
        mTvSelectAll.setText(R.string.select_all);

        this.totalCount = totalCount;
        this.staffList = staffList;
        adapter.setData(this.staffList);
    }

    @Override
    public void onRetry() {

    }
}
