/*
 * Account settings screen: it shows the avatar, name and company from the presenter, sends each
 * menu row to its screen, and logs the user out. The presenter is created in the constructor with
 * this view and returned from createPresenter. onRefresh starts loadPersonalInfo, and the results
 * come back through showPersonalInfo and showUserInfo. Several view callbacks are left empty, so
 * those events have no effect here.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq;
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean;
import com.zalletia.hobay.data.response.me.account.UserVersion;
import com.zalletia.hobay.flutter.FlutterConstant;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.AccountFragment;
import com.zalletia.hobay.function.me.accountsetting.address.AddressLauncher;
import com.zalletia.hobay.function.me.accountsetting.invoice.info.InvoiceInfoFrag;
import com.zalletia.hobay.function.me.accountsetting.personalinfo.AccountSettingContract;
import com.zalletia.hobay.function.me.accountsetting.personalinfo.AccountSettingPresenter;
import com.zalletia.hobay.function.me.accountsetting.personalinfo.PersonalInfoFragment;
import com.zalletia.hobay.function.me.accountsetting.shopmanage.ShopManageActKT;
import com.zalletia.hobay.setting.ColorTextUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.tencent.imsdk.TIMManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AccountSettingFragment extends BaseFragment implements AccountSettingContract.View2 {

    @BindView(R.id.iv_pic)
    CircleImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    private AccountSettingPresenter presenter;

    public AccountSettingFragment() {
        // The presenter gets this view directly in the constructor, so no attachView call is made
        // in createPresenter.
        this.presenter = new AccountSettingPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onRefresh() {
        // Every refresh reloads the personal info, so the avatar, name and company are redrawn
        // each time.
        presenter.loadPersonalInfo();
    }

    @Override
    public void onImagesChanged() {

    }

    @Override
    public void previewImages(List<com.lzy.imagepicker.bean.ImageItem> images, int position) {

    }

    @Override
    public void onUpdateSuccess(int type, @org.jetbrains.annotations.NotNull UpdatePersonalReq req) {

    }

    @Override
    public void initViews() { }

    @OnClick({R.id.tv_account_safety, R.id.cl_p, R.id.tv_about_we, R.id.tv_shipping_address, R.id.tv_feedback, R.id.btn_exit, R.id.tv_shop_manage, R.id.tv_invoice_info})
    public void onViewClicked(View view) {
        // A shared rapid-click guard drops the tap entirely when it follows another too closely.
        // It applies on top of the binding's own debounce.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.cl_p: //个人信息
                PersonalInfoFragment.start(activity);
                break;

            case R.id.tv_shop_manage://店铺管理
                ShopManageActKT.start(activity);
                break;

            case R.id.tv_account_safety://账号安全
                openFragment(super.getString(R.string.account_safety), AccountFragment.class);
                break;

            case R.id.tv_shipping_address://收货地址
                AddressLauncher.openAddressSelect(activity, false);
                break;

            case R.id.tv_about_we://关于我们
                // The title passes through ColorTextUtils.colorText instead of a string resource.
                openFragment(ColorTextUtils.INSTANCE.colorText("关于煜卜"), AboutWeFragment.class);
                break;

            case R.id.tv_feedback://用户反馈
                openFragment(getString(R.string.feed_back), FaceBackFragment.class);
                break;
            case R.id.tv_invoice_info://发票管理
                InvoiceInfoFrag.start(activity);
                break;

            case R.id.btn_exit://退出当前账号
                logout();
                break;
        }
    }

    private void logout() {
        // Local logout does not wait for the server response. In order, this tells Flutter to log
        // out and marks the app as exiting, logs out of the IM SDK, clears user prefs, broadcasts
        // event 2 and closes the activity.
        presenter.requestLogout();

        FlutterConstant.instance.invokeMethod("logout", null, null);
        FlutterConstant.instance.setExitApp(true);
        TIMManager.getInstance().logout(null);
        UserPrefs.getInstance().logout();

        // Bus code 2 with value true announces the logout to subscribers outside this screen.
        RxBus.getInstance().post(2, true);
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_account_setting;
    }

    @Override
    public void showPersonalInfo(@org.jetbrains.annotations.NotNull PersonalInfoBean info) {
        // Only the company name is used from the personal info.
        mTvCompany.setText(info.companyName);
    }

    @Override
    public void showUserInfo(@org.jetbrains.annotations.Nullable UserVersion.User info) {
        // A null user is ignored, leaving the previous avatar and name on screen.
        if (info == null)  return;

        ImageLoader.load(mIvPic, info.headerUrl);
        mTvName.setText(info.name);
    }
}
