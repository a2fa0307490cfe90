/*
 * ButterKnife binding that sets FriendCircleSettingActivity's six ToggleButton fields from the
 * view given to the constructor and sets all of them back to null in unbind.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;

public class FriendCircleSettingActivity_ViewBinding implements Unbinder {
    private FriendCircleSettingActivity target;

    @UiThread
    public FriendCircleSettingActivity_ViewBinding(FriendCircleSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view is not a
        // ToggleButton, so the fragment's layout has to contain all six switches for the binding
        // to be created.
        target.mTogFriendDynamic = Utils.findRequiredViewAsType(source, R.id.tog_friend_dynamic, "field 'mTogFriendDynamic'", ToggleButton.class);
        target.mTogAttentionDynamic = Utils.findRequiredViewAsType(source, R.id.tog_attention_dynamic, "field 'mTogAttentionDynamic'", ToggleButton.class);
        target.mTogNewProductDynamic = Utils.findRequiredViewAsType(source, R.id.tog_new_product_dynamic, "field 'mTogNewProductDynamic'", ToggleButton.class);
        target.mTogPurchaseDynamic = Utils.findRequiredViewAsType(source, R.id.tog_purchase_dynamic, "field 'mTogPurchaseDynamic'", ToggleButton.class);
        target.mTogMarketDynamic = Utils.findRequiredViewAsType(source, R.id.tog_market_dynamic, "field 'mTogMarketDynamic'", ToggleButton.class);
        target.mTogPhoneDynamic = Utils.findRequiredViewAsType(source, R.id.tog_phone_dynamic, "field 'mTogPhoneDynamic'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendCircleSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails at the null check above
        // instead of touching the fragment again.
        this.target = null;

        target.mTogFriendDynamic = null;
        target.mTogAttentionDynamic = null;
        target.mTogNewProductDynamic = null;
        target.mTogPurchaseDynamic = null;
        target.mTogMarketDynamic = null;
        target.mTogPhoneDynamic = null;
    }
}
