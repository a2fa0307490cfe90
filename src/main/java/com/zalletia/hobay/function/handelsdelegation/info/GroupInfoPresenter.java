/*
 * Loads one barter group (barterGroup/getBarterGroupInfo) with a progress indicator and hands it
 * to the detail screen. An answer without a group shows a retry toast instead, since every section
 * of the screen reads from it.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.barter.RspBarterGroupInfo;
import com.zalletia.hobay.utils.ToastUtils;

public class GroupInfoPresenter extends BasePresenter<GroupInfoContract.GroupInfoView> implements GroupInfoContract.GroupInfoActions {

    @Override
    public void loadGroupInfo(long barterId) {
        request(getOrderModel().getBarterGroupInfo(barterId), this::showGroupInfo, msg -> {
        }, true);
    }

    private void showGroupInfo(RspBarterGroupInfo info) {
        if (view == null) {
            return;
        }
        if (info == null || info.getBarterGroup() == null || info.getHeadInfo() == null || info.getMatchingInfo() == null) {
            ToastUtils.showToast("获取数据出错, 请重试");
            return;
        }
        view.showGroupInfo(info);
    }
}
