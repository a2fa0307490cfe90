/*
 * Shows the result screen after a salary-offset or welfare action, with texts chosen by the enter
 * type passed in the intent. initData reads that type once, and showSettingInfo fills the labels.
 * In the salary case it may also inflate a recharge hint from a service-fee extra. Every exit
 * opens SalaryOffsetCompanyAct: the back key, the back label and the home button. The continue
 * button reopens StaffListActivity with the same enter type, so the flow can repeat.
 */
package com.zalletia.hobay.function.application.salaryoffset.company;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.staff.RspServiceFeeInfo;
import com.zalletia.hobay.function.application.salaryoffset.company.staffList.StaffListActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargeFragKT;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

public class SalaryOffsetSuccessActivity extends BaseActivity {
    @BindView(R.id.btn_continue_setting)
    Button mBtnContinueSetting;
    @BindView(R.id.btn_go_home)
    Button mBtnGoHome;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.vs_recharge)
    ViewStub mVsRecharge;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_setting_success)
    TextView mTvSettingSuccess;

    /**
     * Read once in initData, and -1 when the extra is absent. That value falls into the non-salary
     * branch of showSettingInfo and is forwarded unchanged when the user continues.
     */
    private int enterType;

    @Override
    public int getLayoutId() {
        return R.layout.act_salary_offset_success;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter: the screen only renders intent extras.
        return null;
    }

    @Override
    public void initData() {
        enterType = getIntent().getIntExtra(StaffListActivity.EXTRA_ENTER_TYPE, -1);
        showSettingInfo();

        mTvCenter.setText(getString(R.string.complete));
    }

    private void showSettingInfo() {
        // Every value other than TYPE_SET_SALARY gets the welfare texts, including
        // TYPE_SEND_WELFARE and the -1 default.
        if (enterType == StaffListActivity.TYPE_SET_SALARY) {
            showRechargeView();
            mTvSettingSuccess.setText(R.string.salary_offset_setting_success);
            mTvDescription.setText(R.string.salary_offset_success_tips);
            mBtnContinueSetting.setText(R.string.salary_offset_continue_setting);
        } else {
            mTvSettingSuccess.setText(R.string.thank_boss_biu_biu_biu);
            mTvDescription.setText(R.string.your_employee_well_work_hard_for_grateful);
            mBtnContinueSetting.setText(R.string.give_one_more);
        }
    }

    private void showRechargeView() {
        RspServiceFeeInfo.ServiceFeeBean serviceFeeBean = getIntent().getParcelableExtra("args_service_fee_info");
        // The hint appears only when the current service fee is larger than the commission. A
        // missing extra, equal values or a smaller fee all return early and leave the stub
        // uninflated.
        if (serviceFeeBean == null || !(serviceFeeBean.commissionServiceFee > serviceFeeBean.commission)) {
            return;
        }

        // A ViewStub can be inflated only once, which holds because showRechargeView runs once,
        // from initData.
        View view = mVsRecharge.inflate();
        // Looked up inside the inflated layout, not the activity's mTvDescription that is bound to
        // the same id.
        TextView tvDescription = view.findViewById(R.id.tv_description);

        String accordingToYouQuota = getString(R.string.according_to_you_quota);
        String currendServiceFee = getString(R.string.currend_service_fee);
        String forBetterSave = getString(R.string.for_better_save);
        String suggestRecharge = getString(R.string.suggest_recharge);
        String serviceFee = getString(R.string.service_fee);
        String serviceFeeNow = TextFormatUtils.formatAmount(serviceFeeBean.commissionServiceFee);
        String serviceFeeLast = TextFormatUtils.formatAmount(serviceFeeBean.commission);

        String part1 = accordingToYouQuota + serviceFeeNow + currendServiceFee + serviceFeeLast + forBetterSave;
        // The suggested top-up is the difference between the two fees. For example, a fee of 500
        // and a commission of 300 give 200, which is formatted and placed between the suggestion
        // and service-fee strings.
        String price = TextFormatUtils.formatAmount(TextFormatUtils.subtractPrecise(serviceFeeBean.commissionServiceFee, serviceFeeBean.commission));
        String part2 = suggestRecharge + price + serviceFee;

        String src = part1 + part2;
        // part1's length marks where the suggestion sentence begins inside src, and it is passed
        // to applyTextStyle together with white.
        CharSequence spannableString = SpannableUtils.applyTextStyle(src, part1.length(), Color.WHITE);
        tvDescription.setText(spannableString);

        view.findViewById(R.id.btn_go_recharge).setOnClickListener(this::onRechargeClicked);
    }

    private void onRechargeClicked(View view) {
        goToRecharge();
    }

    private void goToRecharge() {
        RechargeFragKT.start(activity);
    }

    @Override
    public void initEvents() {

    }

    /**
     * 重写返回键，效果与点击返回按钮相同
     */
    @Override
    public void onBackPressed() {
        // super is not called; back opens the company page and closes this screen, as the home
        // and back buttons do.
        goToCompany();
    }

    @OnClick({R.id.btn_continue_setting, R.id.btn_go_home, R.id.tv_back})
    public void onViewClicked(View view) {
        // A press that comes too soon after an earlier one is dropped before any navigation.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_continue_setting:
                // Passes the same enter type back, so the staff list reopens in the same mode.
                Intent intent = new Intent(this, StaffListActivity.class);
                intent.putExtra(StaffListActivity.EXTRA_ENTER_TYPE, enterType);
                startActivity(intent);
                break;
            case R.id.btn_go_home:
                goToCompany();
                break;
            case R.id.tv_back:
                goToCompany();
                break;
        }
    }

    private void goToCompany() {
        startActivity(new Intent(this, SalaryOffsetCompanyAct.class));
        finish();
    }
}
