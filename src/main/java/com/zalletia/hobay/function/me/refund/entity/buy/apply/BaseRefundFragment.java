/*
 * Collects a buyer's refund or return application and sends it to RefundApplyPresenter. The detail
 * arrives as a parcelable under "args_refund_info", from the arguments or from saved state, and
 * decides which reason list, amount and prefilled note are shown; subclasses supply the reason row
 * and the input check. Proof images live in a SelectImageAdapter: picker results are appended,
 * then uploaded one at a time through onImagesChanged. On submit the fragment picks one of three
 * presenter calls (return apply, new apply or update), and onRefundSuccess closes the screen and
 * opens the order's refund detail.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.function.me.commentary.publish.SelectImageAdapter;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;
import com.zalletia.hobay.view.tv.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款-填写退款申请的基类。
 */
public abstract class BaseRefundFragment extends BaseFragment implements RefundApplyContract.View2 {

    /**
     * Value of ARG_APPLY_TYPE that routes submission to createReturnApply; when the argument is
     * absent it reads as -1, and an apply or update is sent instead.
     */
    public static final int APPLY_TYPE_RETURN = 101;
    public static final String ARG_APPLY_TYPE = "args_apply_type";
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.tv_refund_type)
    TextView mTvRefundType;
    @BindView(R.id.et_reason)
    protected CustomEditText mEtReason;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money_left)
    TextView mTvMoneyLeft;
    @BindView(R.id.tv_refund_intro)
    TextView mTvRefundIntro;
    @BindView(R.id.et_refund_intro)
    protected CustomEditText mEtRefundIntro;
    @BindView(R.id.rv_proof)
    RecyclerView mRvProof;
    @BindView(R.id.v_refund)
    View mVRefund;

    /**
     * Must be non-null before initViews runs, since most of the screen and every request read from
     * it.
     */
    protected RspRefundDetailInfo.RefundApplyDetail refundDetail;

    /**
     * Zero-based index into reasonArray, -1 while nothing is chosen; buildRequest adds one, so -1
     * is sent as 0 and index 2 as reason 3.
     */
    protected int selectedReason = -1;
    /**
     * Starts as the plain refund list and is replaced by the goods list in restoreDetail when type
     * is 2, the same choice RefundApplyLauncher makes when it prefills the reason, so an index
     * means the same reason in both places.
     */
    private String[] reasonArray = App.getInstance().getResources().getStringArray(R.array.refund_reason);
    private SelectImageAdapter imageAdapter;
    private RefundApplyPresenter applyPresenter;

    @Override
    public BasePresenter createPresenter() {
        applyPresenter = new RefundApplyPresenter();
        applyPresenter.attachView(this);
        return applyPresenter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the arguments so restoreDetail can read either bundle.
        outState.putParcelable("args_refund_info", refundDetail);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle leaves the current detail untouched.
        restoreDetail(savedInstanceState);
    }

    @Override
    public void initViews() {
        restoreDetail(getArguments());
        String textDesc = getString(R.string.un_changeable);
        int textColor = ContextCompat.getColor(activity, R.color.login_gray);

        SpannableString refundTypeText = new SpannableString(getString(R.string.refund_type) + textDesc);
        // Colors only the trailing textDesc: the span runs from the label's length to the end,
        // e.g. a 4-char label plus a 5-char suffix gives the range 4 to 9.
        SpannableUtils.applyForegroundColor(refundTypeText, textColor, refundTypeText.length() - textDesc.length(), refundTypeText.length());
        mTvRefundType.setText(refundTypeText);
        // Type 1 shows refund only; any other type shows refund with return.
        mTvRefund.setText(getString(refundDetail.type == 1 ? R.string.just_refund : R.string.refund_both));
        bindReasonViews(mTvReason, mEtReason, mVRefund);
        SpannableString moneyText = new SpannableString(getString(R.string.refund_money) + textDesc);
        SpannableUtils.applyForegroundColor(moneyText, textColor, moneyText.length() - textDesc.length(), moneyText.length());
        mTvMoneyLeft.setText(moneyText);
        mTvMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // PriceFormatter gets the amount and whether sepcial counts as a special type.
        mTvMoney.setText(new PriceFormatter(refundDetail.amount, ProductTitleFormatter.INSTANCE.isSpecialType(refundDetail.sepcial)).format());

        setIntroLabel(mTvRefundIntro);
        // An earlier note is prefilled so an update starts from the saved text.
        if (!TextUtils.isEmpty(refundDetail.note)) {
            mEtRefundIntro.setText(refundDetail.note);
        }

        setupProofImages();
    }

    private void restoreDetail(Bundle arguments) {
        if (arguments != null) {
            refundDetail = arguments.getParcelable("args_refund_info");
            if (refundDetail != null && refundDetail.type == 2) {
                reasonArray = App.getInstance().getResources().getStringArray(R.array.refund_reason_goods);
            }
        }
    }

    protected abstract void bindReasonViews(TextView titleView, CustomEditText reasonEdit, View container);

    protected void setIntroLabel(TextView tvRefundIntro) {
        int textColor = ContextCompat.getColor(activity, R.color.login_gray);
        String hint = getString(R.string.optional);
        SpannableString refundIntroText = new SpannableString("退款说明" + hint);
        SpannableUtils.applyForegroundColor(refundIntroText, textColor,
                refundIntroText.length() - hint.length(), refundIntroText.length());
        tvRefundIntro.setText(refundIntroText);
    }

    private void setupProofImages() {
        List<com.lzy.imagepicker.bean.ImageItem> imageItems = null;
        // With no earlier images the adapter receives null rather than an empty list.
        if (refundDetail.refundApplyImages != null && refundDetail.refundApplyImages.size() > 0) {
            imageItems = buildImageItems(refundDetail.refundApplyImages);
        }
        // The 3 matches the three-image limit named in the placeholder text.
        imageAdapter = new SelectImageAdapter(3);
        imageAdapter.setData(imageItems);
        imageAdapter.setPlaceholderText("上传凭证\n(最多3张)");
        imageAdapter.setPicSelectListener(position -> openImagePicker(position));
        mRvProof.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(5f)));
        mRvProof.setAdapter(imageAdapter);
    }

    private void openImagePicker(int position) {
        ImagePickerUtils.pickImageFromHost(self, position, true);
    }

    private List<com.lzy.imagepicker.bean.ImageItem> buildImageItems(List<ReqRefundInfo.RefundImageBean> refundApplyImages) {
        List<com.lzy.imagepicker.bean.ImageItem> imageItems = new ArrayList<>();
        for (ReqRefundInfo.RefundImageBean image : refundApplyImages) {
            // Only images of type 1 are shown as proof; buildRequest writes every image back with
            // type 1, so reading and writing stay symmetric.
            if (image.type == 1) {
                com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
                item.uploadedUrl = image.imageUrl;
                imageItems.add(item);
            }
        }
        return imageItems;
    }

    @OnClick({R.id.btn_submit_refund, R.id.et_reason})
    public void onViewClicked(View view) {
        // Taps that come too soon after the previous one are dropped before any branch runs.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit_refund: {
                if (checkInput()) {
                    List<com.lzy.imagepicker.bean.ImageItem> pendingImages = imageAdapter.getData();
                    // With images present, the list goes to the presenter's previewImages together
                    // with 307200, and this branch sends no request itself; this fragment's
                    // previewImages override is where a request carrying images is built.
                    if (pendingImages != null && pendingImages.size() > 0) {
                        applyPresenter.previewImages(imageAdapter.getData(), 307200);
                    } else {
                        Bundle bundle = getArguments();
                        if (bundle != null) {
                            // A return apply takes priority; otherwise a missing id means a new
                            // application and an existing id means an update. Without arguments
                            // nothing is sent here.
                            if (bundle.getInt(ARG_APPLY_TYPE, -1) == APPLY_TYPE_RETURN) {
                                applyPresenter.createReturnApply(buildRequest(null));
                            } else if (refundDetail.id == null) {
                                applyPresenter.createApply(buildRequest(null));
                            } else {
                                applyPresenter.updateApply(buildRequest(null));
                            }
                        }
                    }
                }
                break;
            }
            case R.id.et_reason: {
                // The dialog opens on the current selection and writes the chosen position back
                // through onReasonSelected.
                new CardTypePickerDialog(activity)
                        .setSelectedPosition(selectedReason)
                        .setOnItemClickListener((item, view1, position) -> onReasonSelected(item, view1, position),
                                getString(R.string.please_choose_refund_reason), reasonArray);
                break;
            }
        }
    }

    protected abstract boolean checkInput();

    private void onReasonSelected(String item, View view, int position) {
        selectedReason = position;
        mEtReason.setText(item);
    }

    private ReqRefundInfo buildRequest(@Nullable List<com.lzy.imagepicker.bean.ImageItem> pendingImages) {
        ReqRefundInfo request = new ReqRefundInfo();
        request.applyNum = refundDetail.applyNum;
        request.id = refundDetail.id;
        request.note = mEtRefundIntro.getText().toString();
        request.ordersId = refundDetail.ordersId;
        // Converted to the one-based reason code, the inverse of the reason - 1 that
        // RefundApplyLauncher uses when prefilling.
        request.reason = selectedReason + 1;
        request.type = refundDetail.type;

        // Without images, refundApplyImages is left as a new request has it.
        if (pendingImages != null && pendingImages.size() > 0) {
            List<ReqRefundInfo.RefundImageBean> requestImages = new ArrayList<>();
            for (com.lzy.imagepicker.bean.ImageItem item : pendingImages) {
                requestImages.add(new ReqRefundInfo.RefundImageBean(item.uploadedUrl, 1));
            }
            request.refundApplyImages = requestImages;
        }

        return request;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_refund_or_return;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled. A missing or empty selection shows a retry toast, and
        // only request code 251 appends the images and starts their upload.
        if (resultCode == 1004) {
            if (data != null && data.getSerializableExtra("extra_result_items") != null) {
                ArrayList<com.lzy.imagepicker.bean.ImageItem> selectedImages = (ArrayList<com.lzy.imagepicker.bean.ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages.size() <= 0) {
                    ToastUtils.showToast("选择图片出错, 请重试");
                } else {
                    if (requestCode == 251) {
                        imageAdapter.addData(selectedImages);
                        onImagesChanged();
                    }
                }
            } else {
                ToastUtils.showToast("选择图片出错, 请重试");
            }
        }
    }

    @Override
    public void onRefundSuccess() {
        // Event 14 is posted on RxBus only when the detail has no id, that is, for a new
        // application.
        if (refundDetail.id == null) {
            // 申请退款
            RxBus.getInstance().post(14, true);
        }
        // The current screen is finished before the refund detail is opened for the same ordersId.
        finishActivity();
        BuyRefundDetailActivity.start(activity, refundDetail.ordersId);
    }

    @Override
    public void onImagesChanged() {
        // Scans items in order: an item whose uploading is true stops the scan, otherwise the first
        // item with an empty uploadedUrl is uploaded, so at most one upload starts per call.
        for (com.lzy.imagepicker.bean.ImageItem item : imageAdapter.getData()) {
            if (item.uploading) {
                break;
            }
            if (TextUtils.isEmpty(item.uploadedUrl)) {
                applyPresenter.uploadImage(item, 307200);
                break;
            }
        }
    }

    @Override
    public void onRetry() {
        // ignore
    }

    @Override
    public void previewImages(List<com.lzy.imagepicker.bean.ImageItem> imagesToUpload, int targetSize) {
        Bundle bundle = getArguments();
        // Makes the same three-way choice as the submit branch, except that a missing bundle
        // counts as not a return apply; the request carries the images passed in.
        int applyType = bundle != null ? bundle.getInt(ARG_APPLY_TYPE, -1) : -1;
        if (applyType == APPLY_TYPE_RETURN) {
            applyPresenter.createReturnApply(buildRequest(imagesToUpload));
        } else {
            if (refundDetail.id == null) {
                applyPresenter.createApply(buildRequest(imagesToUpload));
            } else {
                applyPresenter.updateApply(buildRequest(imagesToUpload));
            }
        }
    }
}
