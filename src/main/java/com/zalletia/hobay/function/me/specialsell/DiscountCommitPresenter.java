/*
 * Converts an edited DiscountGoodsBody into a DiscountCommitGoodsBody, validates each goods entry,
 * and submits the result for storeid only if every entry passes. The first entry that fails shows
 * an error on the view and returns, so nothing is sent. A successful request closes the page; a
 * failed one shows the returned message.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.specialgoods.DiscountCommitGoodsBody;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.utils.TextFormatUtils;

public class DiscountCommitPresenter extends BasePresenter<DiscountCommitContract.CommitView> implements DiscountCommitContract.CommitPresenter {

    @Override
    public void commitDiscount(DiscountGoodsBody discountGoodsBody, String storeid) {
        DiscountCommitGoodsBody bean = new DiscountCommitGoodsBody();

        bean._id = discountGoodsBody._id;
        bean.id = discountGoodsBody.id;
        bean.beginTime = discountGoodsBody.beginTime;
        bean.createTime = discountGoodsBody.createTime;
        bean.endTime = discountGoodsBody.endTime;
        bean.type = discountGoodsBody.type;
        bean.userId = discountGoodsBody.userId;
        bean.recommend = discountGoodsBody.recommend;

        // The commit list is rebuilt from the source entries, so after a full pass it holds one
        // item per entry of discountParam, in the same order.
        bean.discountParam.clear();
        for (DiscountGoodsBody.DiscountParamBean paramBean : discountGoodsBody.discountParam) {
            DiscountCommitGoodsBody.DiscountParamBean item = new DiscountCommitGoodsBody.DiscountParamBean();
            item.id = paramBean.id;
            item.productId = paramBean.productId;

            bean.discountParam.add(item);

            // Type 1 means a discount rate taken from realDiscount; any other type means a fixed
            // sale price taken from realPrice.
            if (bean.type == 1) {
                if (paramBean.realDiscount != null) {
                    item.discount = paramBean.realDiscount;
                }
                if (item.discount == null) {
                    view.showError("发布失败，折扣不能空");
                    return;
                }

                if (item.discount.doubleValue() > 0 && item.discount.doubleValue() < 10) {

                } else {
                    view.showError("发布失败，折扣值为0.1折至9.9折");
                    return;
                }

                // For firstCategory 3, the discounted price may not fall below minPrice. The value
                // is built from the discount and one tenth of the price, so a discount of 8 on a
                // price of 100 passes 8 and 10.0.
                if (paramBean.firstCategory == 3 && TextFormatUtils.multiplyPrecise(item.discount.doubleValue(), paramBean.price * 0.1) < paramBean.minPrice) {
                    view.showError("发布失败，特价不能小于预付款");
                    return;
                }

            } else {//特价
                if (paramBean.realPrice != null) {
                    item.salePrice = paramBean.realPrice;
                }

                if (item.salePrice == null) {
                    view.showError("发布失败，特价不能空");
                    return;
                }

                if (item.salePrice.doubleValue() == 0) {
                    view.showError("发布失败，特价不能为0");
                    return;
                }

                // A sale price exactly equal to the original price is rejected; because the
                // comparison is on doubles, only an exact match fails.
                if (item.salePrice.doubleValue() == paramBean.price) {
                    view.showError("发布失败，特价不能为原始价格");
                    return;
                }

                if (paramBean.firstCategory == 3 && item.salePrice < paramBean.minPrice) {
                    view.showError("发布失败，特价不能小于预付款");
                    return;
                }
            }
        }

        // Reached only when every entry has passed; success and failure go to the two handlers
        // below.
        super.request(getCartModel().commitDiscount(bean, storeid), this::onCommitSuccess, this::onCommitError, true);
    }

    private void onCommitError(String msg) {
        view.showError(msg);
    }

    private void onCommitSuccess() {
        view.finishPage();
    }
}
