/*
 * Backs the product publishing screens: it loads an existing product for editing, records its
 * stock entries, builds create or update requests and fills a few views for the fragments.
 * loadProduct fetches the product detail with cacheStocks attached to the request, and showProduct
 * hands the result to the attached ProductInfoCallback. submitProduct is guarded by the canSubmit
 * flag, which is cleared when a submission starts and set again in the finish callback, so only
 * one submission runs at a time. The mode given to the constructor decides whether stock caching
 * applies: only mode 1 writes into PublishProductFragment.stockMap.
 */
package com.zalletia.hobay.function.publishproduct;

import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.ImageUploadPresenter;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PublishProductPresenter extends ImageUploadPresenter<ProductInfoPresenter.ProductInfoCallback> implements ProductInfoPresenter.Presenter {

    /**
     * Set by the caller; cacheStocks acts only when it is 1, and the card fragment passes 2, so
     * its loads never touch the shared stock map.
     */
    private int mode;

    public PublishProductPresenter(int mode, ProductInfoPresenter.ProductInfoCallback view) {
        this.mode = mode;
        this.attachView(view);
    }

    @Override
    public void loadProduct(long productId){
        // Ids of zero or less are ignored, so a screen opened without a real product id sends no
        // request.
        if (productId<=0){
            return;
        }
        // cacheStocks is passed to doOnNext on the detail request, and showProduct receives the
        // ResultResponse in the success callback.
        super.request(getAccountModel().getProduct(productId)
                .doOnNext(this::cacheStocks), resultResponse -> {
            showProduct(resultResponse);
        }, true);
    }

    private void cacheStocks(BaseBean<ResultResponse<RspSingleProductInfo>> bean) throws Exception {
        if (mode!=1){
            return;
        }
        // Entries go into the static map owned by PublishProductFragment, keyed by each stock's
        // value flag; a later stock with the same flag replaces the earlier one, and nothing is
        // written while that map is null.
        ArrayMap<String, PublishProductRequest.ProductStockWithStockImagesBean> arrayMap = PublishProductFragment.stockMap;
        if (arrayMap==null){
            return;
        }
        // Any missing layer of the response leaves the map untouched instead of throwing.
        if (bean==null||bean.results==null||bean.results.result==null|| bean.results.result.productStockWithStockImages==null){
            return;
        }
        for (PublishProductRequest.ProductStockWithStockImagesBean stock : bean.results.result.productStockWithStockImages) {
            arrayMap.put(stock.getValueFlag(),stock);
        }
    }

    private void showProduct(ResultResponse resultResponse) {
        RspSingleProductInfo product = (RspSingleProductInfo) resultResponse.result;
        // A null result means the product was not found; the dialog cannot be dismissed by touch
        // or cancel, so its confirm button, which calls onBackPressed on the host activity, is the
        // only way out.
        if (product == null) {
            TipDialog dialog = new TipDialog(view.getActivity2())
                    .setTitleText("商品未找到,可能被删除")
                    .setConfirmText("立即返回")
                    .setConfirmListener(this::onBackClick);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            // storage comes on the outer response, not on the product, so it is copied across
            // before the view sees it.
            product.storage = resultResponse.storage;
            view.showProductInfo(product);
        }
    }

    private void onBackClick(View v) {
        view.getActivity2().onBackPressed();
    }

    /**
     * Cleared when a submission starts and set again only in onSubmitFinished; a tap in between
     * shows the submitting toast and returns.
     */
    private boolean canSubmit = true;

    @Override
    public void submitProduct(PublishProductRequest request){
        if (!canSubmit){
            ToastUtils.showToast(R.string.submit_ing);
            return;
        }
        canSubmit = false;
        // Publishing sets putaway 1 and status 2; putting the product in the warehouse sets both
        // to 0.
        if (request.isPublish) {
            request.putaway=1;
            request.status=2;
        }else {
            request.putaway=0;
            request.status=0;
        }
        Flowable requestTask;
        // A null id sends a new product through the shop model; otherwise the account model
        // updates it, and the attribute block is given the same id.
        if (request.id==null){
            //创建商品
            requestTask=getShopModel().addProduct(request);
        }else{
            //编辑商品
            if (request.productAttribute!=null){
                request.productAttribute.productId=request.id;
            }
            requestTask = getAccountModel().updateProduct(request);
        }
        // onSubmitFinished is the second callback, and it is the one that re-enables submission.
        super.request(requestTask, ()->onSubmitSuccess(request),this::onSubmitFinished, true);
    }

    private void onSubmitSuccess(PublishProductRequest request){
        view.showPublishSuccess(request.isPublish);
    }

    private void onSubmitFinished(String s){
        canSubmit = true;
    }

    public void showConfirmDialog(boolean isEdit,boolean isPublish, View.OnClickListener onClickListener) {
        // For a new product the listener runs at once with a null view and no dialog; only edits
        // ask for confirmation.
        if (!isEdit) {
            onClickListener.onClick(null);
            return;
        }

        this.onClickListener(isPublish, onClickListener);
    }

    private void onClickListener(boolean isPublish,View.OnClickListener onClickListener) {
        String titleText = "修改后，商品需要重新审核哦！";
        String rightText = "提交审核";
        // An edit being published warns that review is needed again; a warehouse edit asks to
        // confirm storing. Nothing is shown when no view is attached.
        if (!isPublish) {
            titleText = "确认将商品放入仓库？";
            rightText = "确认";
        }
        if (view != null)
            new SelectDialog(view.getActivity2())
                    .setTitleText(titleText)
                    .setRightText(rightText)
                    .setRightListener(onClickListener).show();
    }

    @Override
    public void uploadImages() {
        // Requests the supermarket list and passes it to onSupermarketsLoaded; failures go to
        // onUploadError, which does nothing.
        super.request(getOrderModel().getSupermarkets(), images -> {
            onImagesUploaded(images);
        }, PublishProductPresenter::onUploadError, false, false,"");
    }

    private static void onUploadError(String message) {
    }

    private void onImagesUploaded(List images) {
        ((ProductInfoPresenter.ProductInfoCallback) view).onSupermarketsLoaded(images);
    }

    public List<ProductImagesBean> toProductImages(List<ImageItem> imageItems) {
        List<ProductImagesBean> productImagesBeans = new ArrayList<>();

        // Order follows the list index, e.g. three items yield orders 0, 1 and 2, each copying the
        // item's uploadedUrl into imageUrl.
        for (int i = 0; i < imageItems.size(); i++) {
            ProductImagesBean productImagesBean = new ProductImagesBean();
            productImagesBean.imageUrl = imageItems.get(i).uploadedUrl;
            productImagesBean.orders = i;
            productImagesBeans.add(productImagesBean);
        }
        return productImagesBeans;
    }

    /**
     * 绑定现金商品标识翻转按钮
     */
    public void bindCashToggle(RspSingleProductInfo product, ToggleButton tbCash) {
        // The toggle starts on for cash products; any later change shows a toast and puts the
        // toggle back to its starting state, so the cash attribute cannot be changed here.
        final boolean isCashProduct = ProductTitleFormatter.INSTANCE.isCashProduct(product.productType);
        if (isCashProduct)
            tbCash.setToggleOn();
        tbCash.setOnToggleChanged(on -> PublishProductPresenter.onCashToggleChanged(isCashProduct, tbCash,on));
    }

    private static void onCashToggleChanged(boolean isCashProduct,ToggleButton tbCash,boolean on) {
        ToastUtils.showToast("已经创建的商品不能修改现金属性");
        if (isCashProduct)
            tbCash.toggleOn();
        else
            tbCash.toggleOff();
    }

    /**
     * 限购数量、周期
     */
    public void showLimitBuy(int qty, int day, PublishProductRequest request, TextView textView) {
        // Both values are stored on the request even when zero, so clearing the limit also clears
        // the request fields.
        request.limitBuyPeriod = day;
        request.limitBuyQty = qty;

        String buyText = "";
        // Text is built only for a positive quantity: qty 3 and day 7 give 限购/3件/7天, qty 3 and day
        // 0 give 限购/3件, and qty 0 gives an empty label whatever the day.
        if (qty > 0) {
            buyText = String.format(Locale.CHINA, "限购/%d件", qty);
            if (day > 0)
                buyText = String.format(Locale.CHINA, "%s/%d天", buyText, day);
        }

        textView.setText(buyText);
    }
}
