/*
 * Settings page for one contact, opened from FriendDataFrag with the raw user id. One shared
 * LookPhoneResp request is sent through presenter82: on start with isLookPhone 0 to read the
 * current setting, then 1 or 2 when the toggle changes. The answer is applied to the toggle in
 * showLookPhoneResult. The delete button calls presenter82.lookPhone, and its success callback
 * closes the page and posts bus code 25 so the profile reloads.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.response.HuanBusiness.LookPhoneResp;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;
import com.zalletia.hobay.utils.ToastUtils;
import com.ruffian.library.widget.RTextView;

/**
 * 更多Frag
 */

public class MoreFrag extends BaseFragment implements LookPhoneContract.LookPhoneView {

    @BindView(R.id.tb_butten)
    ToggleButton mTbButten;
    @BindView(R.id.delete)
    RTextView mDelete;

    private long userId; // 用户id

    /**
     * One request object is reused for every call; each call overwrites both fields before
     * sending.
     */
    private LookPhoneResp lookPhone;

    @Override
    public void initData() {

        Bundle arguments = getArguments();
        assert arguments != null;
        userId = arguments.getLong("args_user_id");

        // Created here because initEvents writes to it, so initData must run first.
        lookPhone = new LookPhoneResp();
        // 设置点击监听
        mTbButten.setOnToggleChanged(isOn -> applyLookPhone(isOn));
    }

    // 发送申请
    private void applyLookPhone(boolean isOn) {
        if (isOn) {
            // 开启状态
            lookPhone.isLookPhone = 1;
            lookPhone.otherUserId = userId;
            mTbButten.setToggleOn();
            presenter82.confirmLookPhone(lookPhone);
        } else {
            // 关闭状态
            lookPhone.isLookPhone = 2;
            lookPhone.otherUserId = userId;
            presenter82.confirmLookPhone(lookPhone);
            mTbButten.setToggleOff();
        }
    }

    @Override
    public void initEvents() {
        // 0 is sent as a query, and the reply sets the toggle in showLookPhoneResult.
        lookPhone.isLookPhone = 0;
        lookPhone.otherUserId = userId;
        presenter82.confirmLookPhone(lookPhone); //查询是否能查看电话
    }


    private LookPhonePresenterImpl presenter82;

    @Override
    public BasePresenter createPresenter() {
        presenter82 = new LookPhonePresenterImpl();// 绑定presenter
        presenter82.attachView(this);
        return presenter82;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_more;
    }

    // 删除好友回调
    @Override
    public void onLookPhoneDone() {
        ToastUtils.showToast("删除好友成功");
        finishActivity();

        // Code 25 with the Integer 0 matches FriendDataFrag's subscription, which then reloads the
        // profile.
        RxBus.getDefault().post(25, 0);//不论是否好友,on删除添加之后,要刷新好友数据

    }

    // 根据是否可查看电话设置开关
    @Override
    public void showLookPhoneResult(LookPhoneResp lookPhoneBySelf) {
        // Any value other than 1 turns the toggle off.
        if (lookPhoneBySelf.isLookPhone == 1) {
            mTbButten.setToggleOn();
        } else {
            mTbButten.setToggleOff();
        }
    }


    @OnClick({R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // 删除好友
                presenter82.lookPhone(userId);


                break;
        }
    }

}
