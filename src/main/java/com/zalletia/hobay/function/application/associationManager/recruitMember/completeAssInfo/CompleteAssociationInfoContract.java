/*
 * Declares the calls the association form makes on its presenter and the callbacks the presenter
 * makes on the view. The presenter loads data into the view through showApplyStatus or
 * showCompanyInfo. After a logo upload it calls submit, so that the view builds the request and
 * calls certify.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.assosiation.AssociationCertifyBody;
import com.zalletia.hobay.data.request.assosiation.UpdateCompanyBody;
import com.zalletia.hobay.data.response.association.AssociationApplyStatus;
import com.zalletia.hobay.data.response.buassociataion.LoadAssociationInfo;
import com.lzy.imagepicker.bean.ImageItem;

public interface CompleteAssociationInfoContract {

    interface Presenter {

        void updateCompany(UpdateCompanyBody body);

        void loadAssociationInfo();

        void certify(AssociationCertifyBody certifyBody);

        void uploadLogo(ImageItem imageItem);

        void loadApplyStatus();
    }


    interface View2 extends BaseActions {

        void showCompanyInfo(LoadAssociationInfo.UpdateCompany company);

        void showMessage(String msg);

        void showError(String msg);

        void onSubmitSuccess();

        /**
         * Called by the presenter once an uploaded logo is ready. Implementations build the body
         * and call certify.
         */
        void submit();

        void showApplyStatus(AssociationApplyStatus result);
    }

}
