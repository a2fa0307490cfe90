/*
 * Runs the flow for opening family buy inside one container. AddFamilyFragment is shown first; its
 * next press stores the relation and asks the presenter for the entered account's user info.
 * showUserInfo then adds SetQuotaFragment on the back stack, whose confirmation stores the request
 * and, if a pay password exists, asks for it, encrypts it and submits it through the presenter.
 * showSuccess clears the stack, hides the container, and inflates and fills the success stub.
 * shareAppellation, userInfo and familyBuyInfo carry data between these steps, so fillSuccessView
 * relies on earlier callbacks having set all three.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.familyBuy.FamilyBuyHomeActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargeFragKT;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.PayPasswordEditText;

public class OpenFamilyBuyActivity extends BaseActivity implements OpenFamilyBuyContract.OpenFamilyBuyView {

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.vs_setting_success)
    ViewStub mVsSettingSuccess;

    private View settingSuccessView;
    /**
     * Bundle keys that pass the relation label and the fetched user to SetQuotaFragment.
     */
    public static final String ARG_SHARE_USER_APPELLATION = "args_share_user_appellation";
    public static final String ARG_USER_INFO = "args_user_info";

    private String shareAppellation;
    private RspUserInfo userInfo;
    private ReqFamilyBuyInfo familyBuyInfo;
    private FamilyBuyPresenter familyBuyPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.act_family_buy;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is also kept in a typed field so the flow methods can call its family buy
        // requests directly.
        familyBuyPresenter = new FamilyBuyPresenter();
        familyBuyPresenter.attachView(this);
        return familyBuyPresenter;
    }

    @Override
    public void initView() {
        AddFamilyFragment addFamilyFragment = new AddFamilyFragment();
        // The fragment is added with its simple class name as tag, and showUserInfo looks it up by
        // that tag to hide it.
        addFamilyFragment.setNextClickListener(this::loadShareUser);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, addFamilyFragment, addFamilyFragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * 点击下一步 请求用户信息
     *
     * @param relation 亲属关系
     * @param userId   输入的账号
     */
    private void loadShareUser(String relation, String userId) {
        KeyboardUtils.hideKeyboard(this);
        // The relation is saved here because the user info arrives later through showUserInfo,
        // which forwards it to SetQuotaFragment.
        shareAppellation = relation;
        familyBuyPresenter.loadUserInfo(userId);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Back first pops SetQuotaFragment to return to the relation form. With an empty stack it
        // leaves normally before success, and after success it opens FamilyBuyHomeActivity
        // instead.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (settingSuccessView == null) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, FamilyBuyHomeActivity.class));
        }
    }

    @OnClick(R.id.fl_title_back)
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            // tv_check lives in the inflated success view and is wired in fillSuccessView; the
            // annotation covers only the title back button.
            case R.id.tv_check:
                startActivity(new Intent(this, FamilyBuyHomeActivity.class));
                break;
            case R.id.fl_title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 弹出密码输入框
     */
    private void showPayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.dialog_confirm_pay, null);
        AlertDialog alertDialog = builder
                .setView(inflate)
                .show();

        // 每月限额
        TextView tvLimit = inflate.findViewById(R.id.tv_limit);
        // Reads familyBuyInfo, so this dialog is shown only from confirmFamilyBuyInfo after that
        // field is assigned.
        TextFormatUtils.setIconAmount(familyBuyInfo.shareLimit, tvLimit);

        PayPasswordEditText etPassword = inflate.findViewById(R.id.et_password);
        // Submission starts when the password field reports that input is complete, not when a
        // button is pressed.
        etPassword.setInputEndListener(password -> payWithPassword(alertDialog, password));
        // Dismissing the dialog for any reason, including after payment, hides the keyboard.
        alertDialog.setOnDismissListener(this::onPayDialogDismiss);
        etPassword.requestFocus();
        // Posting makes the keyboard request run after the dialog's view has been laid out and
        // focused.
        etPassword.post(() -> showKeyboard(etPassword));
    }

    /**
     * @param payPassword 支付密码
     */
    private void payWithPassword(AlertDialog alertDialog, String payPassword) {
        // The dialog closes before the request so the password cannot be entered twice, and only
        // the encrypted form is sent.
        alertDialog.dismiss();
        String encrypt = CryptoUtils.encrypt(payPassword);
        // 生成家人购授权
        familyBuyPresenter.submitFamilyBuy(familyBuyInfo, encrypt);
    }

    private void onPayDialogDismiss(DialogInterface dialogInterface) {
        KeyboardUtils.hideKeyboard(this);
    }

    private void showKeyboard(PayPasswordEditText etPassword) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etPassword, 0);
    }

    @Override
    public void showUserInfo(RspUserInfo info) {
        // A null result stops the flow with a toast and leaves the relation form showing.
        if (info == null) {
            ToastUtils.showToast("获取数据出错");
            return;
        }
        userInfo = info;
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_USER_INFO, info);
        bundle.putString(ARG_SHARE_USER_APPELLATION, shareAppellation);
        SetQuotaFragment setQuotaFragment = new SetQuotaFragment();
        setQuotaFragment.setArguments(bundle);
        setQuotaFragment.setListener(this::confirmFamilyBuyInfo);
        // SetQuotaFragment is added rather than replacing the form, and the form is hidden in the
        // same transaction. Popping the back stack therefore shows the form again with its input
        // intact.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, setQuotaFragment, setQuotaFragment.getClass().getSimpleName())
                .addToBackStack(setQuotaFragment.getClass().getSimpleName());
        Fragment addFamilyFragment = getSupportFragmentManager()
                .findFragmentByTag(AddFamilyFragment.class.getSimpleName());
        if (addFamilyFragment != null) {
            fragmentTransaction.hide(addFamilyFragment);
        }
        fragmentTransaction.commit();
    }

    private void confirmFamilyBuyInfo(ReqFamilyBuyInfo reqFamilyBuyInfo) {
        familyBuyInfo = reqFamilyBuyInfo;
        KeyboardUtils.hideKeyboard(this);
        // 判断是否有设置密码
        if (!UserPrefs.getInstance().isPayPasswordSet()) {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
        } else {
            showPayDialog();
        }
    }

    @Override
    public void showSuccess() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStackImmediate pops synchronously, so the loop sees the count fall and ends once
        // every flow fragment is gone.
        while (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
        mFlContainer.setVisibility(View.GONE);
        // The stub is inflated only once. Later success calls leave the view as it is, and a
        // non-null settingSuccessView also changes what back does.
        if (settingSuccessView == null) {
            settingSuccessView = mVsSettingSuccess.inflate();
            fillSuccessView();
        }
    }

    /**
     * 把开通成功的信息填充
     */
    private void fillSuccessView() {
        settingSuccessView.findViewById(R.id.tv_check).setOnClickListener(this::onViewClicked);
        ImageLoader.load((ImageView) settingSuccessView.findViewById(R.id.iv_left_avatar),
                UserPrefs.getInstance().getAvatar());
        ImageLoader.load((ImageView) settingSuccessView.findViewById(R.id.iv_right_avatar),
                userInfo.headPortrait);
        String successPrefix = getString(R.string.success_for) + " ";
        // The title is prefix, then "Name(relation)", then suffix. The colour span runs from the
        // end of the prefix to the end of the name part, so only the name and the relation are
        // highlighted.
        String name = userInfo.getName() + "(" + familyBuyInfo.shareUserAppellation + ")";
        String successSuffix = " " + getString(R.string.open_family_buy);
        SpannableString successText = new SpannableString(successPrefix + name + successSuffix);
        SpannableUtils.applyForegroundColor(successText,
                ContextCompat.getColor(this, R.color.family_buy_yellow),
                successPrefix.length(), (successPrefix + name).length());
        ((TextView) settingSuccessView.findViewById(R.id.tv_success_title)).setText(successText);

        String limitStr = TextFormatUtils.formatAmount(familyBuyInfo.shareLimit);
        SpannableString limitText = new SpannableString("他每月有 " + limitStr + " 易贝可以支付啦");
        // 5 is the length of "他每月有 ", so the red span covers exactly the formatted amount; a
        // three-character amount spans 5 to 8.
        SpannableUtils.applyForegroundColor(limitText, ContextCompat.getColor(this, R.color.hobay_red),
                5, ("他每月有 " + limitStr).length());
        ((TextView) settingSuccessView.findViewById(2131298290)).setText(limitText);
    }

    @Override
    public void showErrorDialog() {
        PayPasswordDialogs.showSetPayPasswordDialog(activity);
    }

    @Override
    public void showRechargeDialog() {
        // Confirming opens the recharge page through onRechargeClick.
        new SelectDialog(this)
                .setTitleText((CharSequence) "您的现金服务费不足, 立即充值?")
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.confirm).setRightListener(this::onRechargeClick)
                .show();
    }

    private void onRechargeClick(View v) {
        RechargeFragKT.start(activity);
    }

    @Override
    public void showUserNotExist() {
        ToastUtils.showToast("用户不存在");
    }

    @Override
    public void showAlreadyFamilyDialog() {
        // Only a confirm button is set, and its handler performs no action.
        new SelectDialog(this,true,false)
                .setTitleText((CharSequence) "你们已经是家人购关系,\n 不能再为Ta开通")
                .setLeftTextRes(R.string.confirm).setLeftListener(OpenFamilyBuyActivity::onAlreadyFamilyConfirm)
                .show();
    }

    private static void onAlreadyFamilyConfirm(View view) {
    }

    @Override
    public void onEmptyState() {
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showOpenFailed() {
    }
}
