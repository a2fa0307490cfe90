/*
 * Pairs a view that receives the partner-type response with a presenter that requests it.
 * WebViewFragment and PartnerWebPresenter implement the two sides.
 */
package com.zalletia.hobay.function.webview;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;

public interface PartnerContract {

    interface PartnerView extends BaseActions {

        void showPartnerType(PartnerTypeRsp rsp);
    }

    interface PartnerPresenter {

        void loadPartnerType();
    }

}
