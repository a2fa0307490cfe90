/*
 * Files a complaint through the account model and, when the request completes, tells the attached
 * view to show success. Image uploading comes from ImageUploadPresenter.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import com.zalletia.hobay.base.presenter.ImageUploadPresenter;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;

public class ComplaintsPresenter extends ImageUploadPresenter<ComplaintsContract.View2> implements ComplaintsContract.Presenter {

    @Override
    public void submit(ComplaintsReq req) {
        request(getAccountModel().submitComplaint(req), () -> onSubmitted(), true);
    }

    private void onSubmitted() {
        // Uses the view attached in createPresenter; the fragment responds by opening the success
        // screen and finishing its activity.
        view.showSuccess();
    }
}
