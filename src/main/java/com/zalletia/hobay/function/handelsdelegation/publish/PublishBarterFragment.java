/*
 * Collects the fields of a new barter group (cover image, name, intro, place, offered products,
 * wanted categories, start and end time), validates them and publishes them through
 * PublishPresenter. Pickers and child screens fill the state fields: onTimeSelect sets startDate
 * and endDate, and onActivityResult sets selectedImage, selectedProducts and selectedCategories.
 * Picking a cover leads to onImagesChanged, which asks the presenter to upload it. Submitting
 * checks the input and hands the image to the presenter; when previewImages is later called on
 * this view, the request is built from that image's uploadedUrl value and published. A successful
 * publish opens PublishScsFragment with the new id and closes this screen.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.BarterSelectCategoryActivity;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductFragment;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.LocationHelper;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.CustomEditText;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @desc 发布易货团
 */
public class PublishBarterFragment extends BaseFragment implements OnTimeSelectListener, PublishContract.PublishView {

    /**
     * Request codes for the product and category screens; onActivityResult reads their lists only
     * when each is paired with RESULT_PRODUCT or RESULT_CATEGORY respectively.
     */
    private static final int REQUEST_PRODUCT = 101;
    private static final int REQUEST_CATEGORY = 102;

    /**
     * Result codes a child screen must return for its list to be read; they are public so other
     * classes can return them.
     */
    public static final int RESULT_CATEGORY = 103;
    public static final int RESULT_PRODUCT = 104;

    /**
     * Set on the host activity in onPublishSuccess before the success page opens.
     */
    public static final int RESULT_PUBLISHED = 105;

    @BindView(R.id.et_barter_name)
    CustomEditText mEtBarterName;
    @BindView(R.id.et_barter_intro)
    CustomEditText mEtBarterIntro;
    @BindView(R.id.tv_want_place)
    TextView mTvWantPlace;
    @BindView(R.id.et_choose_place)
    TextView mEtChoosePlace;
    @BindView(R.id.et_choose_owned)
    CustomEditText mEtChooseOwned;
    @BindView(R.id.et_choose_want)
    CustomEditText mEtChooseWant;
    @BindView(R.id.et_start_time)
    CustomEditText mEtStartTime;
    @BindView(R.id.et_end_time)
    CustomEditText mEtEndTime;

    @BindView(R.id.iv_img_bg)
    ImageView mIvImgBg;
    @BindView(R.id.tv_add_image)
    TextView mTvAddImage;

    private OptionsPickerViewDialog placePicker;
    private TimePickHelper timePicker;

    /**
     * startDate must exist before the end-time picker opens, and both dates are read without a
     * null check in buildRequest. Submitting therefore relies on checkInput having seen both time
     * fields filled.
     */
    private Date startDate, endDate;

    /**
     * Kept across picks so reopening the product or category screen passes back the current
     * selection. buildProductList iterates selectedProducts without a null check.
     */
    private ArrayList<RspBarterSelectGoods> selectedProducts;
    private ArrayList<ReqBarterPublishBean.CategoryParamsBean> selectedCategories;

    /**
     * The single cover image; it stays null until a pick passes every check in onActivityResult.
     */
    private ImageItem selectedImage;

    private PublishPresenter presenter;

