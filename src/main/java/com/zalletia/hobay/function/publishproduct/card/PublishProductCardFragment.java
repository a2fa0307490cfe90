/*
 * Form for publishing or editing a card product that has a single stock entry. On start it either
 * loads an existing product through PublishProductPresenter in mode 2 and fills the form in
 * showProductInfo, or starts empty; picked images are uploaded one at a time through
 * uploadNextImage. Publish and warehouse taps pass through the presenter's confirm dialog, then
 * validateAndSubmit checks the fields and hands the images to previewImages; when onImagesReady
 * receives them it splits them into main and detail images and calls submitProduct. The single
 * request object is the state every step writes into, and its id decides between create and
 * update.
 */
package com.zalletia.hobay.function.publishproduct.card;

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
import com.zalletia.hobay.function.publishproduct.SelectItemFragment;
import com.zalletia.hobay.function.publishproduct.dialog.LimitBuyDialog;
import com.zalletia.hobay.function.publishproduct.producttype.PublishProductTypeFragment;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.DebugUtils;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ViewExtKt;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PublishProductCardFragment extends BaseFragment implements ImageNumberListener, ProductInfoPresenter.ProductInfoCallback {
  /**
   * Upper limit on images; selectPic asks the picker only for the remaining room, e.g. 21 minus 5
   * already chosen gives 16.
   */
  private final int maxPicCount = 21;
  @BindView(R.id.et_product_title)
  EditText mEtProductTitle;
  @BindView(R.id.et_product_desc)
  EditText mEtProductDesc;
  @BindView(R.id.tv_select_type)
  TextView mTvSelectType;
  @BindView(R.id.et_product_price)
  EditText mEtProductPrice;
  @BindView(R.id.et_product_number)
  EditText mEtProductNumber;
  @BindView(R.id.rv_select_image)
  RecyclerView mRvSelectImage;
  @BindView(R.id.tv_select_volume)
  TextView mTvSelectVolume;
  @BindView(R.id.tb_cash)
  ToggleButton mTbCash;
  @BindView(R.id.et_buy_num)
  TextView mEtBuyNum;
  @BindView(R.id.iv_add_pic)
  TextView mIvAddPic;
  @BindView(R.id.bg_cash)
  View mBgCash;
  @BindView(R.id.tips)
  View mTips;
  @BindView(R.id.tv_cash)
  TextView mTvCash;
  /**
   * Order matters: the card type sent is the list index plus one, so money_volume maps to 1,
   * tuan_volume to 2 and experience_volume to 3.
   */
  private ArrayList<String> volumeTypes;
  private ArrayList<ImageItem> selectedImages;
  /**
   * Used both to open the volume picker and to recognise its result.
   */
  private int volumeRequestCode = 200;
  private CategoryBean selectedCategory;
  private SelectImageAdapter imageAdapter;
  private PublishProductRequest request;
  private PublishProductPresenter presenter;
  private LimitBuyDialog limitBuyDialog;

  @Override
  public void initEvents() {
    volumeTypes = new ArrayList<>();
    volumeTypes.add(getString(R.string.money_volume));
    volumeTypes.add(getString(R.string.tuan_volume));
    volumeTypes.add(getString(R.string.experience_volume));

    // One request instance lives for the whole fragment; pickers, dialogs and validation all write
    // into it.
    request = new PublishProductRequest();
    request.firstCategory=2;

    // The presenter must already exist here, since loadProduct is called on it. A productId other
    // than -1 starts loading for edit; with no arguments at all, a progress dialog is prepared
    // instead.
    Bundle b = super.getArguments();
    if (b != null) {
      long productId = b.getLong("productId", -1);
      if (productId != -1)
        presenter.loadProduct(productId);
    } else {
      super.ensureProgressDialog();
    }

    // The window attributes are captured once and written back on every layout change of the decor
    // view; the listener is kept in a field so onDestroy can remove it.
    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
    layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(params,v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    activity.getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    //是否需要显示是否是现金属性
    if (Environmental.INSTANCE.getBean2().showCashAttribute) {
      ViewExtKt.setGone(false, mTvCash, mTbCash, mBgCash);
    }

  }

  private View.OnLayoutChangeListener layoutChangeListener;
  private void onLayoutChanged(WindowManager.LayoutParams params, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Failures while restoring attributes are swallowed, with the stack printed only in debug
    // builds.
    try {
      activity.getWindow().setAttributes(params);
    } catch (Exception e) {
      if (DebugUtils.INSTANCE.isDebug())
        e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // Any exception during removal is swallowed the same way as in onLayoutChanged.
      activity.getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
    } catch (Exception e) {
      if (DebugUtils.INSTANCE.isDebug())
        e.printStackTrace();
    }
  }

  @Override
  public void initData() {
    // Selected images scroll horizontally; the adapter gets the image limit and this fragment as
    // its listener.
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
    mRvSelectImage.setLayoutManager(layoutManager);
    imageAdapter = new SelectImageAdapter(maxPicCount, this, R.string.desc_pic);
    mRvSelectImage.setAdapter(imageAdapter);

    TextFormatUtils.limitDecimalInput(mEtProductPrice);
  }

  @Override
  public BasePresenter createPresenter() {
    // Mode 2 keeps the presenter from writing into PublishProductFragment's stock map when a
    // product loads.
    presenter = new PublishProductPresenter(2, this);
    return presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.frag_publish_product_card;
  }

  @OnClick({R.id.iv_add_pic, R.id.btn_immediately_publish, R.id.btn_into_warehouse, R.id.tv_select_volume, R.id.et_buy_num, R.id.tv_select_type})
  public void onViewClicked(View view) {
    // Rapid repeat taps are dropped before the keyboard is hidden or any action runs.
    if (RapidClickGuard.getInstance().isRapidClick()){
      return;
    }
    super.hideSoftInput(mEtProductDesc);
    switch (view.getId()) {
      case R.id.iv_add_pic:
        selectPic();
        break;
      case R.id.btn_immediately_publish:
        App.logUmengEvent("Products-Local_Life-Post_Item-Available");
        // isPublish is set before submitPublish because the confirm dialog text and the putaway
        // and status values both read it.
        request.isPublish = true;
        submitPublish();
        break;
      case R.id.btn_into_warehouse:
        App.logUmengEvent("Products-Local_Life-Post_Item-Put_In_Warehouse");
        request.isPublish = false;
        submitPublish();
        break;
      case R.id.tv_select_volume:
        selectVolume();
        break;
      case R.id.tv_select_type:
        selectProductType();
        break;
      case R.id.et_buy_num:
        showLimitBuyDialog();
        break;
    }
  }

  private void submitPublish() {
    // A non-null id marks an edit, which needs confirmation; new products go straight to
    // validation.
    presenter.showConfirmDialog(request.id != null,request.isPublish, this::onConfirmClick);
  }

  private void onConfirmClick(View v) {
    validateAndSubmit();
  }

  private void validateAndSubmit() {
    // Checks stop at the first failure with a toast, in order: title, description, price, number,
    // then category, images and card type.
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
    String productNumber = mEtProductNumber.getText().toString().trim();
    if (TextUtils.isEmpty(productNumber)) {
      ToastUtils.showToast(R.string.please_input_product_number);
      return;
    }
    // Quantity must parse as an integer and price as a double, otherwise the correct-number toast
    // is shown; a price that parses to 0, such as 0.00, is rejected.
    try {
      Integer qty=Integer.valueOf(productNumber);
      Double price=Double.valueOf(productPrice);
      if (price==0){
        ToastUtils.showToast(R.string.product_price_not_0);
        return;
      }
      // The product always gets exactly one stock entry, with price, qty and usableQty taken from
      // the form; these are written into the request before the later checks, so a failure after
      // this point leaves them set.
      List<PublishProductRequest.ProductStockWithStockImagesBean> stocks=new ArrayList<>();
      PublishProductRequest.ProductStockWithStockImagesBean bean=new PublishProductRequest.ProductStockWithStockImagesBean();
      bean.price=price;
      bean.qty=qty;
      bean.usableQty=qty;
      stocks.add(bean);
      request.price=price;
      request.productStockWithStockImages=stocks;
    } catch (Exception e) {
      ToastUtils.showToast(R.string.please_input_product_right_number);
      return;
    }
    // categoryId stays 0 until a category is picked or loaded, so 0 means none chosen.
    if (request.categoryId==0){
      ToastUtils.showToast(R.string.please_select_product_type);
      return;
    }

    if (selectedImages == null || selectedImages.size() == 0) {
      ToastUtils.showToast(R.string.please_select_product_pic);
      return;
    }
    // 0 means no volume type has been chosen; onActivityResult and showProductInfo set it.
    if (request.cardType==0){
      ToastUtils.showToast(R.string.please_select_product_card_type);
      return;
    }
    // An off toggle sets productType to null rather than leaving an earlier value.
    String productType = mTbCash.isToggleOn() ? "CASH_PRODUCT" : null;
    request.productType = productType;
    request.description = productDesc;
    request.title = productTitle;
    // Submission continues in onImagesReady; 307200 is the same argument uploadNextImage passes
    // for single uploads.
    presenter.previewImages(selectedImages, 307200);
  }

  private LimitBuyDialog getLimitBuyDialog() {
    // Created once and reused; show is given the request's current limits each time.
    if (limitBuyDialog == null)
      limitBuyDialog = new LimitBuyDialog(activity, this::onLimitBuySelected);
    return limitBuyDialog;
  }

  private void showLimitBuyDialog() {
    getLimitBuyDialog().show(request.limitBuyQty, request.limitBuyPeriod);
  }

  /**
   * The presenter writes both values into the request and refreshes mEtBuyNum.
   */
  private Unit onLimitBuySelected(Integer qty, Integer day) {
    presenter.showLimitBuy(qty, day, request, mEtBuyNum);
    return null;
  }

  private void selectProductType() {
    Bundle bundle = new Bundle();
    // Passes the current selection along; the result returns under request code 66.
    bundle.putInt("selectTypeId", 2);
    bundle.putParcelable("productType", selectedCategory);
    super.openFragment(getString(R.string.product_type), PublishProductTypeFragment.class, bundle, 66);
  }

  private void selectVolume() {
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("publishSelectItem", volumeTypes);
    // The current label is passed so the picker knows the existing choice; the result returns
    // under volumeRequestCode.
    bundle.putString("selectVolume", mTvSelectVolume.getText().toString());
    super.openFragment(getString(R.string.volume_type), SelectItemFragment.class, bundle, volumeRequestCode);
  }

  @Override
  public void selectPic() {
    // With nothing selected yet, the full limit is offered.
    ImagePickerUtils.pickImageFromHost(self, selectedImages != null ? maxPicCount - selectedImages.size() : maxPicCount, true);
  }

  @Override
  public void showTitlePic() {
    mIvAddPic.setVisibility(View.VISIBLE);
    mRvSelectImage.setVisibility(View.GONE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results without data are ignored for every request code.
    if (data == null)
      return;
    // Picked images are appended to any earlier ones rather than replacing them, the first one not
    // yet uploaded starts uploading, and the list replaces the add button.
    if (resultCode == 1004 && requestCode == 251) {
      ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
      if (selectedImages == null)
        selectedImages = images;
      else
        this.selectedImages.addAll(images);
      onImagesChanged();
      imageAdapter.setImages(selectedImages);
      mIvAddPic.setVisibility(View.INVISIBLE);
      mRvSelectImage.setVisibility(View.VISIBLE);
    }
    if (requestCode == volumeRequestCode) {
      final String selectVolume = data.getStringExtra("selectVolume");
      mTvSelectVolume.setText(selectVolume);
      // The returned text is looked up in volumeTypes: the second entry gives index 1 and cardType
      // 2, while text not in the list gives -1 and cardType 0, which validation rejects.
      final int i = volumeTypes.indexOf(selectVolume);
      request.cardType=i+1;
    }
    if (requestCode == 66) {
      // selectedCategory is overwritten even with null, but the label and request ids change only
      // for a non-null category.
      selectedCategory = data.getParcelableExtra("productType");
      if (selectedCategory != null) {
        mTvSelectType.setText(selectedCategory.name);
        request.categoryId = selectedCategory.id;
        request.parentCategoryId = selectedCategory.parentId;
      }
    }
  }

  /**
   * 上传第一张尚未上传的图片
   */
  @Override
  public void onImagesChanged() {
    // Uploads run one at a time: the loop stops at the first item whose uploading flag is set,
    // skips items that already have uploadedUrl, and starts an upload for the first remaining item
    // only.
    if (selectedImages == null || selectedImages.size() == 0)
      return;
    for (ImageItem i : selectedImages) {
      if (i.uploading)
        return;
      if (!TextUtils.isEmpty(i.uploadedUrl))
        continue;
      presenter.uploadImage(i, 307200);
      return;
    }
  }

  @Override
  public void previewImages(List<ImageItem> images,int total) {
    List<ProductImagesBean> productImagesBeans = presenter.toProductImages(images);
    // The first image becomes the single main image and the rest become detail images: four images
    // give one main and three detail, and one image gives an empty detail list.
    if (images.size() > 1)
      request.productDetailImages = productImagesBeans.subList(1, productImagesBeans.size());
    else
      request.productDetailImages=new ArrayList<>();
    request.productImages = productImagesBeans.subList(0, 1);
    presenter.submitProduct(request);
  }

  /**
   * 编辑商品
   */
  @Override
  public void showProductInfo(RspSingleProductInfo rspSingleProductInfo) {
    // A null product shows a data error toast and leaves the form unchanged.
    if (rspSingleProductInfo == null) {
      //数据错误,商品未找到
      ToastUtils.showToast(R.string.data_error);
      return;
    }
    // Loaded limits go through the same path as the dialog, so the request keeps them unless the
    // user changes them.
    presenter.showLimitBuy(rspSingleProductInfo.limitBuyQty, rspSingleProductInfo.limitBuyPeriod, request, mEtBuyNum);
    presenter.bindCashToggle(rspSingleProductInfo,mTbCash);
    mEtProductTitle.setText(rspSingleProductInfo.title);
    mEtProductDesc.setText(rspSingleProductInfo.description);
    mEtProductPrice.setText(TextFormatUtils.formatAmount(rspSingleProductInfo.price));
    // Only the first stock's usableQty is shown, and zero or negative values are shown as 0.
    int qty= rspSingleProductInfo.productStocts.get(0).usableQty;
    mEtProductNumber.setText(qty <= 0 ? "0" : String.valueOf(qty));
    // Main images come before detail images, matching the split in onImagesReady; each item gets
    // only uploadedUrl, so uploadNextImage skips them.
    selectedImages = new ArrayList<>();
    for (ProductImagesBean productImages : rspSingleProductInfo.productImages) {
      ImageItem e = new ImageItem();
      e.uploadedUrl = productImages.imageUrl;
      selectedImages.add(e);
    }
    for (ProductImagesBean productDetailImage : rspSingleProductInfo.productDetailImages) {
      ImageItem e = new ImageItem();
      e.uploadedUrl = productDetailImage.imageUrl;
      selectedImages.add(e);
    }
    imageAdapter.setImages(selectedImages);
    mIvAddPic.setVisibility(View.INVISIBLE);
    mRvSelectImage.setVisibility(View.VISIBLE);
    // cardType 1 to 3 picks the label from volumeTypes; 0 leaves the label unchanged but is still
    // copied to the request.
    if (rspSingleProductInfo.cardType>0){
      String volume=volumeTypes.get(rspSingleProductInfo.cardType-1);
      mTvSelectVolume.setText(volume);
    }
   request.cardType=rspSingleProductInfo.cardType;
    request.categoryId=rspSingleProductInfo.category.id;
    request.parentCategoryId=rspSingleProductInfo.parentCategory.id;
    mTvSelectType.setText(rspSingleProductInfo.category.name);
    // Setting id turns later submissions into updates and makes publishing ask for confirmation;
    // version is sent back with the update.
    request.id=rspSingleProductInfo.id;
    request.version=rspSingleProductInfo.version;
  }
}
