package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.buassociataion.RspRecruitInfo;

/**
 * Splits the member-detail screen into a view that renders results and success callbacks, and
 * actions the presenter runs for a given member id.
 */
public interface MemberDetailContract {
    interface MemberDetailView extends BaseActions{
        void showDetail(RspRecruitInfo joinedInfo);

        void showMessage(String msg);

        void onAgreeSucceeded();

        void onRefuseSucceeded();
    }

    /**
     * Each call takes the member id that the fragment read from its arguments.
     */
    interface MemberDetailActions {
        void loadDetail(long id);

        void agree(long id);

        void refuse(long id);
    }
}
