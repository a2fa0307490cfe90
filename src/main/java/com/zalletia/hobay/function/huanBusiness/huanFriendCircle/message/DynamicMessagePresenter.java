/*
 * Loads one page of dynamic messages, ten per page, and reports the list to showMessages or any
 * failure to showLoadError. The caller's isLoadMore flag is forwarded untouched as the last
 * argument of request.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;

import java.util.List;

public class DynamicMessagePresenter extends BasePresenter<DynamicMessageContract.DynamicMessageView> implements DynamicMessageContract.DynamicMessageLoader {
	@Override
	public void loadMessages(int page, boolean isLoadMore) {
		request(getOrderModel().getDynamicMessages(page, 10), this::onMessagesLoaded, this::onMessagesError, isLoadMore);
	}

	private void onMessagesLoaded(List<DynamicMessageResp> messageResps) {
		mView.showMessages(messageResps);
	}

	private void onMessagesError(String s) {
		mView.showLoadError();
	}
}
