/*
 * Fetches pages of the seller's goods for a search key and hands them to the view, flagging goods
 * already in the selected discount list so they appear checked. searchGoods restarts at page 1 and
 * replaces the list; loadMoreGoods advances pageNum and appends. pageNum is shared between the
 * two, so a load-more should follow a search with the same key.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;

import java.util.List;

public class PublishActPresenter extends BasePresenter<PublishActContract.PublishActView> implements PublishActContract.GoodsListPresenter {

    private int pageNum = 1;
    private int pageSize = 10;


    @Override
    public void searchGoods(List<DiscountGoodsBody.DiscountParamBean>selectedGooodsList ,String key,int enumType) {
        pageNum = 1;
        super.request(getCartModel().searchSellGoods(key, pageNum, pageSize)
                        .doOnNext(res -> {
                            // The lambda given to doOnNext flags the fetched goods that are already
                            // selected, before the success callback passes them to the view.
                            markChecked(selectedGooodsList , res.results.result.result);
                        })
                , (ResultResponse<RspSearchInfo<MySellGoodsInfo>> r) -> {
                    view.showGoodsList(r.result.result, enumType);
                }, (s) -> {
                    view.showMessage(s);
                });
    }

    //标记已选中的商品
    private void markChecked(List<DiscountGoodsBody.DiscountParamBean>selectedGooodsList ,List<MySellGoodsInfo> sellGoodsList) {
        // A good becomes checked when its first image's productId matches any selected productId,
        // and the break keeps a later mismatch from clearing it. Goods without images keep their
        // existing flag. Example: with selected ids 5 and 9, a good with id 9 is false after 5 and
        // true after 9.
        if (sellGoodsList == null) return;

        for (MySellGoodsInfo mySellGoodsInfo : sellGoodsList) {
            if (mySellGoodsInfo.productImages == null || mySellGoodsInfo.productImages.size() == 0) continue;

            for (DiscountGoodsBody.DiscountParamBean discountParamBean : selectedGooodsList) {
                if (mySellGoodsInfo.checked) break;
                mySellGoodsInfo.checked = mySellGoodsInfo.productImages.get(0).productId == discountParamBean.productId;
            }
        }
    }

    @Override
    public void loadMoreGoods(List<DiscountGoodsBody.DiscountParamBean>selectedGooodsList , String key) {
        // pageNum is raised before the request and lowered again on failure, so a retried
        // load-more asks for the same page.
        pageNum += 1;
        super.request(getCartModel().searchSellGoods(key, pageNum, pageSize)
                        .doOnNext(res -> {
                            markChecked(selectedGooodsList , res.results.result.result);
                        })
                , (ResultResponse<RspSearchInfo<MySellGoodsInfo>> r) -> {
                    view.appendGoods(r.result.result);
                }, (s) -> {
                    view.showLoadMoreError(s);
                    pageNum -= 1;
                });
    }
}
