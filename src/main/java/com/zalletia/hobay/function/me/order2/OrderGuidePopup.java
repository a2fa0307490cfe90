/*
 * The same one-time shipped-order tip as OrderTitlePopup, under the name the bargain (zero area)
 * order header uses: showAt anchors it below the title.
 */
package com.zalletia.hobay.function.me.order2;

import android.app.Activity;
import android.view.View;

public class OrderGuidePopup extends OrderTitlePopup {

    public OrderGuidePopup(Activity activity) {
        super(activity);
    }

    public void showAt(View anchor) {
        show(anchor);
    }
}
