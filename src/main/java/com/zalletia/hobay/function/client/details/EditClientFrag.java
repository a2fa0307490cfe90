/*
 * Form for adding or editing a client: name, phone, company, position, address and head image.
 * initData fills the form from arguments written by ClientInfoFrag and locks the phone field for
 * partner status 1. The save button checks the phone against its original value before calling
 * submit, or before asking the presenter to check the change. submit validates the form, copies it
 * into clientInfo and passes it to presenter.saveClient. The presenter answers through
 * showResultCode, previewImages and showSaveSuccess, and showSaveSuccess sets RESULT_OK for the
 * caller.
 */
package com.zalletia.hobay.function.client.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.webview.WebUrls;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.PhoneUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;
import com.ruffian.library.widget.RTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditClientFrag extends BaseFragment implements CommonActivity.OnMenuRightClickListener, EditClientContract.EditClientView {


    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.edit_company)
    EditText mEditCompany;
    @BindView(R.id.tv_position)
    EditText mPosition;
    @BindView(R.id.add_image)
    TextView mAddImage;
    @BindView(R.id.img_card)
    ImageView mImgCard;
    @BindView(R.id.btn_ok)
    RTextView mSave;
    @BindView(R.id.select_address)
    TextView mSelectAddress;
    @BindView(R.id.edit_address)
    EditText mEditAddress;

    /**
     * Created on the first address click and reused afterwards, so the listener is attached only
     * once.
     */
    OptionsPickerViewDialog addressPicker;

    /**
     * These keys form the contract with ClientInfoFrag, which writes every one of them into the
     * bundle.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_COMPANY = "company";
    public static final String KEY_POSITION = "position";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_IMGURL = "imgurl";
    public static final String KEY_ID = "id";
    public static final String KEY_AREA = "area";
    public static final String KEY_STATUS = "status";

    /**
     * Null until previewImages receives a picked image. When set, it overrides headImageUrl in
     * submit.
     */
    ImageItem selectedImage;

    private EditClientPresenterImpl presenter;
    /**
     * A fresh object made in initData. applyAddress and submit fill it in before it is saved.
     */
    private ClientInfoResp clientInfo;
    /**
     * Read from the bundle with getInt, which yields 0 when the key is missing. 0 therefore means
     * no status throughout this class.
     */
    private int partnerStatus;
    private long clientId;
    private String headImageUrl;
    /**
     * The original phone with all whitespace removed. The save check compares the current field
     * text against it.
     */
    String phone;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.frag_edit_client;
    }

    @Override
    public int getMenuRightIcon() {
        return R.drawable.ic_client_tip;
    }

    @Override
    public String getMenuRightTitle() {
        return null;
    }

    @Override
    public void initData() {
        clientInfo = new ClientInfoResp();
        mTvName.setText(LogisticsNav.createStyledText("姓名*", 2, R.color.colorAccent, -1, activity));
        mTvPhone.setText(LogisticsNav.createStyledText("手机*", 2, R.color.colorAccent, -1, activity));
        mTvCompany.setText(LogisticsNav.createStyledText("公司*", 2, R.color.colorAccent, -1, activity));
        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString(KEY_NAME);
            phone = bundle.getString(KEY_PHONE);
            if (!TextUtils.isEmpty(phone)) {
                // The pattern removes every whitespace run, so "123 456" becomes "123456". The
                // comparison on save is then made against this cleaned value.
                phone = phone.replaceAll("\\s*", "");
            }
            String company = bundle.getString(KEY_COMPANY);
            String position = bundle.getString(KEY_POSITION);
            String address = bundle.getString(KEY_ADDRESS);
            headImageUrl = bundle.getString(KEY_IMGURL);
            clientId = bundle.getLong(KEY_ID);
            String area = bundle.getString(KEY_AREA);
            if (!TextUtils.isEmpty(area)) {
                mSelectAddress.setText(area);
            }
            // A missing key leaves 0, which skips the phone lock below.
            partnerStatus = bundle.getInt(KEY_STATUS);

            mEditName.setText(name);
            mEditPhone.setText(phone);
            mEditCompany.setText(company);
            mPosition.setText(position);
            mEditAddress.setText(address);

            //头像非空，则显示头像
            if (!TextUtils.isEmpty(headImageUrl)) {
                mAddImage.setVisibility(View.GONE);
                mImgCard.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mImgCard, headImageUrl);
            }
        }
        // Turning off focus and cursor keeps the phone number from being edited for status 1. The
        // click case for edit_phone repeats this and shows a toast.
        if (partnerStatus == 1) {
            mEditPhone.setCursorVisible(false);
            mEditPhone.setFocusable(false);
            mEditPhone.setFocusableInTouchMode(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super, so the views are released only once the base class has finished
        // tearing down.
        unbinder.unbind();
    }

    @Override
    public void initEvents() {

    }

    @OnClick({2131296404, 2131296729, 2131296730, 2131296727, R.id.tv_position, 2131297790, 2131296726, R.id.btn_ok,
            2131296969})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_image:
            case R.id.img_card:
                ImagePickerUtils.pickImageFromHost(self, 1, true);
                break;
            case R.id.select_address:
                if (addressPicker == null) {
                    addressPicker = new OptionsPickerViewDialog(activity);
                    // Province, city and area come back in that order and are passed straight to
                    // applyAddress.
                    addressPicker.setOnOptionsSelectListener((OptionsPickerViewDialog.OnOptionsSelectListener) (s, s1, s2) -> {
                        applyAddress(s, s1, s2);
                    });
                }
                addressPicker.show();
                break;
            case R.id.edit_phone:
                if (partnerStatus == 1) {
                    mEditPhone.setCursorVisible(false);
                    mEditPhone.setFocusable(false);
                    mEditPhone.setFocusableInTouchMode(false);
                    ToastUtils.showToast("已激活的客户不能编辑手机号");
                }
                break;
            case R.id.btn_ok:
                // Trace: with an original phone of "123" and the field still "123", submit runs.
                // If the field becomes "456" and the status is -2, the presenter gets the new
                // number instead. An empty original phone always goes through the presenter.
                if (TextUtils.isEmpty(phone)) {
                    presenter.onSaveError(mEditPhone.getText().toString());
                } else if (phone.equals(mEditPhone.getText().toString())) {
                    submit();
                } else {
                    if (partnerStatus == -2) {
                        presenter.onSaveError(mEditPhone.getText().toString());
                    } else {
                        submit();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void applyAddress(String province, String city, String area) {
        // These three fields are set only here. If no address is picked, they stay at
        // ClientInfoResp's defaults when saved.
        clientInfo.area = area;
        clientInfo.city = city;
        clientInfo.province = province;
        mSelectAddress.setText(SimpleAddressBean.generateAddress(province, city, area));
    }

    private void submit() {
        // Each check stops at the first failure and marks only that field. The empty checks use
        // untrimmed text, so a phone of only spaces passes here and fails the validity check
        // below.
        if (TextUtils.isEmpty(mEditName.getText().toString())) {
            mEditName.setError("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
            mEditPhone.setError("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(mEditCompany.getText().toString())) {
            mEditCompany.setError("请输入公司名");
            return;
        }
        if (!PhoneUtils.isValidPhone(mEditPhone.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // Writes into the same object on every call, so a retry after a failed save overwrites the
        // earlier values.
        clientInfo.id = clientId;
        clientInfo.name = mEditName.getText().toString();
        clientInfo.phone = mEditPhone.getText().toString();
        clientInfo.company = mEditCompany.getText().toString();
        clientInfo.position = mPosition.getText().toString();
        clientInfo.detailedAddress = mEditAddress.getText().toString();
        // 0 is skipped so that a missing status is not sent as a real one.
        if (partnerStatus != 0) {
            clientInfo.partnerStatus = partnerStatus;
        }
        if (!TextUtils.isEmpty(headImageUrl)) {
            clientInfo.headImage = headImageUrl;
        }
        // This runs after the headImageUrl step, so a newly picked image wins over the existing
        // URL.
        if (selectedImage != null) {
            clientInfo.headImage = selectedImage.uploadedUrl;
        }
        presenter.saveClient(clientInfo);
    }

    @Override
    public void onImagesChanged() {
        mAddImage.setVisibility(View.GONE);
        mImgCard.setVisibility(View.VISIBLE);
        File file = new File(selectedImage.path);
        ImageLoader.loadFile(mImgCard, file);
    }

    @Override
    public void previewImages(List<ImageItem> images, int state) {
        // The progress indicator is hidden before the null check, so it also closes when nothing
        // comes back.
        hideProgress();
        if (images == null) {
            return;
        }
        // Only the first item is used, and it replaces any earlier pick.
        selectedImage = images.get(0);
        mAddImage.setVisibility(View.GONE);
        mImgCard.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(mImgCard, selectedImage.uploadedUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored whatever its codes.
        if (data == null) {
            return;
        }
        switch (requestCode) {

            case 251://图片完成后的返回
                if (resultCode == 1004) {
                    //有图片成功选择
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // The picked items go to the presenter, which reports back through
                    // previewImages. 300 * 1024 is 307200.
                    presenter.previewImages(images, 300 * 1024);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new EditClientPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showSaveSuccess() {
        // A positive clientId means an existing client was edited. Otherwise a new one was added.
        ToastUtils.showToast(clientId > 0 ? "客户修改成功" : "客户添加成功");
        // RESULT_OK is what ClientInfoFrag checks before reloading its details.
        activity.setResult(Activity.RESULT_OK);
        finishActivity();
    }

    @Override
    public void showResultCode(int resultCode) {
        // Only result code 1 asks for confirmation, and the right button then submits. Every other
        // code submits directly.
        if (resultCode == 1) {
            SelectDialog dialog = new SelectDialog(activity);
            dialog.setTitleText((CharSequence) "该客户已被其他用户邀请，您无法获得邀\n请奖励，是否继续录入？");
            dialog.setLeftText("取消");
            dialog.setRightText("确定");
            dialog.show();
            dialog.setRightListener(v -> {
                submitAfterConfirm(v);
            });
        } else {
            submit();
        }
    }

    private void submitAfterConfirm(View v) {
        submit();
    }

    @Override
    public void onMenuRightClick(View view) {
        // Opens the help page in a web view with an empty title.
        WebViewActKT.start(activity, WebUrls.HELP_DETAIL_EMPTY_URL, "");
    }
}
