/*
 * Shows the account-safety menu: the stored user phone number and four entries. Each tap, unless
 * flagged as a rapid click, is routed by view id. Phone binding, login password and third-party
 * login open Flutter routes. The pay-password entry opens a native fragment chosen by whether a
 * pay password is already recorded in UserPrefs. No presenter is used.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.UserPrefs;

public class AccountFragment extends BaseFragment {


    @BindView(R.id.tv_phone)
    TextView mTvPhone;


    @Override
    public void initView() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart rather than initView, so the text is read again each time the fragment
        // becomes visible and a number changed on another screen shows on return.
        mTvPhone.setText(UserPrefs.getInstance().getUserPhone());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_account_safety;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: every action on this screen only navigates.
        return null;
    }

    @OnClick({R.id.tv_bind_phone, R.id.tv_pay_password, R.id.tv_login_password,
            R.id.tv_three_login})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_bind_phone:
                FlutterBoostActKT.start(activity, "/update_phone", null);
                break;
            case R.id.tv_pay_password:
                //支付密码设置过跳转修改密码页，否则跳转设置密码页
                if (UserPrefs.getInstance().isPayPasswordSet()) {
                    super.openFragment(getString(R.string.pay_pas), UpdatePayPasswordFragment.class);
                } else {
                    PayPasswordFragment.start(activity);
                }
                break;
            case R.id.tv_login_password:
                FlutterBoostActKT.start(activity, "/update_login_password", null);
                break;
            case R.id.tv_three_login:
                FlutterBoostActKT.start(activity, "/account_manage", null);
                break;
            default:
                break;

        }
    }

}
