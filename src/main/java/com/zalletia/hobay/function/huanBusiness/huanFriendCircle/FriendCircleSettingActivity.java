/*
 * Settings screen with six on/off switches, all backed by one shared DynamicSettingResp. Each
 * switch writes 1 for on or 2 for off into its own field and sends the whole object through
 * presenter.loadDynamicSetting, which saves it. The reply arrives in showDynamicSetting, which
 * replaces the shared object and redraws all six switches. initEvents sends the object from
 * initData once, and that reply sets the starting positions. Views are bound by hand in
 * onCreateView and released in onDestroyView.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicSettingResp;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;

/**
 * 动态设置页面
 *
 */
public class FriendCircleSettingActivity extends BaseFragment implements DynamicSettingContract.View2 {

    @BindView(R.id.tog_friend_dynamic)
    ToggleButton mTogFriendDynamic;    //好友动态
    @BindView(R.id.tog_attention_dynamic)
    ToggleButton mTogAttentionDynamic; //关注动态
    @BindView(R.id.tog_phone_dynamic)
    ToggleButton mTogPhoneDynamic;     //手机联系人
    @BindView(R.id.tog_new_product_dynamic)
    ToggleButton mTogNewProductDynamic;   //新品动态
    @BindView(R.id.tog_purchase_dynamic)
    ToggleButton mTogPurchaseDynamic;    //采购动态
    @BindView(R.id.tog_market_dynamic)
    ToggleButton mTogMarketDynamic;    //销售动态

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Replaced by each reply in showDynamicSetting, so later taps edit the returned object rather
     * than the one created in initData.
     */
    private DynamicSettingResp setting;
    private FriendCircleSettingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Binds the six switches to the view that the base class inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // A fresh object whose fields keep their default values until a reply or a tap sets them.
        setting = new DynamicSettingResp();

        mTogFriendDynamic.setOnToggleChanged(this::onFriendDynamicToggled);
        mTogAttentionDynamic.setOnToggleChanged(this::onAttentionDynamicToggled);
        mTogPhoneDynamic.setOnToggleChanged(this::onPhoneDynamicToggled);
        mTogNewProductDynamic.setOnToggleChanged(this::onNewProductToggled);
        mTogPurchaseDynamic.setOnToggleChanged(this::onPurchaseToggled);
        mTogMarketDynamic.setOnToggleChanged(this::onMarketToggled);
    }


    /**
     * 朋友圈动态开关 打开功能
     */
    private void onFriendDynamicToggled(boolean isChecked) {
        // On writes 1 and off writes 2; the other five fields are sent unchanged, so every single
        // tap sends all six settings.
        if (isChecked) {
            setting.isLookFriendDynamic = 1;
        } else {
            setting.isLookFriendDynamic = 2;
        }
        presenter.loadDynamicSetting(setting);
    }

    /**
     * 关注好友动态开关 打开功能
     */
    private void onAttentionDynamicToggled(boolean isChecked) {
        if (isChecked) {
            setting.isLookAttentionDynamic = 1;
        } else {
            setting.isLookAttentionDynamic = 2;
        }
        presenter.loadDynamicSetting(setting);
    }

    /**
     * 手机联系人开关 打开功能
     */
    private void onPhoneDynamicToggled(boolean isChecked) {
        if (isChecked) {
            setting.isLookContactsDynamic = 1;
        } else {
            setting.isLookContactsDynamic = 2;
        }
        presenter.loadDynamicSetting(setting);
    }

    /**
     * 新品动态开关 打开功能
     */

    private void onNewProductToggled(boolean isChecked) {
        if (isChecked) {
            setting.isPutNewGoodsDynamic = 1;
        } else {
            setting.isPutNewGoodsDynamic = 2;
        }
        presenter.loadDynamicSetting(setting);
    }

    /**
     * 采购动态开关 打开功能
     */

    private void onPurchaseToggled(boolean isChecked) {
        if (isChecked) {
            setting.isPurchaseGoodsDynamic = 1;
        } else {
            setting.isPurchaseGoodsDynamic = 2;
        }
        presenter.loadDynamicSetting(setting);
    }

    /**
     * 销售动态开关 打开功能
     */
    private void onMarketToggled(boolean isChecked) {
        if (isChecked) {
            setting.isSellGoodsDynamic = 1;
        } else {
            setting.isSellGoodsDynamic = 2;
        }
        presenter.loadDynamicSetting(setting);
    }

    /**
     * Depends on initData having created setting; the reply to this first save sets the switches'
     * starting positions.
     */
    @Override
    public void initEvents() {
        //加载数据，获取DynamicSettingResp 对象
        presenter.loadDynamicSetting(setting);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new FriendCircleSettingPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showDynamicSetting(DynamicSettingResp setting) {

        // Later taps edit this returned object.
        this.setting = setting;
        //打开对应的功能
        if (setting.isLookFriendDynamic == 1) {
            mTogFriendDynamic.setToggleOn();
        } else {
            mTogFriendDynamic.setToggleOff();
        }

        if (setting.isLookContactsDynamic == 1) {
            mTogPhoneDynamic.setToggleOn();
        } else {
            mTogPhoneDynamic.setToggleOff();
        }
        if (setting.isLookAttentionDynamic == 1) {
            mTogAttentionDynamic.setToggleOn();
        } else {
            mTogAttentionDynamic.setToggleOff();
        }
        if (setting.isPurchaseGoodsDynamic == 1) {
            mTogPurchaseDynamic.setToggleOn();
        } else {
            mTogPurchaseDynamic.setToggleOff();
        }

        if (setting.isPutNewGoodsDynamic == 1) {
            mTogNewProductDynamic.setToggleOn();
        } else {
            mTogNewProductDynamic.setToggleOff();
        }
        if (setting.isSellGoodsDynamic == 1) {
            mTogMarketDynamic.setToggleOn();
        } else {
            mTogMarketDynamic.setToggleOff();
        }

    }


    @Override
    public int getLayoutId() {
        // The layout must contain all six toggle ids.
        return R.layout.act_friend_circle_setting;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the switch fields after the base class has destroyed the view.
        unbinder.unbind();
    }
}
