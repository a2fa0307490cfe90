/*
 * Pairs the detail screen's view and presenter. The presenter loads the detail by id and binds or
 * loads an order by numeric id. It answers through showDetail, showOrderInfo and showMessage, plus
 * the BaseActions members the view inherits, such as progress.
 */
package com.zalletia.hobay.function.application.buassociataion;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.buassociataion.BusinessAssociationDetailInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;

public interface BusinessAssociationDetailContract {

    interface View2 extends BaseActions {
        void showDetail(BusinessAssociationDetailInfo.ResultBean info);

        void showMessage(String msg);

        void showOrderInfo(OrderAssociationOrderInfo info);
    }

    interface Presenter {
        void loadBusinessDetail(String id);

        void bindOrder(long orderId);

        void loadOrderInfo(long id);
    }

}
