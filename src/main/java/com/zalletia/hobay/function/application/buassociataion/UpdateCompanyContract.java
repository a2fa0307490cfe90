/*
 * Declares the company-update contract. The presenter loads the company, and the view receives it
 * through showCompany. The order fetched after an update arrives through showOrderInfo.
 */
package com.zalletia.hobay.function.application.buassociataion;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.data.response.buassociataion.UpdateCompanyInfo;

public interface UpdateCompanyContract {

    interface View2 extends BaseActions {

        void showCompany(UpdateCompanyInfo.BeanCompany company);

        void showOrderInfo(OrderAssociationOrderInfo orderInfo);
    }

    interface Presenter {

        void loadCompany();

    }

}
