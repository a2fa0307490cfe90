/*
 * Collects the details of an association applying for certification, prefilled either from the
 * AssociationApplyStatus passed in the "data" argument or from one fetched through the presenter.
 * Submitting first validates the form. A newly picked logo is uploaded before certifying, and the
 * presenter then calls back submit(), which builds the request body from the fields and sends it.
 * City names can come from the picker dialog, the map screen or the loaded status, and the
 * province, city and area codes are set with them by the picker, the map result and fillForm. A successful submit opens
 * the status screen and closes the host activity.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.assosiation.AssociationCertifyBody;
import com.zalletia.hobay.data.response.association.AssociationApplyStatus;
import com.zalletia.hobay.data.response.buassociataion.LoadAssociationInfo;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog;
import com.zalletia.hobay.function.Location.LocationActivity;
import com.zalletia.hobay.function.application.associationManager.me.status.AssociationStatusFrag;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.CustomEditText;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 申请成为商协会
 */
public class CompleteAssociationInfoFragment extends BaseFragment implements CompleteAssociationInfoContract.View2{

    @BindView(R.id.et_association_name)
    CustomEditText etAssociationName;//商协会名称
    @BindView(R.id.et_offce_number)
    CustomEditText etOffceNumber;//办公电话
    @BindView(R.id.et_url)
    CustomEditText etUrl;//商家网址
    @BindView(R.id.et_association_introduce)
    CustomEditText etAssociationIntroduce;//商协会介绍
    @BindView(R.id.iv_delete_address)
    ImageView ivDeleteAddress;
    @BindView(R.id.et_address)
    CustomEditText mEtAddress;
    @BindView(R.id.et_city)
    CustomEditText mEtCity;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.iv_association_logo)
    ImageView ivAssociationLogo;//商协会头像

    /**
     * Created and attached in createPresenter and kept so the click and result handlers can call
     * it directly.
     */
    private CompleteAssociationInfoPresenter presenter9;
    /**
     * Built on the first tap on the city field and reused afterwards, so its two listeners are
     * attached only once.
     */
    private OptionsPickerViewDialog cityPickerDialog;


    /**
     * Logo picked in this session. When it is non-null, submit must upload it before certifying,
     * and after the upload its uploadedUrl field holds the value sent as the logo.
     */
    private ImageItem selectedLogoImage = null;
    /**
     * Logo already stored for the association, taken from the loaded status or company info. A
     * non-empty value lets validation pass without picking a new image.
     */
    private String logoUrl = null;

    /**
     * Region codes sent with the request. They stay empty until the city picker, the map screen
     * or fillForm sets them.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";
    /**
     * Request code for the map screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_LOCATION = 1113;
    /**
     * Status being edited. When no new image was picked, buildCertifyBody sends its logo.
     */
    AssociationApplyStatus applyStatus;

    /**
     * Packs the status under the key "data", which initEvents reads back. Passing null makes the
     * fragment fetch the status itself.
     */
    public static void start(BaseActivity activity,AssociationApplyStatus data) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);

        activity.openFragment("成为商协会", CompleteAssociationInfoFragment.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_become_association;
    }

    @Override
    public BasePresenter createPresenter() {

        presenter9 = new CompleteAssociationInfoPresenter();
        presenter9.attachView(this);
        return presenter9;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initEvents() {

        // Uses the status handed in through the arguments when there is one. Otherwise it requests
        // the status, and the presenter answers through showApplyStatus, which fills the same
        // form.
        Bundle bundle = getArguments();
        if (bundle != null) {
            applyStatus = bundle.getParcelable("data");
        }

        if (applyStatus != null) {
            fillForm(applyStatus);
        } else {
            presenter9.loadApplyStatus();
        }
    }


    private void showToast(String msg) {

        ToastUtils.showToast(msg);
    }

    @OnClick({R.id.et_city, R.id.iv_association_logo, R.id.iv_delete_address, R.id.iv_map, R.id.tv_submit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.et_city:

                // Lazy creation: the picker's name callback fills the city text, and its code
                // callback stores the three region codes.
                if (cityPickerDialog == null) {

                    cityPickerDialog = new OptionsPickerViewDialog(activity);
                    cityPickerDialog.setOnOptionsSelectListener(this::setCityText);
                    cityPickerDialog.setOnCodeSelectListener(this::setCityCodes);
                }

                cityPickerDialog.show();

                break;
            case R.id.iv_association_logo:

                // The picked image comes back through onActivityResult.
                ImagePickerUtils.pickImageFromHost(self, 1, true);

                break;

            case R.id.iv_delete_address:
                mEtAddress.setText("");
                break;

            case R.id.iv_map:
                // The chosen place is handled in the REQUEST_CODE_LOCATION branch of
                // onActivityResult.
                startActivityForResult(new Intent(getContext(), LocationActivity.class), REQUEST_CODE_LOCATION);
                break;

            case R.id.tv_submit:

                // When a check fails, validateForm has already shown its own toast, so the click
                // ends here.
                if (!validateForm()) {
                    return;
                }

                // With a new image, certification waits for the upload: the presenter stores the
                // uploaded path in the image and then calls submit(). Without a new image, the
                // body is built and sent right away using the stored logo.
                if (selectedLogoImage != null) {
                    presenter9.uploadLogo(selectedLogoImage);
                } else {
                    AssociationCertifyBody certifyBody = buildCertifyBody();
                    presenter9.certify(certifyBody);
                }

                break;
        }
    }

    private void setCityText(String provinceName, String cityName, String areaName) {

        mEtCity.setText(SimpleAddressBean.generateAddress(provinceName, cityName, areaName));
    }

    /**
     * Codes chosen in the picker are sent unchanged by buildCertifyBody.
     */
    private void setCityCodes(String provinceCode, String cityCode, String areaCode) {

        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.areaCode = areaCode;
    }

    /**
     * Returns true only when every check passes. Checks run in order and stop at the first
     * ValidationException, whose message is shown as a toast before false is returned.
     */
    private boolean validateForm() {

        try {

            // A logo is required: either a newly picked image or a non-empty stored logo URL.
            if (selectedLogoImage == null && TextUtils.isEmpty(logoUrl)) {
                throw new ValidationException("请选择头像");
            }

            FormValidator.checkNotEmpty(this.etAssociationName,
                    this.etOffceNumber,
                    this.mEtCity,
                    this.etUrl,
                    this.mEtAddress,
                    this.etAssociationIntroduce);

            FormValidator.requireValidNumbers(this.etOffceNumber);

            return true;

        } catch (ValidationException e) {

            showToast(e.getMessage());
            return false;
        }
    }

    /**
     * Reads every text field trimmed. When a new image was picked, this must run only after the
     * upload, because the logo value is read from selectedLogoImage.uploadedUrl, which
     * onLogoUploaded sets.
     */
    private AssociationCertifyBody buildCertifyBody() {

        AssociationCertifyBody certifyBody = new AssociationCertifyBody();
        certifyBody.associationName = etAssociationName.getText().toString().trim();
        if (selectedLogoImage != null) {
            certifyBody.associationLoGo = selectedLogoImage.uploadedUrl;
        } else if (applyStatus != null && applyStatus.logo != null) {
            certifyBody.associationLoGo = applyStatus.logo;
        }
        certifyBody.associationLandline = etOffceNumber.getText().toString().trim();
        certifyBody.associationURL = etUrl.getText().toString().trim();
        certifyBody.associationIntroduce = etAssociationIntroduce.getText().toString().trim();
        certifyBody.associationAddress = mEtAddress.getText().toString().trim();

        // The city text is parsed back into separate names, so it must stay in the format
        // generateAddress produces. The codes come separately from the fields.
        SimpleAddressBean address = SimpleAddressBean.parseAddress(mEtCity.getText().toString().trim());
        certifyBody.province = address.provence;
        certifyBody.city = address.city;
        certifyBody.area = address.area;
        certifyBody.provinceCode = provinceCode;
        certifyBody.cityCode = cityCode;
        certifyBody.areaCode = areaCode;

        return certifyBody;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first returned image is used. A missing or empty list shows a retry toast and
        // keeps the previous selection, and the preview is loaded from the item's path field as a
        // file path.
        if (requestCode == 251 && resultCode == 1004) {

            if (data == null) {
                return;
            }

            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images == null || images.size() < 1) {
                ToastUtils.showToast("选择图片失败, 请重试");
                return;
            }

            selectedLogoImage = images.get(0);
            ImageLoader.loadFile(this.ivAssociationLogo, new File(selectedLogoImage.path));
        } else if (requestCode == REQUEST_CODE_LOCATION && resultCode == Activity.RESULT_OK) {

            // Fills both the city text and the street address from the chosen PoiItem. The city
            // text is built from the province, city and area names in the same format the picker
            // uses.
            PoiItem result = data.getParcelableExtra("args_result_data");
            mEtCity.setText(SimpleAddressBean.generateAddress(result.getProvinceName(), result.getCityName(), result.getAdName()));
            provinceCode = result.getProvinceCode();
            cityCode = result.getCityCode();
            areaCode = result.getAdCode();
            mEtAddress.setText(result.getSnippet());
        }
    }

    /**
     * Opens the status screen with no status before finishing the host activity.
     */
    @Override
    public void onSubmitSuccess() {

        AssociationStatusFrag.start(getActivity2(), null);
        finishActivity();
    }

    @Override
    public void showMessage(String message) {

        showToast(message);
    }

    /**
     * Fills the form from company info. Unlike fillForm, it leaves the region codes as they were.
     * logoUrl is overwritten even when empty, in which case validation then requires a new image.
     */
    @Override
    public void showCompanyInfo(LoadAssociationInfo.UpdateCompany company) {

        etAssociationName.setText(company.name);
        etOffceNumber.setText(company.officeTelephone);
        etUrl.setText(company.shop);
        mEtCity.setText(SimpleAddressBean.generateAddress(company.province, company.city, company.area));
        mEtAddress.setText(company.address);
        etAssociationIntroduce.setText(company.introduce);
        if (!TextUtils.isEmpty(company.logo)) {
            ImageLoader.load(ivAssociationLogo, company.logo);
        }

        logoUrl = company.logo;
    }

    @Override
    public void showError(String message) {

        showToast(message);
    }

    /**
     * Second half of the submit path, called by the presenter once the logo upload succeeds. At
     * that point selectedLogoImage.uploadedUrl holds the first path returned by the upload.
     */
    @Override
    public void submit() {

        AssociationCertifyBody certifyBody = buildCertifyBody();
        presenter9.certify(certifyBody);
    }

    @Override
    public void showApplyStatus(AssociationApplyStatus status) {

        applyStatus = status;
        fillForm(applyStatus);
    }

    /**
     * Copies the status into the form, including the region codes, so a resubmission that never
     * opens the city picker still sends them. logoUrl is replaced even by an empty value.
     */
    void fillForm(AssociationApplyStatus status) {

        etAssociationName.setText(status.name);
        etOffceNumber.setText(status.officeTelephone);
        etUrl.setText(status.website);
        mEtCity.setText(SimpleAddressBean.generateAddress(status.province, status.city, status.area));

        provinceCode = status.provinceCode;
        cityCode = status.cityCode;
        areaCode = status.areaCode;

        mEtAddress.setText(status.address);
        etAssociationIntroduce.setText(status.introduce);
        if (!TextUtils.isEmpty(status.logo)) {
            ImageLoader.load(ivAssociationLogo, status.logo);
        }

        logoUrl = status.logo;
    }

}
