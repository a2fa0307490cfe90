/*
 * Loads the recruit template rows and publishes edited rows through the account model, reporting
 * each outcome to RecruitView. Loading shows a please-wait message and has an extra handler for
 * coded failures. Publishing bundles its callbacks and progress text into a RequestConfig. No
 * state is held between the two calls.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.buassociataion.SimpleRecruitInfo;

import java.util.List;

public class RecruitPresenter extends BasePresenter<RecruitContract.RecruitView> implements RecruitContract.RecruitActions {
    @Override
    public void loadRecruitTemplate() {
        super.request(getAccountModel().getRecruitList(),
                this::showMembers,
                this::showLoadError,
                this::resetMembersOnCode,
                App.getInstance().getString(R.string.please_wait));
    }

    private void showMembers(ResultResponse response) {
        // The untyped result is cast to a list of SimpleRecruitInfo; the fragment replaces a null
        // or empty list with one blank row.
        view.showMembers((List<SimpleRecruitInfo>) response.result);
    }

    private void showLoadError(String error) {
        view.showLoadError(error);
    }

    private void resetMembersOnCode(String code, String msg) {
        // Only code OR_105101 is handled, by sending null to the view so it shows one blank row;
        // any other code does nothing here.
        switch (code) {
            case "OR_105101":
                view.showMembers(null);
                break;
        }
    }

    @Override
    public void publishRecruit(List<SimpleRecruitInfo> members, List<Long> joinIds) {
        // The success and error callbacks, the true flag and the progress text are bundled into
        // one config instead of being passed separately.
        RequestConfig config = new RequestConfig<>(this::loadApplyStatus,
                this::showPublishError, true, "正在发布招募...");
        super.request(getAccountModel().publishRecruit(members, joinIds), config);
    }

    private void loadApplyStatus() {
        view.onPublishSucceeded();
    }

    private void showPublishError(String msg) {
        view.showPublishError(msg);
    }
}
