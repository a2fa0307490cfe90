/*
 * Lets the user create a new product listing or edit an existing one. Pickers, dialogs and child
 * pages each write into one shared PublishProductRequest, and edit mode fills that request and the
 * views from the loaded product in showProductInfo. Publishing and sending to the warehouse both
 * go through a confirm dialog and then validateAndSubmit, which checks the required fields in
 * order and starts up to three upload batches (main images, detail images, spec images).
 * onUploadFinished marks each batch done with a flag and submits the request once all three are
 * done. The public static stockMap and stocks expose the current stock rows; they are reset in
 * initData and onDestroyView.
 */
package com.zalletia.hobay.function.publishproduct.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.Unit;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.productdetail.ProductSku;
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.dialog.choose.ChooseListDialog;
import com.zalletia.hobay.function.publishproduct.ImageNumberListener;
import com.zalletia.hobay.function.publishproduct.ProductInfoPresenter;
import com.zalletia.hobay.function.publishproduct.PublishProductPresenter;
import com.zalletia.hobay.function.publishproduct.SelectImageAdapter;
import com.zalletia.hobay.function.publishproduct.dialog.LimitBuyDialog;
import com.zalletia.hobay.function.publishproduct.product.detail.ProductDetailFragment;
import com.zalletia.hobay.function.publishproduct.product.specification.ProductSpecificationFragment;
import com.zalletia.hobay.function.publishproduct.product.specification.attributes.ProductAttributes;
import com.zalletia.hobay.function.publishproduct.producttype.PublishProductTypeFragment;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布商品页面
 */
public class PublishProductFragment extends BaseFragment implements ImageNumberListener, ProductInfoPresenter.ProductInfoCallback {

