/*
 * Shows a company's invitation to the current user and lets them accept or decline it. The
 * invitation arrives as a parcelable EmployeeRelationsBean in the fragment arguments, and initData
 * fills the logo, name and address views from its company. The two buttons pass the invitation id
 * and the logged-in user id to InviteMePresenter. The presenter answers through onAgreeSuccess or
 * onRefuseSuccess, which set the host activity's result and close it, so the launching screen
 * learns the outcome from the result code.
 */
package com.zalletia.hobay.function.me.companyInvite.inviteMe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.utils.RapidClickGuard;

public class InviteMeFragment extends BaseFragment implements InviteMeContract.View2 {

    /**
     * Bundle key under which the caller must put the EmployeeRelationsBean; initData reads nothing
     * else from the arguments.
     */
    public static final String ARG_EMPLOYEE_INFO = "args_employeer_info";

    /**
     * Kept alongside the BasePresenter returned from createPresenter so the click handler can call
     * the contract methods directly.
     */
    private InviteMePresenter presenter;

    /**
     * Set only by initData, and stays null when the arguments lack the bean.
     */
    private EmployeeRelationsBean employeeRelations;
    @BindView(R.id.iv_company_logo)
    ImageView mIvCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;

    @Override
    public BasePresenter createPresenter() {
        this.presenter = new InviteMePresenter();
        this.presenter.attachView(this);
        return this.presenter;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // With no arguments only the toast is shown, and the views keep their layout defaults.
        if (args == null) {
            ToastUtils.showToast("获取数据失败， 请重试");
            return;
        }
        this.employeeRelations = args.getParcelable(ARG_EMPLOYEE_INFO);
        if (employeeRelations == null || employeeRelations.employeecompany == null) {
            ToastUtils.showToast("获取数据失败， 请重试");
        } else {
            ReqCompanyInfo company = employeeRelations.employeecompany;
            ImageLoader.load(mIvCompanyLogo, company.logo);
            mTvCompanyName.setText(company.name);
            // Province, city and area are joined with no separator, so the parts "A", "B" and "C"
            // give "地址 : ABC".
            mTvCompanyAddress.setText("地址 : " + SimpleAddressBean.generateAddress(company.province, company.city, company.area, ""));
        }
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_invite_me;
    }

    @Override
    public void showError(String message) {

    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onViewClicked(View view) {
        // Drops taps that RapidClickGuard reports as too close to an earlier one, so a single
        // press cannot send two status updates.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        if (employeeRelations == null) {
            ToastUtils.showToast("获取数据失败， 请重试");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_refuse: // 拒绝
                presenter.refuseInvite(employeeRelations.id, UserPrefs.getInstance().getUserId());
                break;

            case R.id.btn_agree: // 同意
                presenter.agreeInvite(employeeRelations.id, UserPrefs.getInstance().getUserId());
                break;
        }
    }

    @Override
    public void onRefuseSuccess() {
        ToastUtils.showToast("拒绝成功");
        // RESULT_CANCELED for a refusal and RESULT_OK for acceptance are what let the launching
        // screen tell the two outcomes apart.
        activity.setResult(Activity.RESULT_CANCELED);
        finishActivity();
    }

    @Override
    public void onAgreeSuccess() {
        ToastUtils.showToast("同意成功");
        activity.setResult(Activity.RESULT_OK);
        finishActivity();
    }
}
