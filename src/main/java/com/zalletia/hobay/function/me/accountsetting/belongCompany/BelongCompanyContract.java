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

        /** Ends the user's membership (the employee leaves the company). */
        void removeRelation(long id, long userId);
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

    /**
     * The company screen's own names. The presenter's results are handed on to them, with the
     * status meanings of the join check: 2 under review, 1 joined, -3 rejected, 4 invited by a
     * company, no relation at all (US_102127) leads to the company search.
     */
    interface ApplyInfoAddView extends View {

        void showRelation(EmployeeRelationsBean employeeRelation);

        void showNotJoined();

        void showNoCompany();

        void showReviewing(String companyName);

        void showVerifyFailed();

        void openSearchCompany();

        void openInvite(EmployeeRelationsBean employeeRelations);

        /** Loads the relation and the history again. */
        void onRetry4();

        void showMessage(String message);

        @Override
        default void showRelations(EmployeeRelationsBean bean) {
            showRelation(bean);
        }

        @Override
        default void showError(String msg) {
            showMessage(msg);
        }

        @Override
        default void showEmpty() {
            showNotJoined();
        }

        @Override
        default void showHistoryDone() {
        }

        @Override
        default void showBound(String companyName) {
            showReviewing(companyName);
        }

        @Override
        default void showPending() {
            onRetry4();
        }

        @Override
        default void showDisabled() {
            showVerifyFailed();
        }

        @Override
        default void showRejected(EmployeeRelationsBean reviewResult) {
            openInvite(reviewResult);
        }

        @Override
        default void showNoRelation() {
            openSearchCompany();
        }
    }
}
