/*
 * Hosts the family-buy home screen and swaps its single fragment container between a kinship list
 * and an unopened-state fragment, according to what its presenter reports. createPresenter builds
 * and attaches the presenter, which initEvents and onNewIntent then ask to refresh the list. The
 * presenter answers through showFamilyList, or through hideAddButton, which asks it to load the
 * apply status, or through showUnopenedFragment with the wallet. The add icon opens the opening
 * screen and the back icon leaves.
 */
package com.zalletia.hobay.function.application.familyBuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;
import com.zalletia.hobay.function.application.familyBuy.opening.OpenFamilyBuyActivity;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.ArrayList;

public class FamilyBuyHomeActivity extends BaseActivity implements FamilyBuyHomeContract.FamilyBuyHomeView {

    /**
     * Bundle keys shared with the hosted fragments; FamilyBuyHomeListFragment reads the list key
     * back in initData.
     */
    public static final String ARG_USER_WALLET = "args_user_wallet";
    public static final String ARG_KIN_SHIP_LIST_INFO = "args_kin_ship_list_info";
    @BindView(R.id.mTvCenter)
    TextView mTvCenter;
    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;
    /**
     * Kept with its concrete type because createPresenter returns it only as BasePresenter; it is
     * null until createPresenter runs, so the refreshList calls depend on that having happened.
     */
    private FamilyBuyHomePresenter familyBuyHomePresenter;

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        familyBuyHomePresenter.refreshList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_family_buy_home;
    }

    @Override
    public BasePresenter createPresenter() {
        familyBuyHomePresenter = new FamilyBuyHomePresenter();
        familyBuyHomePresenter.attachView(this);
        return familyBuyHomePresenter;
    }

    @OnClick({R.id.mIvBack, R.id.mIvAdd})
    public void onViewClicked(View view) {
        // Clicks that come too soon after a previous one are dropped, on top of the debouncing the
        // binding's listeners already apply.
        if (RapidClickGuard.getInstance().isRapidClick())
            return;
        switch (view.getId()) {
            case R.id.mIvBack:
                onBackPressed();
                break;
            case R.id.mIvAdd:
                startActivity(new Intent(this, OpenFamilyBuyActivity.class));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this running instance receives a new intent, the list is requested again.
        familyBuyHomePresenter.refreshList();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast2(String msg) {

    }

    public void showLoading() {

    }

    @Override
    public void showFamilyList(ArrayList<RspFamilyKinshipListInfo.MyKinshipListBean> myKinshipListBeanArrayList) {
        // Each call builds a new list fragment and replaces whatever occupies mFragContainer,
        // tagged with the class's simple name; the list travels in the arguments, not by direct
        // reference.
        mIvAdd.setVisibility(View.VISIBLE);
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ARG_KIN_SHIP_LIST_INFO, myKinshipListBeanArrayList);
        FamilyBuyHomeListFragment fragment = new FamilyBuyHomeListFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mFragContainer, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void hideAddButton() {
        // Hiding the add button is followed by loading the apply status, so this callback also
        // starts the next request.
        mIvAdd.setVisibility(View.GONE);
        familyBuyHomePresenter.loadApplyStatus();
    }

    @Override
    public void showUnopenedFragment(RspWalletInfo.UserwalletBean userWallet) {
        Bundle arguments = new Bundle();
        // The wallet reaches FamilyBuyHomeUnOpenFragment under ARG_USER_WALLET, using the same
        // replace pattern as the list.
        arguments.putParcelable(ARG_USER_WALLET, userWallet);
        FamilyBuyHomeUnOpenFragment fragment = new FamilyBuyHomeUnOpenFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mFragContainer, fragment, fragment.getClass().getSimpleName())
                .commit();
    }
}
