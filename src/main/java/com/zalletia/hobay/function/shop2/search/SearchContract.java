/*
 * Declares the contract between a product search screen and its presenter: the presenter runs
 * keyword searches, loads further pages and keeps a sort order, while the view shows results,
 * appends results or reports errors.
 */
package com.zalletia.hobay.function.shop2.search;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;

import java.util.List;

public interface SearchContract {

    interface Presenter {

        void search(String keyword);

        void loadPage(int pageNo);

        void setSortOrder(String sortOrder);

        String getSortOrder();
    }

    interface View2 extends BaseActions {

        void showProducts(List<RspSimpleProductInfo> products);

        void showError(String message);

        void appendProducts(List<RspSimpleProductInfo> products);
    }
}
