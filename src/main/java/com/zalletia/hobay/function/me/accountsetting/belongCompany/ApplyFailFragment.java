/*
 * Shows the failed-review screen, whose one button opens company search and closes the current
 * activity. The rapid-click guard stops a double tap from starting the search screen twice.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import android.content.Intent;

import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.SearchCompanyActivity;
import com.zalletia.hobay.utils.RapidClickGuard;

/**
 * 审核失败
 */

public class ApplyFailFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.frag_review_fail;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.btn_rejoin_books)

    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        // Starting the search screen before finishActivity lets it take the place of this screen.
        startActivity(new Intent(activity, SearchCompanyActivity.class));
        finishActivity();
    }
}
