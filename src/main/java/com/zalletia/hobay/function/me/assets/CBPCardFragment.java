/*
 * Shows the available coupon amount. Each resume asks the shared presenter for assets, and
 * onAssetsLoaded writes the coupon figure; the right menu opens the payment detail list.
 */
package com.zalletia.hobay.function.me.assets;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeContract;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargePresenter;
import com.zalletia.hobay.utils.TextFormatUtils;

public class CBPCardFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener, ServiceChargeContract.View2 {
    private ServiceChargePresenter presenter;

    @BindView(R.id.tv_charge)
    TextView mTvCharge;
    @BindView(R.id.tv_t)
    TextView mTvT;

    public static void start(BaseActivity activity) {
        activity.openFragment(activity.getString(R.string.cbp_card), CBPCardFragment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_cbp_card;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new ServiceChargePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        mTvT.setTypeface(TextFormatUtils.getIconTypeface());
        // The escaped character is a glyph in the icon typeface set just above, so the typeface
        // must be set for it to render.
        mTvT.setText("可用易贝券(" + "\ue691" + ")");
    }

    @Override
    public int getTitleBarHeight() {
        return 0;
    }

    /**
     * Loads on every resume so the figure is current after returning from other screens.
     */
    @Override
    public void onResumeData() {
        presenter.loadAssets();
    }

    @Override
    public String getTitle() {
        return App.getInstance().getString(R.string._detail);
    }

    /**
     * Entry code 10 under PayDetailEnter is the only difference from CBPSurplusFragment's detail
     * action, which passes 1.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PayDetailActivity.class);
        intent.putExtra("PayDetailEnter",10);
        startActivity(intent);
    }

    /**
     * Reads only coupon; assets must be non-null here.
     */
    @Override
    public void onAssetsLoaded(MyAssets assets) {
        mTvCharge.setText(TextFormatUtils.formatAmount(assets.coupon));
    }

}