    @BindView(R.id.et_product_title)
    EditText mEtProductTitle;
    @BindView(R.id.tv_product_detail)
    TextView mTvProductDesc;
    @BindView(R.id.iv_add_pic)
    View mIvAddPic;
    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;
    @BindView(R.id.tv_product_phase)
    TextView mTvProductPhase;
    @BindView(R.id.tv_specification)
    TextView mTvSpecification;
    /**
     * Although the name reads like an input, this is a TextView that opens the limit-buy dialog on
     * click; the presenter's showLimitBuy writes its text.
     */
    @BindView(R.id.et_buy_num)
    TextView mEtBuyNum;
    @BindView(R.id.tv_data)
    TextView mTvData;
    /**
     * Container passed to otherParamsHelper, which both fills the extra attribute views inside it
     * and reads them back at submit.
     */
    @BindView(R.id.rl)
    View mRl;
    @BindView(R.id.rv_select_image)
    RecyclerView mRvSelectImage;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tips)
    View mTips;

    /**
     * Upper bound on product images; openImagePicker asks only for the slots still free.
     */
    private final int maxSelectCount = 5;
    private CategoryBean category;
    /**
     * Single request object built up by every picker and dialog and finally submitted; it is
     * created in initEvents, so handlers that write to it rely on that having run.
     */
    private PublishProductRequest request;
    private SelectImageAdapter selectImageAdapter;
    /**
     * Main product images in display order; null until the first pick or until an edited product
     * loads, and later picks append to it.
     */
    private ArrayList<ImageItem> selectedImages;
    private ArrayList<ImageItem> detailImages;
    /**
     * Stock rows returned by the specification editor; required for new products and used after
     * upload to attach spec images to each row.
     */
    private ArrayList<PublishProductRequest.ProductStockWithStockImagesBean> stockList;

    private String description;
    private LimitBuyDialog limitBuyDialog;
    /**
     * Request codes matched in onActivityResult; the category page uses the literal 66 instead.
     */
    private final int specRequestCode = 91;
    private final int detailRequestCode = 92;
    private PublishProductPresenter presenter132;

    private ChooseListDialog<SupermarketBean> typeDialog;
    private SupermarketBean selectedSupermarket;

    /**
     * Tags passed to uploadImages and echoed back to onUploadFinished, so the three upload batches
     * can be told apart.
     */
    private final int imageUploadCode = 17;
    private final int detailUploadCode = 18;
    private final int stockUploadCode = 19;

    /**
     * Starts the generic host activity with this fragment's class name, a title and an arguments
     * bundle whose infoType is SWAP, so initEvents treats the product as a swap listing with
     * freight forced to 1.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("infoType", "SWAP");
        intent.putExtra("fragmentClassName", PublishProductFragment.class.getName());
        intent.putExtra("commonTitle", context.getString(R.string.publish_product));
        intent.putExtra("commonFragmetnArguments", bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The static stock caches are reset on each init so that rows from an earlier screen
        // instance are not visible in this one.
        if (stockMap == null) stockMap = new ArrayMap<>();
        stockMap.clear();
        stocks=null;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        mRvSelectImage.setLayoutManager(layoutManager);
        // The adapter gets the image limit and this fragment as ImageNumberListener, which is how
        // it calls back into openImagePicker and showImages.
        selectImageAdapter = new SelectImageAdapter(maxSelectCount, this, R.string.scroll_pic);
        mRvSelectImage.setAdapter(selectImageAdapter);

        // The dialog is built once, configured with hide(true) and setTime(0L, null), and sends
        // the chosen range to onDateRangeSelected.
        AuctionTimeRangeDialog timeRangeDialog = new AuctionTimeRangeDialog(activity)
                .hide(true)
                .setCompleteListener((s, e) -> onDateRangeSelected(s, e))
                .setTime(0L, null);
        mTvData.setOnClickListener(view -> showDatePicker(timeRangeDialog, view));

        initSupermarkets();
    }

    /**
     * Formats both millisecond values as yyyy-MM-dd for the label and stores the raw values in
     * otherParamsHelper, so they end up in productAttribute at submit; it returns null to satisfy
     * the Kotlin Unit listener.
     */
    private Unit onDateRangeSelected(Long s, Long e) {
        String start = DateUtils.formatTime(s, "yyyy-MM-dd");
        String end = DateUtils.formatTime(e, "yyyy-MM-dd");
        mTvData.setText(String.format("%s 至 %s", start, end));
        otherParamsHelper.setTime(s, e);
        return null;
    }

    /**
     * The same dialog instance from initData is shown on every click, so it keeps its earlier
     * selection.
     */
    private static void showDatePicker(AuctionTimeRangeDialog dialog, View it) {
        dialog.show();
    }

    /**
     * 商品模型列表
     */
    private ArrayList<SupermarketBean> supermarkets = new ArrayList<>();

    /**
     * Rebuilds the type list with built-in entries: id -1 for the standard type and, only when the
     * environment enables cash products, id -2 for cash. validateAndSubmit maps -2 to CASH_PRODUCT
     * and any negative id to mainStorageId -1, and onSupermarketsLoaded appends server entries
     * after these.
     */
    private void initSupermarkets() {
        supermarkets.clear();
        supermarkets.add(createSupermarket("易贝商品", -1));
        if (Environmental.INSTANCE.getBean2().cashProductEnabled)
            supermarkets.add(createSupermarket("现金商品", -2));
    }

    public SupermarketBean createSupermarket(String title, long id) {
        SupermarketBean bean = new SupermarketBean();
        bean.id = id;
        bean.title = title;
        return bean;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is kept in presenter132 as well as returned, so handlers can call its
        // product-specific methods.
        presenter132 = new PublishProductPresenter(1, this);
        return presenter132;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_product;
    }

    @Override
    public void initEvents() {
        // A fresh request is created here with firstCategory 1 before any argument is read, so
        // edit mode and swap mode both write into this object.
        request = new PublishProductRequest();
        request.firstCategory = 1;
        Bundle bundle = super.getArguments();
        if (bundle != null) {
            // -1 stands for no product and is also what getLong returns when the key is missing;
            // any other id starts loading the product and marks the request as an edit.
            long productId = bundle.getLong("productId", -1);
            if (productId != -1) {
                presenter132.loadProduct(productId);
                request.id = productId;
            }
            String infoType = bundle.getString("infoType", null);
            if (TextUtils.equals(infoType, "SWAP")) {
                request.sourceType = infoType;
                // Freight 1 matches index 0 of freightNames, the mail label; the freight handler
                // then blocks changes for new swap products.
                request.freight = 1;
                mTvFreight.setText(getString(R.string.mail));
            }
        } else super.ensureProgressDialog();
        // Supermarkets are fetched only when creating a product with the feature enabled, because
        // existing products cannot change type.
        if (request.id == null && Environmental.INSTANCE.getBean2().supermarketEnabled) {
            presenter132.uploadImages();
        }
        // The order of these labels fixes the codes: option index + 1 is stored in the request, so
        // brand new is 1, second hand is 2, mail is 1 and to-pay is 2; showProductInfo maps back
        // with code - 1.
        phaseNames = new ArrayList<>();
        phaseNames.add(getString(R.string.brand_new));
        phaseNames.add(getString(R.string.second_hand));

        freightNames = new ArrayList<>();
        freightNames.add(getString(R.string.mail));
        freightNames.add(getString(R.string.to_pay));
    }

    private ArrayList<String> phaseNames;
    private ArrayList<String> freightNames;


    @OnClick({R.id.iv_add_pic, R.id.tv_product_detail, R.id.tv_specification, R.id.btn_immediately_publish
            , R.id.tv_select_type, R.id.tv_product_phase, R.id.tv_product_type, R.id.tv_freight, R.id.btn_into_warehouse,R.id.et_buy_num
    })
    public void onViewClicked(View view) {
        // A click the guard reports as a rapid repeat is dropped, and the keyboard is hidden
        // before any dialog or page opens.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        super.hideSoftInput(mTvFreight);
        switch (view.getId()) {
            case R.id.et_buy_num:
                openLimitBuy();
                break;
            case R.id.iv_add_pic:
                selectPic();
                break;
            case R.id.btn_immediately_publish:
                App.logUmengEvent("Products-Physical_Goods-Post_Item-Available");
                // Publish and warehouse share one save path; only isPublish differs, and both the
                // confirm dialog and the sent request read it.
                request.isPublish = true;
                saveProduct();
                break;
            case R.id.btn_into_warehouse: // 放入仓库
                // 放入仓库有统计关键字
                App.logUmengEvent("Products-Physical_Goods-Post_Item-Put_In_Warehouse");
                request.isPublish = false;
                saveProduct();
                break;
            case R.id.tv_product_detail:
                openDetailEditor();
                break;
            case R.id.tv_specification:
                openSpecificationEditor();
                break;
            case R.id.tv_product_phase:
                // The preselected row is found by matching the current label text, so before any
                // choice indexOf gives -1.
                new CardTypePickerDialog(activity)
                        .setSelectedPosition(phaseNames.indexOf(mTvProductPhase.getText().toString()))
                        .showWithItemList((s, view1, option) -> onConditionSelected(s, view1, option), super.getString(R.string.please_select_class), phaseNames);
                break;
            case R.id.tv_product_type:
                showProductTypeDialog();
                break;
            case R.id.tv_freight:
                // New swap products keep the freight forced in initEvents; an existing product may
                // change it.
                if (request.isSwap() && request.id == null) {
                    ToastUtils.showToast("待换区商品只支持包邮");
                    return;
                }
                new CardTypePickerDialog(activity)
                        .setSelectedPosition(freightNames.indexOf(mTvFreight.getText().toString()))
                        .showWithItemList((s, view1, option) -> onFreightSelected(s, view1, option), super.getString(R.string.please_select_class), freightNames);
                break;
            case R.id.tv_select_type:
                openProductTypePage();
                break;
        }
    }

    private void onConditionSelected(String s, View view, int option) {
        // Stores the 1-based code, so option 0 (brand new) becomes conditions 1; 0 stays the unset
        // value that validateAndSubmit rejects.
        request.conditions = option + 1;
        mTvProductPhase.setText(s);
    }

    private void onFreightSelected(String s, View view, int option) {
        // Same 1-based mapping: option 1 (to pay) becomes freight 2.
        request.freight = option + 1;
        mTvFreight.setText(s);
    }


    /**
     * 提交商品
     */
    private void onSubmitClicked(View v) {
        validateAndSubmit();
    }

    private void saveProduct() {
        // The presenter words the confirm dialog by edit versus new and publish versus warehouse;
        // validation and upload start only when its confirm action runs onSubmitClicked.
        presenter132.showConfirmDialog(request.id != null, request.isPublish, v -> onSubmitClicked(v));
    }

    private void showProductTypeDialog() {
        // Type can only be chosen while creating. The dialog is built once but refilled with the
        // current list each time, so server entries loaded later still appear.
        if (request.id == null) {
            if (typeDialog == null) {
                typeDialog = new ChooseListDialog<SupermarketBean>(activity)
                        .setTitle("商品类型");
                typeDialog.setOnItemClickListener((i, s) -> onSupermarketSelected(i, s), true);
            }
            typeDialog.setData(supermarkets).show();
        } else {
            ToastUtils.showToast("已经创建的商品不能修改商品类型");
        }
    }

    private Unit onSupermarketSelected(Integer index, SupermarketBean supermarket) {
        // Kept for validateAndSubmit and openSpecificationEditor; returns null for the Kotlin Unit
        // listener.
        selectedSupermarket = supermarket;
        if (supermarket != null) mTvProductType.setText(supermarket.getTitle());
        return null;

    }

    /**
     * Checks the required fields in a fixed order and stops at the first failure with a toast, so
     * the user sees one message at a time. It then fills the request and starts the upload
     * batches; the actual submit happens later in onUploadFinished.
     */
    private void validateAndSubmit() {
        String title = mEtProductTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(R.string.please_input_product_title);
            return;
        }
        if (selectedImages == null || selectedImages.size() == 0) {
            ToastUtils.showToast(R.string.please_select_product_pic);
            return;
        }
        if (request.categoryId == 0) {
            ToastUtils.showToast(R.string.please_select_product_type);
            return;
        }
        if (request.freight == 0) {
            ToastUtils.showToast(R.string.please_select_product_freight);
            return;
        }
        if (request.conditions == 0) {
            ToastUtils.showToast(R.string.please_select_product_conditions);
            return;
        }
        // The description passes if there is either text or at least one detail image.
        if (TextUtils.isEmpty(description) && (detailImages == null || detailImages.size() == 0)) {
            ToastUtils.showToast(R.string.please_input_product_desc);
            return;
        }
        // Stock rows are required only when creating; an edited product may keep its stored stock.
        if (request.id == null && (stockList == null || stockList.size() == 0)) {
            ToastUtils.showToast(R.string.please_input_product_attributes);
            return;
        }


        // Storage and type are set only for new products; edits take them from showProductInfo.
        // For example, the cash entry (id -2) gives mainStorageId -1 and productType CASH_PRODUCT,
        // and a server entry with id 5 gives mainStorageId 5 and productType null.
        if (request.id == null) {
            if (selectedSupermarket == null) {
                ToastUtils.showToast("请输入商品类型");
                return;
            }
            if (selectedSupermarket.id > -1) {
                request.mainStorageId = selectedSupermarket.id;
            } else {
                request.mainStorageId = -1;
            }
            request.productType = selectedSupermarket.id == -2 ? "CASH_PRODUCT" : null;
        }

        // A non-negative mainStorageId means a real storage, and then every stock row needs a
        // buying price above zero.
        if (request.mainStorageId > -1 && stockList != null && stockList.size() > 0) {
            for (PublishProductRequest.ProductStockWithStockImagesBean item: stockList) {
                if (item.getBuyingPrice() <= 0) {
                    ToastUtils.showToast("云仓商品进货价必填");
                    return;
                }
            }
        }

        request.title = title;
        request.description = description;
        // Reads the extra attributes, including the stored date range, from the views in mRl; a
        // guarantee period of 0 or less is rejected, while null is allowed.
        ProductOtherParametersBean parameter = otherParamsHelper.getViewData(mRl);
        request.productAttribute = parameter;
        if (parameter != null && parameter.qualityGuaranteePeriod != null &&  parameter.qualityGuaranteePeriod <= 0) {
            ToastUtils.showToast("保质期限制输入1-9999");
            return;
        }

        request.productStockWithStockImages = stockList;
        presenter132.cancelRequests();
        // Spec images are uploaded only when the first stock row has no id yet, and only for
        // first-level values that have a local path or a URL. One ImageItem is built per such
        // value, in firstAttributes order, and onUploadFinished relies on that order when mapping
        // results back.
        if (stockList != null && firstAttributes != null && firstAttributes.size() > 0 && stockList.get(0).id == null) {
            List<ImageItem> items = new ArrayList<>();
            for (ProductAttributes itemData: firstAttributes) {
                if (!TextUtils.isEmpty(itemData.imagePath) || !TextUtils.isEmpty(itemData.imageUrl)) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.uploadedUrl = itemData.imageUrl;
                    imageItem.path = itemData.imagePath;
                    items.add(imageItem);
                }
            }
            if (items.size() > 0) {
                // The flag is lowered only when this batch actually starts, so with no spec images
                // the join does not wait for it.
                stockImagesUploaded = false;
                // 存在规格图上传
                presenter132.uploadImages(items, 307200, stockUploadCode, false);
            }
        }

        // Without detail images the detail list is set to empty instead of uploaded, and
        // detailUploaded keeps its current value.
        if (detailImages != null && detailImages.size() > 0) {
            detailUploaded = false;
            presenter132.uploadImages(detailImages, 307200, detailUploadCode, false);
        }
        else {
            request.productDetailImages = new ArrayList<>();
        }
        // Main images are uploaded in every round, so their batch is the one that sets
        // imagesUploaded and can complete the join.
        presenter132.uploadImages(selectedImages, 307200, imageUploadCode, false);
    }

    private void openDetailEditor() {
        Bundle bundle = new Bundle();
        // Passes the current text and detail images so the editor opens prefilled; its result
        // returns under detailRequestCode.
        bundle.putString("productEditContent", description);
        bundle.putSerializable("productEditPic", detailImages);
        super.openFragment(getString(R.string.product_desc), ProductDetailFragment.class, bundle, detailRequestCode);
    }

    private ArrayList<ProductAttributes> firstAttributes;
    private ArrayList<ProductAttributes> secondAttributes;
    private ArrayList<ProductAttributes> thirdAttributes;

    /**
     * Stock rows keyed by each row's value flag, held statically so other screens can read them.
     * They are rebuilt on each spec result and cleared in initData and onDestroyView; stocks holds
     * the list itself and is also set from a loaded product.
     */
    public static ArrayMap<String, PublishProductRequest.ProductStockWithStockImagesBean> stockMap;
    public static List<PublishProductRequest.ProductStockWithStockImagesBean> stocks;


    private void openSpecificationEditor() {
        Bundle bundle = new Bundle();
        // All three attribute levels go to the spec editor and come back with the stock rows.
        // isMarket is true only when the chosen type reports isMarket.
        bundle.putParcelableArrayList("firstAttributes", firstAttributes);
        bundle.putParcelableArrayList("secondAttributes", secondAttributes);
        bundle.putParcelableArrayList("thirdAttributes", thirdAttributes);
        bundle.putBoolean("isMarket", selectedSupermarket != null && selectedSupermarket.isMarket() );
        super.openFragment(getString(R.string.product_specification), ProductSpecificationFragment.class, bundle, specRequestCode);
    }

    private void openLimitBuy() {
        // The dialog is created once and shown with the request's current limit values; its result
        // goes through setLimitBuy to the presenter.
        if (limitBuyDialog == null) {
            limitBuyDialog = new LimitBuyDialog(activity, (limitBuyQty, period) -> onLimitBuySelected(limitBuyQty, period));
        }
        limitBuyDialog.show(request.limitBuyQty, request.limitBuyPeriod);
    }

    /**
     * Binds the extra attribute views: setView fills them from a loaded product, setTime stores
     * the date range, and getViewData reads everything back at submit.
     */
    private ProductOtherAttBinder otherParamsHelper = new ProductOtherAttBinder();

    private Unit onLimitBuySelected(Integer limitBuyQty, Integer period) {
        setLimitBuy(limitBuyQty, period);
        return null;
    }

    private void setLimitBuy(int limitBuyQty, int period) {
        presenter132.showLimitBuy(limitBuyQty, period, request, mEtBuyNum);
    }

    /**
     * 添加商品-商品概览-选择商品种类
     */
    private void openProductTypePage() {
        // Passes the current category so the type page can show it; its result comes back with
        // request code 66.
        Bundle bundle = new Bundle();
        bundle.putInt("selectTypeId", 1);
        bundle.putParcelable("productType", category);
        super.openFragment(getString(R.string.product_type), PublishProductTypeFragment.class, bundle, 66);
    }

    @Override
    public void selectPic() {
        BaseFragment self = this.self;
        // Requests only the free slots: with 3 of 5 images chosen the picker gets 2, and before
        // any pick it gets all 5.
        int num = (selectedImages == null ? maxSelectCount : (maxSelectCount - selectedImages.size()));
        ImagePickerUtils.pickImageFromHost(self, num, true);
    }


    @Override
    public void showTitlePic() {
        // Switches back to the empty-state add button and hides the image list.
        mIvAddPic.setVisibility(View.VISIBLE);
        mRvSelectImage.setVisibility(View.GONE);
    }

    @Override
    public void onSupermarketsLoaded(List<SupermarketBean> data) {
        // Empty results are ignored; otherwise the list is reset to the built-in entries before
        // the loaded ones are appended, so repeated loads do not duplicate them.
        if (data == null || data.isEmpty()) return;
        initSupermarkets();
        supermarkets.addAll(data);
    }


    /**
     * Join flags for the three batches. Images start false because that batch runs every round;
     * detail and spec start true and are lowered only when their batch starts.
     */
    private boolean imagesUploaded = false;
    private boolean detailUploaded = true;
    private boolean stockImagesUploaded = true;

    /**
     * Starts at most one upload per call. In the main list, an item with uploading set ends the
     * whole method, so detail images are not reached; otherwise the first item with an empty
     * uploadedUrl is uploaded and the method returns. The detail list is scanned the same way only
     * when the main list starts nothing.
     */
    @Override
    public void onImagesChanged() {
        if (selectedImages != null && selectedImages.size() > 0) {
            for (ImageItem item : selectedImages) {
                if (item.uploading) return;
                if (TextUtils.isEmpty(item.uploadedUrl)) {
                    presenter132.uploadImage(item, 307200);
                    return;
                }
            }
        }
        if (detailImages != null && detailImages.size() > 0) {
            for (ImageItem item : detailImages) {
                if (item.uploading) break;
                if (TextUtils.isEmpty(item.uploadedUrl)) {
                    presenter132.uploadImage(item, 307200);
                    break;
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so nothing changes in that case.
        if (data != null) {
            // Picked images arrive with result code 1004 and request code 251. They are appended
            // so earlier picks survive, then a pending upload is started and the list replaces the
            // add button.
            if (resultCode == 1004) {
                if (requestCode == 251) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (this.selectedImages == null) {
                        this.selectedImages = images;
                    } else this.selectedImages.addAll(images);

                    onImagesChanged();
                    selectImageAdapter.setImages(selectedImages);
                    mIvAddPic.setVisibility(View.INVISIBLE);
                    mRvSelectImage.setVisibility(View.VISIBLE);
                }
            }
            // The type page's result sets both category ids; a null category keeps the previous
            // selection.
            if (requestCode == 66) {
                category = data.getParcelableExtra("productType");
                if (category != null) {
                    mTvSelectType.setText(category.name);
                    request.categoryId = category.id;
                    request.parentCategoryId = category.parentId;
                }
            }
            if (requestCode == specRequestCode) {
                // The spec editor returns the stock rows and the three attribute levels. stockMap
                // is rebuilt keyed by each row's value flag, and stocks points to the same list.
                stockList = data.getParcelableArrayListExtra("attributes");
                firstAttributes = data.getParcelableArrayListExtra("firstAttributes");
                secondAttributes = data.getParcelableArrayListExtra("secondAttributes");
                thirdAttributes = data.getParcelableArrayListExtra("thirdAttributes");
                mTvSpecification.setText("已添加");
                stockMap.clear();
                if (stockList != null) {
                    for (PublishProductRequest.ProductStockWithStockImagesBean item1 : stockList) {
                        stockMap.put(item1.getValueFlag(), item1);
                    }
                }
                stocks = stockList;
            }
            if (requestCode == detailRequestCode) {
                // Description and detail images are replaced as a whole; uploadPendingImages
                // reaches the detail images only when the main list has nothing pending.
                description = data.getStringExtra("productEditContent");
                detailImages = (ArrayList<ImageItem>) data.getSerializableExtra("productEditPic");
                mTvProductDesc.setText("已添加");
                onImagesChanged();
            }
        }
    }

    @Override
    public void previewImages(List<ImageItem> imageItems, int tag) {
        if (tag == stockUploadCode) {
            if (stockList != null && stockList.size() > 0) {
                // Walks stock rows whose appTag indexes firstAttributes and skips rows whose value
                // has no image; appIndex advances whenever appTag changes, counting through the
                // uploaded items in build order. Example: rows with appTag 0, 0, 1, where both
                // values have images, take uploaded items 0, 0 and 1.
                int lastTag = -1;
                // appTag 为第一规格中规格值的索引
                int appIndex = -1;
                for(PublishProductRequest.ProductStockWithStockImagesBean item: stockList) {
                    int appTag = item.appTag;
                    ProductAttributes itemData = firstAttributes.get(appTag);
                    if (TextUtils.isEmpty(itemData.imagePath) && TextUtils.isEmpty(itemData.imageUrl)) continue;
                    if (appTag != lastTag) {
                        appIndex ++;
                    }
                    lastTag = appTag;
                    PublishProductRequest.ProductStockImagesBean bean = new PublishProductRequest.ProductStockImagesBean();
                    bean.imageUrl = imageItems.get(appIndex).uploadedUrl;
                    item.productStockImage = bean;
                }
            }
            request.productStockWithStockImages = stockList;
            stockImagesUploaded = true;
        }
        if (tag == detailUploadCode) {
            request.productDetailImages = presenter132.toProductImages(imageItems);
            detailUploaded = true;
        }
        if (tag == imageUploadCode) {
            request.productImages = presenter132.toProductImages(imageItems);
            imagesUploaded = true;
        }

        if ( imagesUploaded && detailUploaded && stockImagesUploaded) {
            presenter132.submitProduct(request);
            // Lowering imagesUploaded after submit stops a later callback from submitting again;
            // the next round re-uploads the main images and raises it anew.
            imagesUploaded = false;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 编辑商品
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void showProductInfo(RspSingleProductInfo data) {
        // 请求失败时，
        if (data == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }
        // Copies the loaded product into the request and views so the form acts as if the user had
        // filled it. Setting request.id here makes validateAndSubmit skip the type and stock
        // checks.
        stocks= data.productStockWithStockImages;
        request.mainStorageId = data.mainStorageId;
        String productType = data.productType;
        request.productType = productType;
        // 判断该商品是否为现金商品
        selectedSupermarket = supermarkets.get(0);
        // Defaults to the first built-in entry; the cash entry is used only if it is in the list,
        // which happens only when the cash flag is on.
        if (ProductTitleFormatter.INSTANCE.isCashProduct(productType) && supermarkets.size() > 1)
            selectedSupermarket = supermarkets.get(1);
        mTvProductType.setText(selectedSupermarket.getTitle());

        if (data.isJoinSupermarket()) {
            // 更新当前商品归属的超市
            mTvProductType.setText(data.storage.title);
        }
        // The extra attribute views and the limit-buy label are filled from the stored values.
        otherParamsHelper.setView(data.productAttribute, mRl);
        setLimitBuy(data.limitBuyQty, data.limitBuyPeriod);

        mEtProductTitle.setText(data.title);
        // Loaded images become ImageItems holding only the server URL in uploadedUrl, so
        // uploadPendingImages finds a non-empty uploadedUrl and does not upload them on its own.
        selectedImages = new ArrayList<>();
        for (ProductImagesBean item : data.productImages) {
            ImageItem imageItem = new ImageItem();
            imageItem.uploadedUrl = item.imageUrl;
            selectedImages.add(imageItem);
        }
        detailImages = new ArrayList<>();
        for (ProductImagesBean item : data.productDetailImages) {
            ImageItem imageItem = new ImageItem();
            imageItem.uploadedUrl = item.imageUrl;
            detailImages.add(imageItem);
        }
        description = data.description;
        mTvProductDesc.setText("已添加");
        selectImageAdapter.setImages(selectedImages);
        mIvAddPic.setVisibility(View.INVISIBLE);
        mRvSelectImage.setVisibility(View.VISIBLE);
        request.categoryId = data.category.id;
        request.parentCategoryId = data.parentCategory.id;
        mTvSelectType.setText(data.category.name);
        request.id = data.id;
        request.version = data.version;
        request.price = data.price;
        if (!TextUtils.isEmpty(data.sourceType)) {
            request.sourceType = data.sourceType;
        }

        // Codes are 1-based, so conditions 2 shows phaseNames[1], the second-hand label. Freight
        // is shown only when positive, so 0 leaves the label unchanged.
        int conditions = data.conditions;
        request.conditions = conditions;
        mTvProductPhase.setText(phaseNames.get(conditions - 1));

        int freight = data.freight;
        request.freight = freight;
        if(freight>0){
            mTvFreight.setText(freightNames.get(freight - 1));
        }

        mTvSpecification.setText("已添加");
        // Rebuilds the three attribute levels from the spec groups by their sort value 0, 1 or 2;
        // any other sort value is ignored.
        List<RspSingleProductInfo.NameStockBean> specificationWithStockSkus = data.specificationWithStockSkus;
        if (specificationWithStockSkus != null && specificationWithStockSkus.size() > 0) {
            for (int i = 0; i < specificationWithStockSkus.size(); i++) {
                RspSingleProductInfo.NameStockBean item = specificationWithStockSkus.get(i);
                switch (item.specificationNameSort) {
                    case 0:
                        firstAttributes = toAttributes(item);
                        break;
                    case 1:
                        secondAttributes = toAttributes(item);
                        break;
                    case 2:
                        thirdAttributes = toAttributes(item);
                        break;
                }
            }
        }
    }

    private ArrayList<ProductAttributes> toAttributes(RspSingleProductInfo.NameStockBean item) {
        // Turns a spec group into one ProductAttributes per SKU value, with the shared group name
        // and each SKU's image URL; a null or empty group gives null, not an empty list.
        if (item == null || item.productStockSkus.size() == 0) return null;
        ArrayList<ProductAttributes> attributes = new ArrayList<>();
        for (ProductSku ps : item.productStockSkus) {
            ProductAttributes pa = new ProductAttributes();
            pa.name = item.name;
            pa.value = ps.value;
            pa.imageUrl = ps.imageUrl;
            attributes.add(pa);
        }
        return attributes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static stock caches are cleared along with the view, so other screens no longer see
        // this product's rows.
        if (stockMap != null) stockMap.clear();
        stockMap = null;
        stocks=null;
    }
}
