/*
 * Pairs the recruit publishing screen with its presenter. The view receives template rows, load
 * and publish errors, and publish success. The actions load the template and publish the rows
 * together with the ids of removed rows.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.buassociataion.SimpleRecruitInfo;

import java.util.List;

public interface RecruitContract {

    interface RecruitView extends BaseActions {
        void showMembers(List<SimpleRecruitInfo> result);

        void showLoadError(String msg);

        void showPublishError(String msg);

        void onPublishSucceeded();
    }

    interface RecruitActions {

        void loadRecruitTemplate();

        void publishRecruit(List<SimpleRecruitInfo> members, List<Long> joinIds);
    }
}