    /**
     * Keeps a typed reference to the presenter, already attached to this view, so later code can
     * call onPublish, uploadImage and previewImages on it.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new PublishPresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Users whose type is 0 only see a toast, and the fragment is never opened.
     */
    public static void start(BaseActivity activity) {
        if (UserPrefs.getInstance().getUserType() == 0) {
            ToastUtils.showToast("您还不是企业用户，不能发布，请先升级为企业用户");
            return;
        }
        activity.openFragment(activity.getString(R.string.goods_team), PublishBarterFragment.class, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_barter;
    }

    @Override
    public void initView() {
        mTvWantPlace.setText(Html.fromHtml(getString(R.string.want_barter_place)));

        timePicker = new TimePickHelper(activity, this);
        timePicker.setType(new boolean[]{true, true, true, true, true, false});
    }

    /**
     * The picker passes back the view that opened it, so its id tells a start pick from an end
     * pick.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        switch (v.getId()) {
            case R.id.et_start_time:
                startDate = date;
                mEtStartTime.setText(DateUtils.formatDate(date, "yyyy年MM月dd日HH时mm分"));
                // Clearing the end text after a new start forces the end time to be chosen again,
                // because checkInput rejects an empty end field.
                mEtEndTime.setText(null);
                break;
            case R.id.et_end_time:
                // 结束时间至少比开始时间晚24小时
                if (date.getTime() - startDate.getTime() < 86400000L) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(startDate);
                    // The lenient Calendar rolls day overflow into the next month, so the 31st
                    // plus one becomes the 1st.
                    c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
                    timePicker.setDate(c);
                    ToastUtils.showToast("活动时间必须大于24小时");
                    return;
                }
                endDate = date;
                mEtEndTime.setText(DateUtils.formatDate(date, "yyyy年MM月dd日HH时mm分"));
                break;
        }
        // Only accepted picks reach this line; any other view id also falls through to the
        // dismiss.
        timePicker.dismiss();
    }

    @OnClick({R.id.iv_img_bg, R.id.et_choose_place, R.id.et_choose_owned,
            R.id.et_choose_want, R.id.et_start_time, R.id.et_end_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Repeated taps inside the guard's window are ignored for every control handled here.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.iv_img_bg:
                ImagePickerUtils.pickImageFromHost(this, 1, true);
                break;
            case R.id.et_choose_place:
                // The place dialog is created once and reused, so its listener is registered only
                // once.
                if (placePicker == null) {
                    placePicker = new OptionsPickerViewDialog(activity);
                    placePicker.setOnOptionsSelectListener((province, city, area) -> setPlace(province, city, area));
                }
                placePicker.show();
                break;
            case R.id.et_choose_owned:
                Bundle bundle = new Bundle();
                // Passing the current list lets the product screen start from the earlier
                // selection; on the first visit the bundle is sent empty.
                if (selectedProducts != null) {
                    bundle.putParcelableArrayList("args_selected_product", selectedProducts);
                }
                SelectProductFragment.start(this, bundle,REQUEST_PRODUCT);
                break;
            case R.id.et_choose_want:
                BarterSelectCategoryActivity.start(this, REQUEST_CATEGORY, selectedCategories);

                break;
            case R.id.et_start_time:
                // The start may be picked from now up to one calendar month ahead. c2 is a clone,
                // so moving its month leaves c1 at now.
                Calendar c1 = Calendar.getInstance();
                Calendar c2 = (Calendar) c1.clone();
                c2.set(Calendar.MONTH, c2.get(Calendar.MONTH) + 1);
                timePicker.setDate(c1).setDateRange(c1, c2);
                timePicker.show(view);
                break;
            case R.id.et_end_time:
                if (startDate == null) {
                    ToastUtils.showToast("请先选择开始时间");
                    return;
                }
                // The end range runs from one day after the start to two months after the start.
                // The clone is taken before the day is added, so endCalendar counts from the start
                // itself.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startDate);
                Calendar endCalendar = (Calendar) startCalendar.clone();
                startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH) + 1);
                endCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH) + 2);
                timePicker.setDate(startCalendar).setDateRange(startCalendar, endCalendar);
                timePicker.show(view);
                break;
            case R.id.tv_submit:
                // Submitting only validates and passes the cover image to the presenter with a
                // threshold of 300 * 1024 = 307,200 bytes. The request itself is built later in
                // previewImages.
                if (!checkInput()) return;
                List<ImageItem> imageSet = new ArrayList<>();
                imageSet.add(selectedImage);
                presenter.previewImages(imageSet, 300 * 1024);
                break;
        }
    }

    /**
     * Shows the place as text built by generateAddress. buildRequest splits that text again with
     * parseAddress, so the two formats must match.
     */
    private void setPlace(String province, String city, String area) {
        String text = SimpleAddressBean.generateAddress(province, city, area);
        mEtChoosePlace.setText(text);
    }

    /**
     * Returns false and toasts the exception's message, with a missing cover image checked before
     * the text fields. The place field is not checked, so an empty place is allowed and
     * buildRequest then sends no address.
     */
    private boolean checkInput() {
        try {
            if (selectedImage == null) {
                throw new ValidationException("请选择易货团封面图片");
            }
            FormValidator.checkNotEmpty(mEtBarterName, mEtBarterIntro, mEtChooseOwned,
                    mEtChooseWant, mEtStartTime, mEtEndTime);
        } catch (ValidationException e) {
            e.printStackTrace();
            ToastUtils.showToast(e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择封面图片返回
        if (requestCode == 251 && resultCode == 1004) {
            // Three checks lead to the same toast: no result list, an empty list, or a first item
            // whose path is empty. Only the first item is ever used.
            if (data == null || data.getSerializableExtra("extra_result_items") == null) {
                ToastUtils.showToast("选择图片出错, 请重试");
                return;
            }
            ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages.size() <= 0) {
                ToastUtils.showToast("选择图片出错, 请重试");
                return;
            }

            ImageItem checkedImageItem = selectedImages.get(0);
            if (TextUtils.isEmpty(checkedImageItem.path)) {
                ToastUtils.showToast("选择图片出错, 请重试");
                return;
            }
            // An accepted image replaces any earlier one, hides the add hint and goes on to
            // onImagesChanged for upload.
            selectedImage = checkedImageItem;
            ImageLoader.loadFile(mIvImgBg,new File(selectedImage.path));
            mTvAddImage.setVisibility(View.GONE);
            onImagesChanged();

        } else if (requestCode == REQUEST_PRODUCT && resultCode == RESULT_PRODUCT) {
            // A null list keeps the previous selection, and the field shows the count through a
            // formatted string resource.
            ArrayList<RspBarterSelectGoods> products = data.getParcelableArrayListExtra("args_selected_product");
            if (products == null) {
                ToastUtils.showToast("选择商品失败, 请重试");
                return;
            }
            selectedProducts = products;
            mEtChooseOwned.setText(Html.fromHtml(getString(R.string.barter_publish_already_selected, products.size())));
        } else if (requestCode == REQUEST_CATEGORY && resultCode == RESULT_CATEGORY) {
            // As with products, a null list keeps the earlier categories, and the field shows only
            // their count.
            ArrayList<ReqBarterPublishBean.CategoryParamsBean> categories = data.getParcelableArrayListExtra("args_select_category");
            if (categories == null) {
                ToastUtils.showToast("选择分类失败, 请重试");
                return;
            }
            selectedCategories = categories;
            mEtChooseWant.setText(Html.fromHtml(getString(R.string.barter_category_already_selected, categories.size())));
        }
    }

    public void onDataEmpty() {

    }

    @Override
    public void onImagesChanged() {
        // Uploads only a selected image whose uploading is false and whose uploadedUrl is still
        // empty, so an image that already has an uploadedUrl is not sent again.
        if (selectedImage != null && !selectedImage.uploading && TextUtils.isEmpty(selectedImage.uploadedUrl)) {
            presenter.uploadImage(selectedImage, 300 * 1024);
        }
    }

    @Override
    public void previewImages(List<ImageItem> imageSet, int compressThreshold) {
        // An empty list means no image came back, so nothing is published.
        if (imageSet.size() < 1) {
            ToastUtils.showToast("上传图片失败, 请重试");
            return;
        }
        // The first item's uploadedUrl becomes the request's cover image.
        ReqBarterPublishBean request = buildRequest(imageSet.get(0).uploadedUrl);
        presenter.onPublish(request);
    }

    /**
     * Fills the request from the form views and the stored state. The intro is sent untrimmed,
     * unlike the title and the place.
     */
    private ReqBarterPublishBean buildRequest(String coverImage) {
        ReqBarterPublishBean b = new ReqBarterPublishBean();
        b.coverImage = coverImage;
        b.title = mEtBarterName.getText().toString().trim();
        b.content = mEtBarterIntro.getText().toString();
        String address = mEtChoosePlace.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            SimpleAddressBean adr = SimpleAddressBean.parseAddress(address);
            b.provinceName = adr.provence;
            b.cityName = adr.city;
            b.areaName = adr.area;
        }

        // Times go out as epoch milliseconds taken from Date.getTime.
        b.startTime = startDate.getTime();
        b.endTime = endDate.getTime();
        // Coordinates are set only when a last location exists; otherwise lon and lat keep the
        // bean's defaults.
        AMapLocation location = LocationHelper.getInstance().getLastLocation();
        if (location != null) {
            b.lon = location.getLongitude();
            b.lat = location.getLatitude();
        }
        b.barterGroupProductCategorys = buildProductList();
        // Categories are passed as the stored list itself, while products are converted first.
        b.categoryParams = selectedCategories;
        return b;
    }

    /**
     * Wraps each selected product in a ReqProductBean and keeps the selection order; it throws if
     * selectedProducts was never set.
     */
    private ArrayList<ReqBarterPublishBean.ReqProductBean> buildProductList() {
        ArrayList<ReqBarterPublishBean.ReqProductBean> list = new ArrayList<>();
        for (RspBarterSelectGoods bean : selectedProducts) {
            ReqBarterPublishBean.ReqProductBean productBean = new ReqBarterPublishBean.ReqProductBean(bean);
            list.add(productBean);
        }
        return list;
    }

    @Override
    public void onPublishFinish() {

    }

    @Override
    public void onPublishSuccess(long barterId) {
        // The result is set on the host before the success page opens, and then this screen's
        // activity is finished.
        getActivity().setResult(RESULT_PUBLISHED);

        PublishScsFragment.start(activity, barterId);
        super.finishActivity();
    }

}
