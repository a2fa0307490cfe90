/*
 * Contract of a barter group's detail screen: the group is loaded by id and shown as a whole.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.barter.RspBarterGroupInfo;

public interface GroupInfoContract {

    interface GroupInfoView extends BaseActions {
        void showGroupInfo(RspBarterGroupInfo groupInfo);
    }

    interface GroupInfoActions {
        void loadGroupInfo(long barterId);
    }
}
