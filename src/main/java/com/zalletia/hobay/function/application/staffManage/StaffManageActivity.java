/*
 * Shows the company staff list with letter headers, a search box, a letter index bar, and entry
 * points to the staff review and invitation screens. The presenter created in createPresenter
 * loads data and reports back through showStaffList, showSearchResult, showInviteSuccess and
 * showLoading. staffList keeps the last full list, so clearing the search box and jumping to a
 * letter both work against it, while the adapter may hold search results for a while.
 * Pull-to-refresh reloads the full list when the search box is empty and repeats the search
 * otherwise.
 */
package com.zalletia.hobay.function.application.staffManage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.me.staffManage.StaffManageResp;
import com.zalletia.hobay.function.application.staffManage.inviteToWho.InviteFragment;
import com.zalletia.hobay.function.application.staffManage.staffInfo.StaffInfoFragment;
import com.zalletia.hobay.function.application.staffManage.verify.StaffVerifyFragment;
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher;
import com.zalletia.hobay.general.LetterBar;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.PhoneUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

/**
 * 员工管理
 */
public class StaffManageActivity extends BaseActivity implements StaffManageContract.StaffManageView {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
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
    @BindView(R.id.vs_staff_manage_empty)
    View mVsStaffEmpty;
    @BindView(R.id.rl_staff_success)
    RelativeLayout mRlStaffSuccess;
    @BindView(R.id.rv)
    RefreshView mRv;
    private StaffManagePresenter presenter;
    private StaffManageAdapter adapter;
    private AlertDialog inviteDialog;
    private List staffList;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is kept in a field because initEvents, search and sendInvite call it
        // directly.
        presenter = new StaffManagePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_staff_list;
    }

    @Override
    public void initData() {
        initButtons();
        initLetterBar();
        initList();
        mRv.setOnRefreshListener(() -> refreshData());
    }

    @Override
    public void onRetry() {

    }

    private void refreshData() {
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            initEvents();
        } else {
            search();
        }
    }

    private void initButtons() {
        // Splits the screen width between the two bottom buttons. The right button gets the
        // remainder, so an odd width still fills the screen: 1081 px gives 540 and 541.
        int width = DisplayUtils.getDisplayMetrics2().widthPixels / 2;
        int widthRight = DisplayUtils.getDisplayMetrics2().widthPixels - width;
        mTvSelectAll.getLayoutParams().width = width;
        mTvSubmit.getLayoutParams().width = widthRight;
        // tv_select_all is labelled as, and used as, the staff review entry (see onViewClicked).
        mTvSelectAll.setText(R.string.staff_review);
        mTvSubmit.setText(R.string.invite_add);
        mTvSubmit.setBackgroundResource(R.drawable.selector_press_red_no_radio);
        mTvSubmit.setEnabled(true);
    }

    private void initLetterBar() {
        mLetterBar.setSelectedLetter(mTvSelectLetter);
        mLetterBar.setOnLetterSelectedListener((index, letter) -> {
            scrollToLetter(index, letter);
        });
    }

    private void scrollToLetter(int index, String letter) {
        // Letter headers are String entries inside staffList, so indexOf finds the header equal to
        // the chosen letter. No match yields -1, and the list does not scroll. The index argument
        // is not used.
        if (staffList != null && staffList.size() > 0) {
            int position = staffList.indexOf(letter);
            if (position >= 0 && position < staffList.size()) {
                mLvStaffList.setSelection(position);
            }
        }
    }

    private void initList() {
        adapter = new StaffManageAdapter();
        mLvStaffList.setAdapter(adapter);
        mLvStaffList.setOnItemClickListener((parent, view, position, id) -> onStaffItemClick(parent, view, position, id));
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search box restores the cached full list. If nothing has loaded
                // yet, staffList is null and the adapter shows zero rows.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    //清空搜索框，显示所有的企业员工
                    adapter.setData(staffList);
                }
            }
        });
        mEtSearch.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
    }

    private void onStaffItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current data, which may be search results rather than
        // staffList. Header rows are Strings and produce no action.
        Object item = adapter.getData().get(position);
        if (item instanceof StaffManageResp) {
            StaffManageResp resp = (StaffManageResp) item;
            Bundle bundle = new Bundle();
            // StaffInfoFragment receives the staff record's id under the key employeeId.
            bundle.putLong("employeeId", resp.id);
            openFragment(super.getString(R.string.staff_info), StaffInfoFragment.class, bundle);
        }
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter searches, so one press does not fire both on key-down and
        // key-up. Returning false leaves the event to the EditText's default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            search();
        }
        return false;
    }

    @Override
    public void initEvents() {
        presenter.loadStaffList();
    }

    @OnClick({R.id.iv_back, R.id.tv_select_all, R.id.tv_submit, R.id.tv_search})
    public void onViewClicked(View view) {
        // Repeated taps in quick succession are dropped before any case runs.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.tv_select_all:
                //展示审核员工界面
                openFragment(super.getString(R.string.staff_review), StaffVerifyFragment.class);
                break;
            case R.id.tv_submit:
                openFragment(getString(R.string.invite_staff), InviteFragment.class);
                break;
        }
    }

    private void search() {
        String key = mEtSearch.getText().toString().trim();
        // Input that is blank after trimming only shows a toast and sends nothing. Any other key
        // goes to the presenter's dialPhone.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast("请输入需要搜索的内容");
            return;
        } else {
            //网络搜索
            presenter.dialPhone(key);
        }
    }

    private void showInviteDialog() {
        // The dialog is built once and reused. Later calls only show it again, keeping the same
        // phone field and listeners.
        if (inviteDialog == null) {
            View root = LayoutInflater.from(activity).inflate(R.layout.dialog_invite_staff, null);
            inviteDialog = new AlertDialog.Builder(activity).setView(root).show();
            EditText etPhone = root.findViewById(R.id.et_phone);
            Button btnCancel = root.findViewById(R.id.btn_cancel);
            Button btnSend = root.findViewById(R.id.btn_send);
            btnCancel.setOnClickListener(v -> dismissInviteDialog(v));
            btnSend.setOnClickListener(v -> sendInvite(etPhone, v));
        } else {
            inviteDialog.show();
        }
    }

    private void dismissInviteDialog(View v) {
        inviteDialog.dismiss();
    }

    private void sendInvite(EditText etPhone, View v) {
        String phone = etPhone.getText().toString().trim();
        // An invalid number keeps the dialog open so the input can be corrected. A valid one is
        // sent, then the dialog closes and the field is cleared for the next use.
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        presenter.inviteStaff(phone);
        inviteDialog.dismiss();
        etPhone.setText("");
    }

    @Override
    public void showStaffList(List list) {
        // A null or empty result only reveals the empty view; staffList and the adapter keep their
        // previous contents.
        if (list == null || list.size() == 0) {
            showEmptyView();
        } else {
            mVsStaffEmpty.setVisibility(View.GONE);
            staffList = list;
            adapter.setData(list);
        }
        mRv.setRefreshing(false);
    }

    @Override
    public void showInviteSuccess() {
        ToastUtils.showToast("邀请成功");
    }

    @Override
    public void showSearchResult(List list) {
        mRv.setRefreshing(false);
        // An empty search result only shows a toast, and the adapter keeps whatever it displayed
        // before.
        if (list == null || list.size() == 0) {
            ToastUtils.showToast("没有搜索到该员工");
        } else {
            adapter.setData(list);
        }
    }

    @Override
    public void showLoading() {
        mRv.setRefreshing(false);
    }

    private void showEmptyView() {
        // Nothing in this class hides the empty view again except a non-empty showStaffList.
        mVsStaffEmpty.setVisibility(View.VISIBLE);
    }
}
