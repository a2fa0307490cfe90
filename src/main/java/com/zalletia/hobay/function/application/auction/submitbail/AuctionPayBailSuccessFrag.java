/*
 * Shown after the bail is paid. It opens inside a BaseActivity with the auction infoId in its
 * arguments, asks the presenter for the sign status, and offers a credit application when
 * cbpEnough is false. The go-to-hall button posts event 17 with the infoId on RxBus and then
 * closes the host activity.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.function.application.auction.cbp.GetCreditFragKT;
import com.ruffian.library.widget.RTextView;

public class AuctionPayBailSuccessFrag extends BaseFragment implements AuctionSubmitBailContract.AuctionSubmitBailView {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_apply)
    RTextView mTvApply;

    protected AuctionSubmitBailPresenterImpl presenter;

    /**
     * Opens this fragment with R.string.system_hint as its title; infoId travels only in the
     * bundle, which getInfoId reads back.
     */
    public static void launch(BaseActivity activity, long infoId) {
        Bundle bundle = new Bundle();
        bundle.putLong("infoId", infoId);
        activity.openFragment(activity.getString(R.string.system_hint),
                AuctionPayBailSuccessFrag.class, bundle);
    }

    @Override
    public void initView() {

    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new AuctionSubmitBailPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_paybail_success;
    }

    @Override
    public void initData() {
        long infoId = getInfoId();
        // An infoId of 0 means none was passed, so no sign request is made and the tip and apply
        // button keep their layout visibility.
        if (infoId > 0) {
            presenter.loadAuctionSign(infoId);
        }
    }

    @Override
    public void showAuctionSign(AuctionSignResp signResp) {
        if (signResp == null) return;
        // The tip and apply button are shown only here, when cbpEnough is false; the listener
        // captures this signResp and hands it to GetCreditFragment.
        if (!signResp.cbpEnough) {
            mTvTip.setVisibility(View.VISIBLE);
            mTvApply.setVisibility(View.VISIBLE);
            mTvApply.setOnClickListener(view -> goToCbp(signResp, view));
        }
    }

    private void goToCbp(AuctionSignResp signResp, View v) {
        GetCreditFragKT.start(activity, getInfoId(), signResp);
    }

    @OnClick({R.id.tvGotoHall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGotoHall:
                // Without arguments no event is posted, but the activity still closes.
                if (getArguments() != null) {
                    long infoId = getInfoId();
                    // 发送事件码 17，携带拍品 id
                    RxBus.getDefault().post(17, infoId);
                }
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 when there are no arguments or no "infoId" key.
     */
    private long getInfoId() {
        long infoId = 0;
        if (getArguments() != null) {
            infoId = getArguments().getLong("infoId");
        }
        return infoId;
    }
}
