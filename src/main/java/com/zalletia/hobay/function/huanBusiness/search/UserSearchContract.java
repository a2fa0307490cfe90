/*
 * Contract for looking up one user by keyword and showing that single result.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;

public interface UserSearchContract {
    interface View2 extends BaseActions {
        void showUser(UserSerachResp data);
    }

    interface Presenter {
        void searchUser(String keyword);
    }
}
