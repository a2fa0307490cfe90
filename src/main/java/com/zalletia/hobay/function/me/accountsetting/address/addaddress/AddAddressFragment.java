/*
 * Form screen for entering or editing a shipping address and for deleting an existing one. When
 * the arguments carry an AddressResponse, onLoadFinished fills the fields and stores its id.
 * Otherwise the id stays 0 and the form creates a new address. Clicks arrive through
 * onViewClicked, which opens the region picker, the map-based LocationActivity or a delete
 * confirmation, or validates and submits. The presenter, chosen once in createPresenter, performs
 * add, update or delete and calls back onSaved or onDeleted, which both finish the host activity
 * with RESULT_OK.
 */
package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.Location.LocationActivity;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * 新增、修改、删除地址
 */
public class AddAddressFragment extends BaseFragment implements AddAddressContract.AddAddressView {

    /**
     * Argument key under which the caller passes a serializable AddressResponse to edit; without
     * it the form starts blank.
     */
    public static final String ARG_ADDRESS_INFO = "addressInfo";

    @BindView(R.id.et_address_name)
    EditText mEtAddressName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address_info)
    EditText mEtAddressInfo;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.cb_set_default)
    CheckBox mCbSetDefault;

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    private OptionsPickerViewDialog optionsDialog;

    /**
     * Id of the address being edited; stays 0 for a new address, and both submitAddress and
     * onDeleteConfirmed read it.
     */
    private long addressId;
    /**
     * Request code for LocationActivity, checked again in onActivityResult so other results are
     * ignored.
     */
    private final int REQUEST_CODE_ADDRESS = 274;
    private AddAddressPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.frag_add_address;
    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        Bundle arguments = getArguments();
        // A true isReturnAddress flag swaps in ReturnAddressPresenter, which sends the same
        // operations to the return-address requests; every other case falls through to the plain
        // AddAddressPresenter below.
        if (arguments != null && arguments.getBoolean("isReturnAddress")) {
            presenter = new ReturnAddressPresenter();
        }

        if (presenter == null) {
            presenter = new AddAddressPresenter();
        }

        // attachView links this fragment as the view that the presenter's success callbacks report
        // to.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onLoadFinished() {
        Bundle args = getArguments();
        if (args != null) {
            AddressResponse addressInfo = (AddressResponse) args.getSerializable(ARG_ADDRESS_INFO);
            if (addressInfo != null) {
                mEtPhone.setText(addressInfo.telephone);
                mEtAddressName.setText(addressInfo.name);
                mTvAddress.setText(SimpleAddressBean.generateAddress(addressInfo.provinceName, addressInfo.cityName, addressInfo.areaName));
                mEtAddressInfo.setText(addressInfo.addressDetails);
                // The server flag is 1 for the default address; submitAddress writes the checkbox
                // back as 1 or 0.
                mCbSetDefault.setChecked(addressInfo.defaultAddress == 1);

                this.addressId = addressInfo.id;
                // The delete link is made visible here, when an existing address is loaded.
                mTvDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_address, R.id.iv_select_address, R.id.iv_delete, R.id.bt_save, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Taps that RapidClickGuard reports as rapid are dropped before any dialog, activity or
        // request starts.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        hideSoftInput(mEtAddressInfo);
        switch (view.getId()) {
            case R.id.tv_address:
                // The picker is built lazily once and reused, keeping the listener that writes the
                // chosen province, city and area into mTvAddress.
                if (optionsDialog == null) {
                    optionsDialog = new OptionsPickerViewDialog(activity);
                    optionsDialog.setOnOptionsSelectListener((OptionsPickerViewDialog.OnCitySelectedListener) this::setAddressText);
                }
                optionsDialog.show();


                break;
            case R.id.iv_select_address:
                Intent intent = new Intent(activity, LocationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.iv_delete:
                mEtAddressInfo.setText("");
                break;
            case R.id.bt_save:
                submitAddress();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;

        }
    }

    /**
     * Joins the three picker values with SimpleAddressBean.generateAddress, the same form that
     * submitAddress later parses back.
     */
    private void setAddressText(String addressText, String t2, String t3) {
        mTvAddress.setText(SimpleAddressBean.generateAddress(addressText, t2, t3));
    }

    private void showDeleteDialog() {
        new SelectDialog(getContext())
                .setTitleText("确定删除该地址吗?")
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setRightListener(this::onDeleteConfirmed)
                .show();
    }


    private void onDeleteConfirmed(View v) {
        // Deletes by the stored addressId; on success the presenter calls onDeleted, which closes
        // the screen.
        presenter.delete(addressId);
    }

    /**
     * Checks name, phone, region and detail text in that order after trimming; the first empty one
     * shows its toast and stops, so nothing is sent. For example, a name of only spaces trims to
     * "" and fails the first check.
     */
    private void submitAddress() {

        String name = mEtAddressName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            //请输入收货人姓名
            ToastUtils.showToast(R.string.please_input_receiver_name);
            return;
        }

        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            //请填写收货人手机号码
            ToastUtils.showToast(R.string.please_receiver_phone);
            return;
        }

        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            //请选择地址信息
            ToastUtils.showToast(R.string.select_location);
            return;
        }

        String addressInfo = mEtAddressInfo.getText().toString().trim();
        if (TextUtils.isEmpty(addressInfo)) {
            ToastUtils.showToast(R.string.location_info);
            return;
        }
        AddressResponse addressResponse = new AddressResponse();
        addressResponse.id = this.addressId;
        addressResponse.defaultAddress = mCbSetDefault.isChecked() ? 1 : 0;
        addressResponse.addressDetails = addressInfo;
        addressResponse.telephone = phone;
        addressResponse.name = name;
        // parseAddress reverses generateAddress, which is the only way the shown code sets
        // mTvAddress.
        SimpleAddressBean addressBean = SimpleAddressBean.parseAddress(address);
        addressResponse.provinceName = addressBean.provence;
        addressResponse.cityName = addressBean.city;
        addressResponse.areaName = addressBean.area;

        // A positive id means an existing address and goes to update; the default 0 of a new form
        // goes to add.
        if (addressId > 0) {
            presenter.update(addressResponse);
        } else {
            presenter.add(addressResponse);
        }
    }

    /**
     * Splits a province-city-area string on hyphens; missing trailing parts become empty strings,
     * and empty input leaves the response untouched. For "A-B" the area becomes "".
     */
    private void parseAddressText(String address, AddressResponse addressResponse) {
        if (!TextUtils.isEmpty(address)) {
            String[] split = address.split("-");
            addressResponse.provinceName = split.length > 0 ? split[0] : "";
            addressResponse.cityName = split.length > 1 ? split[1] : "";
            addressResponse.areaName = split.length > 2 ? split[2] : "";

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is used; a cancelled picker leaves the
        // fields as they were.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
            // The chosen PoiItem supplies province, city and district for the region line, and its
            // snippet replaces any typed detail text.
            PoiItem item = data.getParcelableExtra("args_result_data");

            mTvAddress.setText(SimpleAddressBean.generateAddress(item.getProvinceName(), item.getCityName(), item.getAdName()));
            mEtAddressInfo.setText(item.getSnippet());
        }
    }

    @Override
    public void onSaved() {
        // Both success callbacks report RESULT_OK to the launching screen and close the host
        // activity.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onDeleted() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
