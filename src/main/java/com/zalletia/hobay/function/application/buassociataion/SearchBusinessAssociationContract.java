/*
 * Declares the search screen's contract: refresh on the presenter, and on the view showList to
 * replace the list of InfoChild items, appendList to extend it, and showMessage for errors.
 */
package com.zalletia.hobay.function.application.buassociataion;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.buassociataion.SearchBusinessAssociationInfo;

import java.util.List;

public interface SearchBusinessAssociationContract {

    interface Presenter {
        void refresh();
    }

    interface View2 extends BaseActions {
        void showMessage(String msg);

        void showList(List<SearchBusinessAssociationInfo.Info.InfoChild> list);

        void appendList(List<SearchBusinessAssociationInfo.Info.InfoChild> list);
    }

}
