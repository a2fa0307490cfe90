/*
 * Callback for a tapped category, passed together with the floor row bean that owns it.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.binding;

import com.zalletia.hobay.data.response.barter.RspBarterCommunication;

public interface CategoryClickListener {

    void onCategoryClick(RspBarterCommunication parentBean, RspBarterCommunication.CategoryBean categoryBean);

}
