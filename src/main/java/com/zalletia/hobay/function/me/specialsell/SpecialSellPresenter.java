/*
 * Drives the discount-goods screen. loadDiscountGoods fetches the seller's discounted goods and
 * passes the result list to the view, while loadOtherGoods fetches another set and only hides the
 * loading indicator on success. submitGoods turns the selected goods into one DiscountGoodsBody
 * and hands it to the view for a detail screen, with a progress message shown in between. Every
 * call takes a success and an error callback. The view field is cast to
 * SpecialSellContract.Presenter to reach showDiscountGoods.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.List;

public class SpecialSellPresenter extends BasePresenter<SpecialSellContract.View> implements SpecialSellContract.Presenter {

    @Override
    public void loadDiscountGoods() {
        request(getAccountModel().getDiscountGoods(), this::showGoods, this::showError, true);
    }

    /**
     * Only the inner result field is passed on. The cast is needed because showDiscountGoods is
     * declared on SpecialSellContract.Presenter, the type parameter of this presenter.
     */
    private void showGoods(MyDiscountGoodsInfo result) {
        ((SpecialSellContract.View) view).showDiscountGoods(result.result);
    }

    private void showError(String error) {
        view.showError(error);
    }

    @Override
    public void loadOtherGoods() {
        // The loaded data is ignored on success, and failures go to showMoreError rather than
        // showError.
        request(getAccountModel().getOtherDiscountGoods(), this::onLoadDone, this::showLoadError, true);
    }

    private void onLoadDone(MyDiscountGoodsInfo myDiscountGoodsInfo) {
        view.hideLoading();
    }

    private void showLoadError(String errMsg) {
        view.showMoreError(errMsg);
    }


    @Override
    public void submitGoods(List<MyDiscountGoodsInfo.ResultBean> data) {
        // The progress message stays up until onSubmitSuccess or onSubmitError hides it.
        view.showProgress(App.getInstance().getString(R.string.please_wait));
        // buildDiscountBody runs inside the lambda given to Flowable.create, and subscribe2 routes its
        // outcome to onSubmitSuccess or onSubmitError.
        subscribe2(Flowable.create(emitter -> buildDiscountBody(data, emitter), BackpressureStrategy.BUFFER),
                this::onSubmitSuccess, this::onSubmitError);
    }

    /**
     * Builds one param per item. beginTime and endTime each come from the first item that has a
     * non-null value. For example, items with times (null, T2) and (T1, T3) give beginTime T1 and
     * endTime T2. An empty list yields an empty discountParam and null times.
     */
    private void buildDiscountBody(List<MyDiscountGoodsInfo.ResultBean> data, FlowableEmitter<DiscountGoodsBody> emitter) throws Exception {
        DiscountGoodsBody body = new DiscountGoodsBody();
        body.discountParam.clear();
        for (MyDiscountGoodsInfo.ResultBean item : data) {
            DiscountGoodsBody.DiscountParamBean param = fillParam(item, new DiscountGoodsBody.DiscountParamBean());
            // id comes from the nested product and deleteId carries the item's own id. productId
            // repeats what fillParam already set.
            param.id = item.productWithImages.id;
            param.productId = item.productId;
            param.deleteId = item.id;
            body.discountParam.add(param);
            if (body.beginTime == null) {
                body.beginTime = item.beginTime;
            }
            if (body.endTime == null) {
                body.endTime = item.endTime;
            }
        }
        emitter.onNext(body);
    }

    private void onSubmitSuccess(DiscountGoodsBody body) throws Exception {
        view.hideProgress();
        view.showDiscountDetail(body);
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        view.hideProgress();
        view.showMoreError(throwable.getMessage());
    }

    /**
     * salePrice takes the product's price while realPrice takes the item's salePrice. Image,
     * title, price and firstCategory are copied only when the product has at least one image;
     * otherwise they keep whatever the new bean held.
     */
    private DiscountGoodsBody.DiscountParamBean fillParam(MyDiscountGoodsInfo.ResultBean result, DiscountGoodsBody.DiscountParamBean param) {
        param.productId = result.productId;
        param.minPrice = result.minPrice;
        param.salePrice = result.productWithImages.price;
        param.realDiscount = result.discount;
        param.realPrice = result.salePrice;
        if (result.productWithImages.productImages != null && result.productWithImages.productImages.size() > 0) {
            param.imgurl = result.productWithImages.productImages.get(0).imageUrl;
            param.title = result.productWithImages.title;
            param.price = result.productWithImages.price;
            param.firstCategory = result.productWithImages.firstCategory;
        }
        return param;
    }

}
