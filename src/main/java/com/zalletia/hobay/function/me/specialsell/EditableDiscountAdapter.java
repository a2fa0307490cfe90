/*
 * Renders the goods chosen for a discount, with an editable field in each row, and writes what the
 * user types back into each bean. In type 1 the field edits realDiscount; in type 2 it edits
 * realPrice, which is capped at the goods' price. Each row's TextWatcher is stored in the EditText
 * tag so a recycled row can drop the watcher of the bean it showed before.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class EditableDiscountAdapter extends com.zalletia.hobay.base.adapter.RVAdapter {

    /**
     * 1 edits a discount rate and 2 edits a sale price; any other value leaves the label and field
     * text unset in bindItem.
     */
    private int discountType = 1;

    public EditableDiscountAdapter(@Nullable List<DiscountGoodsBody.DiscountParamBean> data, int type) {
        super(R.layout.item_discount_goods_list, data);

        discountType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((VH) helper, (DiscountGoodsBody.DiscountParamBean) item);
    }

    protected void bindItem(VH helper, DiscountGoodsBody.DiscountParamBean bean) {
        helper.getView(R.id.ll_set_discount_price).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_item_delete).setVisibility(View.VISIBLE);
        TextView tvName = helper.getView(R.id.tv_setting_title);
        EditText editText = helper.getView(R.id.tv_set_discount_price);

        // The old watcher must be removed before the setText below; otherwise filling the field
        // for this bean would fire it and overwrite the previous bean's value.
        Object tag = editText.getTag();
        if (tag != null) {
            if (tag instanceof TextWatcher) {
                editText.removeTextChangedListener(((TextWatcher) tag));
            }
        }

        if (discountType == 1) {
            tvName.setText("折");
            TextFormatUtils.limitTwoDecimalInput(editText);
            editText.setText(TextFormatUtils.formatAmount(bean.realDiscount));
        } else if (discountType == 2) {
            tvName.setText(R.string.my_wallet);
            editText.setText(TextFormatUtils.formatAmount(bean.realPrice));
            TextFormatUtils.limitDecimalInput(editText);
        }
        editText.setSelection(editText.getText().length());

        TextView tvPrice = helper.getView(R.id.item_discount_price);
        TextFormatUtils.setIconAmount(bean.price, tvPrice);

        helper.setText(R.id.item_title, bean.title)
                .addOnClickListener(R.id.rl_item_delete);

        ImageView imageView = helper.getView(R.id.iv_item_img);

        ImageLoader.loadImage(imageView, bean.imgurl);

        // The watcher is attached only after the text is filled, so binding itself never writes
        // back into the bean; it is stored as the tag so the next rebind can remove it.
        PriceTextWatcher priceTextWatcher = new PriceTextWatcher(bean, editText);
        editText.addTextChangedListener(priceTextWatcher);
        editText.setTag(priceTextWatcher);

        TextView tv_yufu = helper.getView(R.id.tv_yufu);
        TextView tv_yufu_price = helper.getView(R.id.tv_yufu_price);

        // firstCategory 3 goods show minPrice in tv_yufu_price with a closing parenthesis
        // appended; other goods hide both views.
        if (bean.firstCategory == 3) {
            tv_yufu.setVisibility(View.VISIBLE);
            tv_yufu_price.setVisibility(View.VISIBLE);
            tv_yufu_price.setTypeface(TextFormatUtils.getIconTypeface());
            tv_yufu_price.setText(TextFormatUtils.formatAmount(TextFormatUtils.formatNumber(bean.minPrice, true)) + ")");
        } else {
            tv_yufu.setVisibility(View.GONE);
            tv_yufu_price.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义的SimpleTextWatcher
     */
    private class PriceTextWatcher extends SimpleTextWatcher {
        private DiscountGoodsBody.DiscountParamBean paramBean;
        private EditText priceInput;
        /**
         * The cap is captured once at construction, so it uses the price the row was bound with.
         */
        private double basePrice;

        public PriceTextWatcher(DiscountGoodsBody.DiscountParamBean paramBean, EditText priceInput) {
            this.paramBean = paramBean;
            this.priceInput = priceInput;
            this.basePrice = paramBean.price;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputStrA = s.toString().trim();
            // Clearing the field nulls both realDiscount and realPrice, whatever the type.
            if (!TextUtils.isEmpty(inputStrA)) {
                Double aDouble = LogisticsNav.toDouble(inputStrA);

                //校验,存在源数据合法的情况下
                if (aDouble != null && paramBean != null) {
                    // The discount input is stored here without a range check.
                    if (discountType == 1) {//折
                        paramBean.realDiscount = aDouble;
                    } else { // 价格
                        // Example: with a price of 100 and 120 typed, a toast names the maximum,
                        // the text is reset to the formatted 100, and realPrice becomes 100. The
                        // setText call re-enters afterTextChanged with the new text.
                        if (aDouble > basePrice) {
                            ToastUtils.showToast("最大价格为" + TextFormatUtils.formatAmount(basePrice));
                            priceInput.setText(TextFormatUtils.formatAmount(basePrice));
                            priceInput.setSelection(priceInput.getText().length());
                            aDouble = basePrice;
                        }
                        paramBean.realPrice = aDouble;
                    }
                }
            } else {
                paramBean.realDiscount = null;
                paramBean.realPrice = null;
            }
        }
    }
}
