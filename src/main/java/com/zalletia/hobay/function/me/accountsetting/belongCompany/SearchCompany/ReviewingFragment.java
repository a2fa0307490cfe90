/*
 * Shows the page for a pending join review, filled with the company name from the fragment
 * arguments. Its retry button opens SearchCompanyActivity and closes the current host. No
 * presenter is created, so this screen makes no requests.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.RapidClickGuard;

public class ReviewingFragment extends BaseFragment {

    public static final String ARG_COMPANY_NAME = "args_company_name";

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;

    @Override
    public void configViews() {
        // SearchCompanyActivity.showReviewing puts ARG_COMPANY_NAME. When the name is missing or
        // empty, the layout's own text stays. The fragment must be opened with a Bundle, since
        // getArguments() is read here without a null check.
        String name = getArguments().getString(ARG_COMPANY_NAME);
        if (!TextUtils.isEmpty(name)) {
            mTvCompanyName.setText(name);
        }
    }

    @OnClick(R.id.btn_again)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()){
            return;
        }

        // The search screen is started before finishActivity, so the user lands on a fresh search
        // after this host closes.
        startActivity(new Intent(activity, SearchCompanyActivity.class));
        finishActivity();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_reviewing;
    }

    @Override
    public void complete() {

    }
}
