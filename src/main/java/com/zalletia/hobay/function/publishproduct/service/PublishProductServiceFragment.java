/*
 * Drives the form for publishing or editing a service product. It builds one PublishProductRequest
 * from the form fields, the category picker and the picked images, and hands it to
 * PublishProductPresenter. A button tap goes through confirmPublish and the presenter's confirm
 * dialog into validateAndPublish, which ends by asking the presenter for previewImages. The
 * overridden previewImages splits the images into main and detail lists and calls submitProduct. A
 * productId in the arguments loads a product, and showProductInfo then fills the form and sets
 * request.id and version.
 */
package com.zalletia.hobay.function.publishproduct.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.Unit;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;
import com.zalletia.hobay.function.publishproduct.ImageNumberListener;
import com.zalletia.hobay.function.publishproduct.ProductInfoPresenter;
import com.zalletia.hobay.function.publishproduct.PublishProductPresenter;
import com.zalletia.hobay.function.publishproduct.SelectImageAdapter;
import com.zalletia.hobay.function.publishproduct.dialog.LimitBuyDialog;
import com.zalletia.hobay.function.publishproduct.producttype.PublishProductTypeFragment;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ViewExtKt;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务发布
 */
public class PublishProductServiceFragment extends BaseFragment implements ImageNumberListener, ProductInfoPresenter.ProductInfoCallback {
    @BindView(R.id.et_product_price)
    EditText mEtProductPrice;
    @BindView(R.id.rv_select_image)
    RecyclerView mRvSelectImage;
    @BindView(R.id.iv_add_pic)
    View mIvAddPic;
    @BindView(R.id.tips)
    View mTips;
    @BindView(R.id.et_product_desc)
    EditText mEtProductDesc;
    @BindView(R.id.et_product_title)
    EditText mEtProductTitle;
    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.et_product_number)
    EditText mEtProductNumber;
    @BindView(R.id.tb_cash)
    ToggleButton mTbCash;
    @BindView(R.id.bg_cash)
    View mBgCash;
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.et_product_all_price)
    EditText mEtProductAllPrice;
    @BindView(R.id.et_buy_num)
    TextView mEtBuyNum;


    private CategoryBean selectedCategory;

    private SelectImageAdapter imageAdapter;
    private LimitBuyDialog limitBuyDialog;

    /**
     * Upper bound on images; selectPic asks the picker only for the remainder.
     */
    private final int MAX_IMAGE_COUNT = 21;

    private PublishProductPresenter presenter;
    /**
     * One request is reused across attempts. Validation, category results and loaded product data
     * all write into it, so fields set by a failed attempt stay until something overwrites them.
     */
    private PublishProductRequest request;
    /**
     * Null until the first pick or product load. Later picks are appended, so the first element
     * stays the main image.
     */
    private ArrayList<ImageItem> selectedImages;

    @Override
    public void initData() {
        request = new PublishProductRequest();
        // The same 3 goes to the presenter and, as selectTypeId, to the category picker; change
        // them together.
        request.firstCategory = 3;

        Bundle arguments = super.getArguments();
        if (arguments != null) {
            // -1 is the default for an absent key, so only a passed id loads an existing product
            // for editing.
            long productId = arguments.getLong("productId", -1);
            if (productId != -1) {
                presenter.loadProduct(productId);
            }
        } else {
            ensureProgressDialog();
        }

        //布局变化时恢复窗口属性
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Window attributes are captured once here and re-applied on every decor layout change.
        // The listener is kept in a field so that onDestroy can remove the same instance.
        layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onWindowLayoutChange(attributes, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        activity.getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);

        //隐藏现金选项
        if (Environmental.INSTANCE.getConfig().hideCash) {
            // The cash label, toggle and background are hidden together when the config hides
            // cash.
            ViewExtKt.setGone(true,mTvCash, mTbCash, mBgCash);
        }
    }

    private View.OnLayoutChangeListener layoutChangeListener;

    private void onWindowLayoutChange(WindowManager.LayoutParams attributes, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any failure while re-applying is swallowed; the stack trace is printed only when
        // DebugUtils reports debug.
        try {
            activity.getWindow().setAttributes(attributes);
        } catch (Exception e) {
            if (DebugUtils.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters the listener added in initData, and swallows failures the same way.
            activity.getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        } catch (Exception e) {
            if (DebugUtils.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        //图片
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        mRvSelectImage.setLayoutManager(layoutManager);
        // The adapter receives the image cap and this fragment as its listener.
        imageAdapter = new SelectImageAdapter(MAX_IMAGE_COUNT, this, R.string.desc_pic);
        mRvSelectImage.setAdapter(imageAdapter);
        //限制输入
        TextFormatUtils.limitDecimalInput(mEtProductPrice);
        // Both price fields accept only decimal input, which validateAndPublish later parses with
        // Double.valueOf.
        TextFormatUtils.limitDecimalInput(mEtProductAllPrice);
    }

    @Override
    public BasePresenter createPresenter() {
        // 3 matches request.firstCategory; the presenter also receives this fragment.
        presenter = new PublishProductPresenter(3, this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_product_service;
    }

    @OnClick({R.id.iv_add_pic, R.id.btn_immediately_publish, R.id.btn_into_warehouse, R.id.et_buy_num, R.id.tv_select_type})
    public void onViewClicked(View v) {
        // A rapid repeat tap is dropped before anything else runs, including hiding the keyboard.
        if (RapidClickGuard.getInstance().isRapidClick()) { //连续点击
            return;
        }
        super.hideSoftInput(mEtProductDesc);
        switch (v.getId()) {
            case R.id.iv_add_pic:
                selectPic();
                break;
            case R.id.btn_into_warehouse:
                App.logUmengEvent("Products-Business_Services-Post_Item-Put_In_Warehouse");
                // isPublish must be set before confirmPublish, because it reads the value for the
                // dialog. The warehouse button sends false and the publish button sends true.
                request.isPublish = false;
                this.confirmPublish();
                break;
            case R.id.btn_immediately_publish:
                App.logUmengEvent("Products-Business_Services-Post_Item-Available");
                request.isPublish = true;
                this.confirmPublish();
                break;
            case R.id.et_buy_num:
                showLimitBuyDialog();
                break;
            case R.id.tv_select_type:
                openTypeSelector();
                break;
            default:
        }
    }

    private void onPublishDialogConfirm(View v) {
        this.validateAndPublish();
    }

    private void confirmPublish() {
        // request.id is non-null only after showProductInfo, so this tells the dialog whether the
        // save is an edit. Confirming runs validateAndPublish.
        presenter.showConfirmDialog(request.id != null, request.isPublish, this::onPublishDialogConfirm);
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns. The order is title,
     * description, price, total, quantity, numeric parsing, category, then images.
     */
    private void validateAndPublish() {
        //校验输入
        String productTitle = mEtProductTitle.getText().toString().trim();
        if (TextUtils.isEmpty(productTitle)) {
            ToastUtils.showToast(R.string.please_input_product_title);
            return;
        }

        String productDesc = mEtProductDesc.getText().toString().trim();
        if (TextUtils.isEmpty(productDesc)) {
            ToastUtils.showToast(R.string.please_input_product_desc);
            return;
        }

        String productPrice = mEtProductPrice.getText().toString().trim();
        if (TextUtils.isEmpty(productPrice)) {
            ToastUtils.showToast(R.string.please_input_product_price);
            return;
        }

        //总价
        String price = mEtProductAllPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast("请输入商品总价");
            return;
        }

        String productNumber = mEtProductNumber.getText().toString().trim();
        if (TextUtils.isEmpty(productNumber)) {
            ToastUtils.showToast(R.string.please_input_product_number);
            return;
        }

        // A quantity such as 2.5, or a price that won't parse, throws here and shows the
        // right-number toast.
        try {
            Integer qty = Integer.valueOf(productNumber);
            Double pri = Double.valueOf(productPrice);
            Double pri2 = Double.valueOf(price);
            // Example: price 50 with total 0 fails here. Price 100 with total 80 passes this check
            // but fails the next one, since the total may not be below the mEtProductPrice value.
            if (pri == 0 || pri2 == 0) {
                ToastUtils.showToast(R.string.product_price_not_0);
                return;
            }
            if (pri2 < pri) {
                ToastUtils.showToast("总价不能小于预付款");
                return;
            }
            // One stock entry carries the unit price, with the quantity as both qty and usableQty,
            // while the total goes on request.price. These are written before the category and
            // image checks run.
            final List<PublishProductRequest.ProductStockWithStockImagesBean> productStockWithStockImages = new ArrayList<>();
            final PublishProductRequest.ProductStockWithStockImagesBean stockBean = new PublishProductRequest.ProductStockWithStockImagesBean();
            stockBean.price = pri;
            stockBean.qty = qty;
            stockBean.usableQty = qty;
            productStockWithStockImages.add(stockBean);
            request.price = pri2;
            request.productStockWithStockImages = productStockWithStockImages;
        } catch (Exception e) {
            ToastUtils.showToast(R.string.please_input_product_right_number);
            return;
        }

        //校验分类
        if (request.categoryId == 0) {
            // Reached while categoryId is still 0; only the picker result or a loaded product
            // changes it.
            ToastUtils.showToast(R.string.please_select_product_type);
            return;
        }

        if (selectedImages == null || selectedImages.size() == 0) {
            ToastUtils.showToast(R.string.please_select_product_pic);
            return;
        }

        // A checked cash toggle maps to CASH_PRODUCT; otherwise productType is null.
        String productType = mTbCash.isChecked() ? "CASH_PRODUCT" : null;
        request.productType = productType;
        request.description = productDesc;
        // These fields are set only once every check has passed. The closing previewImages call
        // passes 307200, the same value onImagesChanged gives uploadImage.
        request.title = productTitle;

        //开始发布
        presenter.previewImages(selectedImages, 307200);
    }

    private void showLimitBuyDialog() {
        // Created once and reused; each show starts from the limits currently on request.
        if (limitBuyDialog == null) {
            limitBuyDialog = new LimitBuyDialog(activity, this::onLimitBuySet);
        }
        limitBuyDialog.show(request.limitBuyQty, request.limitBuyPeriod);
    }

    /**
     * Hands the chosen limits, the request and the label to presenter.showLimitBuy, and returns
     * null for the Unit-typed callback.
     */
    private Unit onLimitBuySet(Integer limitQty, Integer limitPeriod) {
        presenter.showLimitBuy(limitQty, limitPeriod, request, mEtBuyNum);
        return null;
    }

    @Override
    public void selectPic() {
        // Example: with 5 images already chosen the picker is asked for 16; with none, it is asked
        // for 21.
        int remainSize = selectedImages == null ? MAX_IMAGE_COUNT : MAX_IMAGE_COUNT - selectedImages.size();
        ImagePickerUtils.pickImageFromHost(self, remainSize, true);
    }

    @Override
    public void showTitlePic() {
        // Returns to the empty state, with the add button visible and the image strip hidden.
        mIvAddPic.setVisibility(View.VISIBLE);
        mRvSelectImage.setVisibility(View.GONE);
    }

    private void openTypeSelector() {
        final Bundle bundle = new Bundle();
        // Read by PublishProductTypeFragment.initData. The current selectedCategory lets that
        // screen restore its highlight and scroll, and onActivityResult matches 0x42.
        bundle.putInt("selectTypeId", 3);
        bundle.putParcelable(PublishProductTypeFragment.EXTRA_PRODUCT_TYPE, selectedCategory);
        super.openFragment(getString(R.string.product_type), PublishProductTypeFragment.class, bundle, 0x42);
    }

    @Override
    public void onImagesChanged() {
        // Starts at most one upload per call. The loop returns at the first item with uploading
        // set, or else at the first item with an empty uploadedUrl, which it passes to uploadImage.
        // If every item has a non-empty uploadedUrl, nothing happens.
        if (selectedImages == null) {
            return;
        }

        for (ImageItem item : selectedImages) {
            if (item.uploading) { //还在上传的，不进行上传
                return;
            } else if (TextUtils.isEmpty(item.uploadedUrl)) { //开始上传
                presenter.uploadImage(item, 307200);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data ends both branches, so the previous images and category stay as
        // they were.
        if (data == null) {
            return;
        }
        //选取图片
        if (resultCode == 1004 && requestCode == 251) {
            // Only this request and result pair counts as picked images. New picks are appended
            // after the existing ones.
            ArrayList<ImageItem> chooseImgs = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (this.selectedImages == null) {
                selectedImages = chooseImgs;
            } else {
                this.selectedImages.addAll(chooseImgs);
            }

            // The upload starts before the adapter is refreshed with the same list instance.
            onImagesChanged();
            imageAdapter.setImages(selectedImages);

            mIvAddPic.setVisibility(View.INVISIBLE);
            mRvSelectImage.setVisibility(View.VISIBLE);

        }
        //选择类型
        if (requestCode == 0x42) {
            // Matched on request code alone. A null bean leaves the previous category and the
            // request fields unchanged.
            selectedCategory = data.getParcelableExtra(PublishProductTypeFragment.EXTRA_PRODUCT_TYPE);

            if (selectedCategory != null) {
                mTvSelectType.setText(selectedCategory.name);
                // Both ids are copied, so the request holds the category and its parent.
                request.categoryId = this.selectedCategory.id;
                request.parentCategoryId = this.selectedCategory.parentId;
            }
        }
    }

    @Override
    public void previewImages(List<ImageItem> images, int currentQuality) {
        List<ProductImagesBean> productImages = presenter.toProductImages(images);
        // Example: four images give one main image (index 0) and three detail images, while a
        // single image gives an empty detail list. Both lists are subList views of productImages.
        if (images.size() > 1) {
            request.productDetailImages = productImages.subList(1, productImages.size());
        } else {
            request.productDetailImages = new ArrayList<>();
        }
        request.productImages = productImages.subList(0, 1);

        presenter.submitProduct(request);
    }

    @Override
    public void showProductInfo(RspSingleProductInfo productInfo) {
        // A null product shows a data error and leaves the form as it is.
        if (productInfo == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }

        //填入数据
        presenter.showLimitBuy(productInfo.limitBuyQty, productInfo.limitBuyPeriod, request, mEtBuyNum);
        presenter.bindCashToggle(productInfo, mTbCash);
        mEtProductTitle.setText(productInfo.title);
        mEtProductDesc.setText(productInfo.description);
        mEtProductAllPrice.setText(TextFormatUtils.formatAmount(productInfo.price));
        // Only the first stock entry is read, matching the single entry validateAndPublish builds;
        // a negative usableQty is shown as 0.
        mEtProductPrice.setText(TextFormatUtils.formatAmount(productInfo.productStocts.get(0).price));
        int intQty = productInfo.productStocts.get(0).usableQty;
        mEtProductNumber.setText(String.valueOf(intQty <= 0 ? 0 : intQty));
        //图片
        selectedImages = new ArrayList<>();
        // Rebuilds selectedImages with the main images first and the detail images after, so a
        // resubmit treats index 0 as the main image again. Each new item gets only uploadedUrl,
        // taken from imageUrl.
        for (ProductImagesBean imagesBean : productInfo.productImages) {
            final ImageItem imageItem = new ImageItem();
            imageItem.uploadedUrl = imagesBean.imageUrl;
            selectedImages.add(imageItem);
        }

        for (ProductImagesBean imagesBean : productInfo.productDetailImages) {
            final ImageItem imageItem = new ImageItem();
            imageItem.uploadedUrl = imagesBean.imageUrl;
            selectedImages.add(imageItem);
        }
        imageAdapter.setImages(selectedImages);
        mIvAddPic.setVisibility(View.INVISIBLE);
        mRvSelectImage.setVisibility(View.VISIBLE);
        //刷新分类
        request.categoryId = productInfo.category.id;
        // The category comes from the loaded product, so validateAndPublish's categoryId check
        // passes without using the picker.
        request.parentCategoryId = productInfo.parentCategory.id;
        mTvSelectType.setText(productInfo.category.name);

        // Setting id makes confirmPublish report an edit; version is carried along with it.
        request.id = productInfo.id;
        request.version = productInfo.version;
    }
}
