/*
 * Fills a Holder's view fields from its row layout, throwing if any required view is missing;
 * unbind sets them back to null. The price and number fields are looked up by the same numeric ids
 * their @BindView annotations in Holder carry, so the two places must change together.
 */
package com.zalletia.hobay.function.publishproduct.product.specification.attributes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class RVPriceSettingAdapter$Holder_ViewBinding implements Unbinder {
    private RVPriceSettingAdapter.Holder target;

    @UiThread
    public RVPriceSettingAdapter$Holder_ViewBinding(RVPriceSettingAdapter.Holder target, View source) {
        this.target = target;

        target.mTvAttributesType = Utils.findRequiredViewAsType(source, R.id.tv_attributes_type, "field 'mTvAttributesType'", TextView.class);
        target.mEtPrice = Utils.findRequiredViewAsType(source, 2131296834, "field 'mEtPrice'", EditText.class);
        target.mEtNumber = Utils.findRequiredViewAsType(source, 2131296826, "field 'mEtNumber'", EditText.class);
        target.mEtPurchase = Utils.findRequiredViewAsType(source, R.id.et_purchase_price, "field 'mEtPurchase'", EditText.class);
        target.mDelete = Utils.findRequiredView(source, R.id.imageView, "field 'mDelete'");
        target.mPurchaseFlag = Utils.findRequiredView(source, R.id.tv_purchase_price, "field 'mPurchaseFlag'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RVPriceSettingAdapter.Holder target = this.target;
        // A second unbind throws instead of being ignored. No listeners are set here, so only the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAttributesType = null;
        target.mEtPrice = null;
        target.mEtNumber = null;
        target.mEtPurchase = null;
        target.mDelete = null;
        target.mPurchaseFlag = null;
    }
}
