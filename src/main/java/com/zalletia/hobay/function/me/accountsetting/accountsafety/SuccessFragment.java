/*
 * Shows a result page with a title, an optional subtitle and a done button that closes the host
 * activity. The static helpers put the texts into a Bundle under TITLE_KEY and SUB_TITLE_KEY and
 * start CommonActivity with this class. initView reads them back from the fragment arguments.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.RapidClickGuard;

public class SuccessFragment extends BaseFragment {
    public static final String TITLE_KEY = "title";
    private static final String SUB_TITLE_KEY = "sub_title";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;

    public static void show(Context context, String title) {
        // Passes null as the subtitle, which initView treats as empty, so it hides the subtitle
        // view.
        showPage(context, context.getString(R.string.system_hint), title, null);
    }

    public static void showWithSubTitle(Context context, String title, String subTitle) {
        showPage(context, context.getString(R.string.system_hint), title, subTitle);
    }

    /**
     * barTitle is handed to CommonActivity; title and subTitle travel in the Bundle for initView.
     */
    public static void showPage(Context context, String barTitle, String title, String subTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(SUB_TITLE_KEY, subTitle);
        CommonActivity.start(context, barTitle, SuccessFragment.class, bundle);
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // With no arguments, both text views keep whatever the layout defines.
        if (bundle != null) {
            mTvTitle.setText(bundle.getString(TITLE_KEY));
            String subTitle = bundle.getString(SUB_TITLE_KEY);
            // Empty and null subtitles both hide the view with GONE, so it takes no space. VISIBLE
            // is set explicitly in the other branch.
            if (TextUtils.isEmpty(subTitle)) {
                mTvSubTitle.setVisibility(View.GONE);
            } else {
                mTvSubTitle.setVisibility(View.VISIBLE);
                mTvSubTitle.setText(subTitle);
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_account_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
