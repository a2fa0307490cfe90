/*
 * Home of gift giving, on the wave screen of BaseWaveAnimActivity that shows the user's available
 * balance. The button sends a gift (SendGiftActivity, whose success result refreshes the balance);
 * the right-hand text and the records line open the gift list. The sell button and the two wave
 * views are hidden, and the centre circle does nothing.
 */
package com.zalletia.hobay.function.application.gift;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.baseWaveAnim.BaseWaveAnimActivity;
import com.zalletia.hobay.function.application.gift.giftList.GiftListFragment;
import com.zalletia.hobay.function.application.gift.sendGift.SendGiftActivity;
import com.zalletia.hobay.utils.RapidClickGuard;

/**
 * 送礼首页
 */
public class GiftHomeActivity extends BaseWaveAnimActivity {

    @Override
    protected void onCenterCircleClick() {
    }

    @Override
    protected void setupCenterView(TextView tvCenter) {
        tvCenter.setText(getString(R.string.gift_lo));
    }

    @Override
    protected void setupRightView(TextView tvRight) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.gift_list));
        tvRight.setOnClickListener(v -> openGiftList());
    }

    @Override
    protected void setupIconViews(TextView tvIcon1, TextView tvIcon2, TextView tvIcon3, TextView tvIcon4) {
        tvIcon1.setText("心意直达");
        tvIcon2.setText("即送即到");
        tvIcon3.setText("凭手机号送");
        tvIcon4.setText("记录可查");
    }

    @Override
    protected void setupStaffShare(TextView tvStaffShare) {
        tvStaffShare.setText("我的礼物");
        tvStaffShare.setOnClickListener(v -> openGiftList());
    }

    @Override
    protected void setupButtons(Button btnLeft, Button btnRight) {
        btnLeft.setText(R.string.send_gift_right_know);
        btnLeft.setOnClickListener(v -> sendGift());
        // Only one action is offered.
        btnRight.setVisibility(View.GONE);
    }

    @Override
    protected void setupWaveViews(TextView tvWaveLeft, TextView tvWaveRight) {
        tvWaveLeft.setVisibility(View.GONE);
        tvWaveRight.setVisibility(View.GONE);
    }

    @Override
    public String getBottomTips() {
        return "输入对方手机号，即可将易贝作为礼物送出";
    }

    private void openGiftList() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        openFragment(getString(R.string.gift_list), GiftListFragment.class);
    }

    private void sendGift() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        App.logUmengEvent("Give_Gift-Give_Gift");
        // A sent gift comes back with RESULT_CODE_REFRESH, which reloads the balance.
        startActivityForResult(new Intent(this, SendGiftActivity.class), REQUEST_CODE_REFRESH);
    }
}
