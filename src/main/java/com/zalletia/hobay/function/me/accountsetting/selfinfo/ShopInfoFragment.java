/*
 * Lets a user fill in and save shop details: a logo image, shop name, contact number, region and
 * street address. On start the presenter loads the account's existing store record, and
 * showStoreInfo puts it into the form. Tapping the logo opens an image picker and tapping the
 * region opens a location screen; onActivityResult handles the answers from both. One
 * StoreInformation object is shared by all these steps: it carries region and coordinates from the
 * picked place, and saveStoreInfo copies the typed name, number and street into it just before
 * handing it to the presenter, together with the logo file path kept apart in avatarPath.
 */
package com.zalletia.hobay.function.me.accountsetting.selfinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.function.Location.LocationActivity;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.CustomEditText;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 店铺信息
 */
public class ShopInfoFragment extends BaseFragment implements ShopInfoContract.View2 {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_input_shop_name)
    EditText etInputShopName;
    @BindView(R.id.et_input_custom_name)
    CustomEditText etInputCustomName;
    @BindView(R.id.et_input_local_address)
    TextView etInputLocalAddress;
    @BindView(R.id.et_input_detail_address)
    CustomEditText etInputDetailAddress;

    /**
     * Local path of a newly picked logo; it stays null until the picker returns, and the presenter
     * skips the upload while it is empty.
     */
    private String avatarPath;
    /**
     * Request code sent with the location screen in onViewClicked and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_LOCATION = 1110;
    /**
     * Holds the record being edited; showStoreInfo replaces it whole, while the location result
     * and saveStoreInfo fill it in piece by piece.
     */
    private StoreInformation storeInformation;
    private ShopInfoPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_shop_info;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field as well as returned, so this class can call ShopInfoPresenter's own
        // methods such as loadStoreInfo and saveStoreInfo.
        presenter = new ShopInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // An empty record exists from the start, so saveStoreInfo and a location result have an
        // object to work on even before the server reply arrives.
        storeInformation = new StoreInformation();
    }

    @Override
    public void initEvents() {
        // Starts the load whose reply comes back through showStoreInfo, or through onError on
        // failure.
        presenter.loadStoreInfo();
    }

    public void initListeners() {
    }

    @Override
    public void onUserInfoLoaded(RspUserInfo userInfo) {
    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is nothing to read, so both branches are skipped.
        if (data == null) return;
        // The result code is tested before the request code, so any result carrying 1004 is
        // handled as a picked image, whatever request started it.
        if (resultCode == 1004) {
            ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only the first picked image is used; an empty or missing list leaves the previous
            // logo and avatarPath untouched.
            if (selectedImages != null && selectedImages.size() > 0) {
                avatarPath = selectedImages.get(0).path;
                Glide.with(this)
                        .load(selectedImages.get(0).path)
                        .into(ivAvatar);
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            // Precondition: the location result carries a place under this key, because it is
            // dereferenced below without a null check.
            PoiItem poiItem = data.getParcelableExtra("args_result_data");
            poiItem.getBusinessArea();
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            storeInformation.provinceName = poiItem.getProvinceName();
            storeInformation.cityName = poiItem.getCityName();
            storeInformation.areaName = poiItem.getAdName();
            // Falls back to the district name when the place has no business area; an empty
            // business area and district "A" give realAddress "A".
            storeInformation.realAddress = TextUtils.isEmpty(poiItem.getBusinessArea()) ? poiItem.getAdName() : poiItem.getBusinessArea();
            storeInformation.lon = latLonPoint.getLongitude();
            storeInformation.lat = latLonPoint.getLatitude();
            // Shown as province-city-district, so "P", "C" and "A" become "P-C-A".
            String address = poiItem.getProvinceName() + "-" + poiItem.getCityName() + "-" + poiItem.getAdName();
            etInputLocalAddress.setText(address);
            // The place's snippet pre-fills the street address, which the user can still edit
            // before saving.
            etInputDetailAddress.setText(poiItem.getSnippet());
        }
    }

    @Override
    public void showStoreInfo(RspLoginResponse response) {
        // Fields set on the previous object, such as a location picked before this reply, are not
        // carried over into the server's record.
        this.storeInformation = response.storeinformation;
        // A missing record is replaced by an empty one, so later saves and location results have
        // an object to fill.
        if (this.storeInformation == null) {
            this.storeInformation = new StoreInformation();
        }
        // Region and street are shown only when the type is 1, the same value the presenter stores
        // as haveShop; for other types they stay blank and must be entered.
        if (response.storeInformationType == 1) {
            // With no city the region shows the province alone, instead of a joined string with
            // empty parts.
            if (TextUtils.isEmpty(storeInformation.cityName)) {
                etInputLocalAddress.setText(storeInformation.provinceName);
            } else {
                etInputLocalAddress.setText(String.format("%s-%s-%s", storeInformation.provinceName, storeInformation.cityName, storeInformation.areaName));
            }
            etInputDetailAddress.setText(storeInformation.addressDetails);
        }
        if (this.storeInformation.shopLogo != null) ImageLoader.loadImage(ivAvatar, this.storeInformation.shopLogo);
        etInputShopName.setText(storeInformation.shopName);
        etInputCustomName.setText(storeInformation.shopTelephone);
    }

    @Override
    public void onSaveSuccess() {
        // Marks the account as having a shop, so a later save from this screen goes through the
        // update call instead of the add call.
        UserPrefs.getInstance().saveInt("haveShop", 1);
        super.finishActivity();
    }

    @OnClick({R.id.iv_avatar, R.id.btn_save_info, R.id.et_input_local_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The picked image is read in onActivityResult by the branch for result code 1004.
                ImagePickerUtils.pickImageFromHost(self, 1, true);
                break;
            case R.id.et_input_local_address:
                Intent locationAct = new Intent(getContext(), LocationActivity.class);
                startActivityForResult(locationAct, REQUEST_CODE_LOCATION);
                break;
            case R.id.btn_save_info:
                saveStoreInfo();
                break;
        }
    }

    private void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Checks the fields in screen order and stops at the first failure with a toast. A logo is
     * required only when there is neither a new pick nor a stored shopLogo.
     */
    private void saveStoreInfo() {
        String n = etInputShopName.getText().toString().trim();
        String c = etInputCustomName.getText().toString().trim();
        String l = etInputLocalAddress.getText().toString().trim();
        String d = etInputDetailAddress.getText().toString().trim();

        if (TextUtils.isEmpty(avatarPath) && TextUtils.isEmpty(storeInformation.shopLogo)) {
            showToast("请选择店铺头像");
            return;
        }
        if (TextUtils.isEmpty(n)) {
            showToast("请输入店铺名称");
            return;
        }
        // The shop name may not contain the app's name; if that name is "X", then "X Store" is
        // refused.
        String appName = Environmental.INSTANCE.getAppName();
        if (n.contains(appName)) {
            ToastUtils.showToast(String.format("店铺名称不能包含%s", appName));
            return;
        }
        if (TextUtils.isEmpty(c)) {
            showToast("请输入客服电话");
            return;
        }
        if (TextUtils.isEmpty(l)) {
            showToast("请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(d)) {
            showToast("请输入所在详细地址");
            return;
        }


        // The save goes ahead when the number rule accepts the contact field; otherwise nothing
        // is saved and a toast asks for a valid number.
        if (checkDetailFields()) {
            // Only name, number and street are copied here; region, coordinates and logo come from
            // the location result, the server record or the upload.
            storeInformation.shopName = n;
            storeInformation.shopTelephone = c;
            storeInformation.addressDetails = d;
            presenter.saveStoreInfo(avatarPath, storeInformation);
        } else {
            showToast("请输入正确的客服电话");
        }

    }

    /**
     * Returns false instead of throwing.
     */
    private boolean checkCustomName() {
        try {
            FormValidator.requireValidIdCard(etInputCustomName);
        } catch (ValidationException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Applies the number rule to the same contact field that checkCustomName tests.
     */
    private boolean checkDetailFields() {
        try {
            FormValidator.requireValidNumbers(etInputCustomName);
        } catch (ValidationException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
