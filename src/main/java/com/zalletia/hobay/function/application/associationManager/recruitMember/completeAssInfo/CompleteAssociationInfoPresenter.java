/*
 * Runs the network calls for the association form and reports each result back to the attached
 * view. Calls go through BasePresenter.request with success and error callbacks, and the
 * submit-related errors only hide the progress indicator. Logo submission takes two steps:
 * uploadLogo sends the image file, writes the returned path into the same image item and asks the
 * view to submit, and the view then calls certify.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.data.request.assosiation.AssociationCertifyBody;
import com.zalletia.hobay.data.request.assosiation.UpdateCompanyBody;
import com.zalletia.hobay.data.response.association.AssociationApplyStatus;
import com.zalletia.hobay.data.response.buassociataion.LoadAssociationInfo;
import com.zalletia.hobay.data.response.buassociataion.UpdateAssociationInfo;
import com.zalletia.hobay.data.response.credit.RspFilePathList;
import com.zalletia.hobay.utils.FileUploader;
import com.zalletia.hobay.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

public class CompleteAssociationInfoPresenter extends BasePresenter<CompleteAssociationInfoContract.View2> implements CompleteAssociationInfoContract.Presenter {


    @Override
    public void updateCompany(UpdateCompanyBody body) {

        super.request(getAccountModel().updateRecruitMember(body),
                this::onUpdateSuccess,
                this::onUpdateError, true);
    }

    private void onUpdateSuccess(UpdateAssociationInfo result) {

        view.onSubmitSuccess();
    }

    /**
     * Only hides progress; the message itself is not shown here.
     */
    private void onUpdateError(String msg) {

        view.hideProgress();
    }

    @Override
    public void certify(AssociationCertifyBody certifyBody) {

        super.request(getAccountModel().applyAssociationCertify(certifyBody),
                this::onCertifySuccess,
                this::onCertifyError, true);
    }

    /**
     * Shares the view's onSubmitSuccess with updateCompany, so both flows end on the same screen
     * change.
     */
    private void onCertifySuccess(UpdateAssociationInfo result) {

        view.onSubmitSuccess();
    }

    private void onCertifyError(String msg) {

        view.hideProgress();
    }

    @Override
    public void loadAssociationInfo() {

        // Errors from this load reach the view's showError, unlike the submit calls.
        super.request(getAccountModel().getCompanyWithAssociation(), this::onLoadSuccess, this::onLoadError);
    }

    private void onLoadSuccess(LoadAssociationInfo result) {

        view.showCompanyInfo(result.company);
    }

    private void onLoadError(String msg) {

        view.showError(msg);
    }

    @Override
    public void uploadLogo(final ImageItem imageItem) {

        // A null item sends nothing and calls no view method, so the view's submit path stops
        // here.
        if (imageItem == null) {
            return;
        }

        // Uploads the file at the item's path, the same path the fragment previews. The lambda
        // keeps the item so the result can be written back into it.
        super.request(new FileUploader().uploadImage(imageItem.path, 100 * 1024L),
                result -> onLogoUploaded(imageItem, result),
                this::onUploadError, "正在上传企业信息");
    }

    private void onLogoUploaded(ImageItem imageItem, RspFilePathList result) {

        // Takes only the first returned path. The item is the fragment's own selectedLogoImage
        // object, so buildCertifyBody reads this path from its uploadedUrl field.
        imageItem.uploadedUrl = result.path.get(0);
        view.submit();
    }

    private void onUploadError(String msg) {

        view.hideProgress();
    }

    @Override
    public void loadApplyStatus() {

        // Shows a loading indicator but no automatic error toast. Only a data listener is set, so
        // a failure calls back nothing here.
        RequestConfig<AssociationApplyStatus> rc = new RequestConfig<>();
        rc.showErrorToast = false;
        rc.showLoading = true;
        rc.dataListener = this::onStatusLoaded;
        super.request(getAccountModel().queryAssociationApplyStatus(), rc);
    }

    private void onStatusLoaded(AssociationApplyStatus result) {

        // A null status shows a toast and leaves the form unfilled.
        if (result == null) {
            ToastUtils.showToast("获取状态出错");
            return;
        }

        view.showApplyStatus(result);
    }

}
