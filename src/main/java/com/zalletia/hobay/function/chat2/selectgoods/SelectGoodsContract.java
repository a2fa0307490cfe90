/*
 * Declares two callback contracts for a product selection list. ProductCheckListener takes per-row
 * state changes keyed by adapter position, plus toast requests given as string resource ids, one
 * with a count. SelectGoodsView takes whole product lists, either to show or to append, and a
 * loading indicator toggle with a message.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import androidx.annotation.StringRes;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.chat.RspChatProduct;

import java.util.List;

public interface SelectGoodsContract {

    interface ProductCheckListener {

        void setChecked(int position, boolean isChecked);

        void setEnabled(int position, boolean enabled);

        void setVisible(int position, boolean visible);

        void setLoading(int position, boolean loading);

        void setSelected(int position, boolean selected);

        void showToast(@StringRes int resId);

        void showToastWithCount(@StringRes int resId, int count);
    }

    interface SelectGoodsView extends BaseActions {

        void showProducts(List<RspChatProduct> data);

        void appendProducts(List<RspChatProduct> data);

        void showLoading(String msg,boolean isShow);
    }
}
