/*
 * Pairs the actions the company-affiliation screen asks for with the view callbacks
 * BelongCompanyPresenter drives. Each load method ends in one or more of the View methods below.
 * View extends BaseActions, so an implementer also provides the shared base actions.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.me.SimpleHistoryInfo;
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean;

import java.util.List;

public interface BelongCompanyContract {

    interface Presenter {
        void loadRelations(int status, boolean showProgress);

        /**
         * 加载绑定历史
         */
        void loadHistory();

        void loadHistoryBetween(long start, long end);

        void loadApplyStatus();
    }

    interface View extends BaseActions {

        void showRelations(EmployeeRelationsBean bean);

        void showError(String msg);

        void showHistory(List<SimpleHistoryInfo> list);

        void showEmpty();

        void showHistoryDone();

        /**
         * Receives the whole relation bean, not just a message, so the rejected state can show its
         * details.
         */
        void showRejected(EmployeeRelationsBean reviewResult);

        void showDisabled();

        void showNoRelation();

        void showPending();

        void showBound(String companyName);
    }
}
