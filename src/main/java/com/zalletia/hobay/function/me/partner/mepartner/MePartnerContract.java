/*
 * Contract between the partner screens and MePartnerPresenter: view callbacks, presenter
 * operations, and the delete action that the adapter raises for each row.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;

public interface MePartnerContract {
    interface MePartnerView extends BaseActions {

        /**
         * loadMore is true for any page other than 1, which tells the view whether to append rows
         * or replace them.
         */
        void showPartners(MePartnerBean bean, boolean loadMore);

        void showLoadMoreError(boolean loadMore);

        void onDeleteSuccess(int adapterPosition);
    }

    interface MePartnerPresenterContract {

        void loadPartners(int page);

        void deletePartner(MePartnerResp item, int position);

        void loadPartners(int page,String keyword);
    }


    interface ItemActionListener {
        void onDelete(MePartnerResp item,int position);
    }
}
