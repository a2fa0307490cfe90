/*
 * Shows the result page after a product is submitted. launch packs a publish flag into the
 * arguments and opens this fragment under the system-hint title. initData reads the flag back to
 * choose between the published and the saved wording. The single button closes the hosting
 * activity.
 */
package com.zalletia.hobay.function.publishproduct;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.RapidClickGuard;

public class PublishProductSuccessFragment extends BaseFragment {
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.iv)
    ImageView mIv;

    /**
     * Opens the page inside the given activity. A true isPublish keeps the layout's own texts;
     * false makes initData switch to the saved variant.
     */
    public static void launch(BaseActivity activity, boolean isPublish) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(PUBLISH_KEY, isPublish);
        activity.openFragment(activity.getString(R.string.system_hint),
                PublishProductSuccessFragment.class, arguments);
    }

    public static final String PUBLISH_KEY = "publish";

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_product_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        Bundle arguments = super.getArguments();
        // Missing arguments or a true flag leave the layout untouched. Only an explicit false
        // rewrites the title to "saved successfully" and the description to "stored in the
        // warehouse", shows ic_success and hides the extra tip.
        if (arguments != null && !arguments.getBoolean(PUBLISH_KEY)) {
            mTvTips.setText("保存成功");
            mTvDesc.setText("商品已存入仓库");
            mIv.setImageResource(R.drawable.ic_success);
            mTvTip.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_look_product)
    public void onViewClicked(View view) {
        // Repeated taps inside the guard's window are dropped, so finishActivity runs once for a
        // burst of clicks.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        super.finishActivity();
    }

    @Override
    public void onEmptyData() {

    }
}
