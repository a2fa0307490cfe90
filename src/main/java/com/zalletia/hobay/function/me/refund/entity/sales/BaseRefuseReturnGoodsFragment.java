/*
 * Abstract base for a seller's refusal of a return-goods application. initView reads the apply id
 * and refuse type from the arguments, marks the required titles and sets up a proof-image grid of
 * up to three images. The reason picker lists one of two string arrays depending on the refuse
 * type. On submit, after the subclass's validateInput, images are handed to the presenter for
 * upload if any were chosen; otherwise the refusal is sent directly. Through previewImages,
 * buildRefuseInfo attaches the given images to the request. Both onRefuseSuccess and showError
 * open SaleRefundDetailActivity.
 */
package com.zalletia.hobay.function.me.refund.entity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;
import com.zalletia.hobay.function.me.commentary.publish.SelectImageAdapter;
import com.zalletia.hobay.function.me.refund.entity.sales.refuse.RefuseRefundContract;
import com.zalletia.hobay.function.me.refund.entity.sales.refuse.RefuseRefundPresenter;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 拒绝退货申请基类
 */

public abstract class BaseRefuseReturnGoodsFragment extends BaseFragment implements RefuseRefundContract.View2 {
    /**
     * Argument key read in buildRefuseInfo as the type of every image bean, defaulting to 2.
     */
    public static final String IMAGE_TYPE_KEY = "image_type";
    protected @BindView(R.id.et_reason)
    CustomEditText mEtReason;
    @BindView(R.id.tv_refund_intro)
    TextView mTvRefundIntro;
    protected @BindView(R.id.et_refund_intro)
    CustomEditText mEtRefundIntro;
    @BindView(R.id.rv_proof)
    RecyclerView mRvProof;
    private RefuseRefundPresenter presenter;
    private SelectImageAdapter adapter;
    private Long applyRefundId;
    /**
     * From the args_refuse_type argument (default -1); the value 101 selects the alternate reason
     * list.
     */
    private int refuseType;

    /**
     * Index into the reason array currently shown, or -1 when none is chosen; it is protected, so
     * subclasses can read it.
     */
    protected int selectedReason = -1;
    private String[] reasons;
    private String[] reasonsAfterReturn;

    /**
     * Uses the App instance instead of the fragment's own resources, because a fragment is not yet
     * attached to a context when its constructor runs.
     */
    public BaseRefuseReturnGoodsFragment() {
        reasons = App.getInstance().getResources().getStringArray(R.array.refuse_reason);
        reasonsAfterReturn = App.getInstance().getResources().getStringArray(R.array.refuse_reason_already_return_goods);
    }

    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.v_reason)
    View mVReason;

    @Override
    public BasePresenter createPresenter() {
        presenter = new RefuseRefundPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        Bundle data = this.getArguments();
        if (null == data) {
            ToastUtils.showToast(R.string.data_error);
            finishActivity();
            return;
        }
        // -1 is the default for a missing key and leads to the data-error exit below.
        applyRefundId = data.getLong("apply_refund_id", -1);
        refuseType = data.getInt("args_refuse_type", -1);
        if (applyRefundId == null || applyRefundId == -1) {
            ToastUtils.showToast(R.string.data_error);
            finishActivity();
            return;
        }

        // Marks the reason and the refund-intro titles with a required star.
        appendRequiredMark(mTvReason, mEtReason, mVReason);
        appendRequiredMark(mTvRefundIntro);
        setupProofImages();
    }

    protected void appendRequiredMark(TextView tvTitle) {
        SpannableString requiredMark = SpannableUtils.applyTextStyle("*", 0, 1);
        tvTitle.append(requiredMark);
    }

    protected void appendRequiredMark(TextView tvTitle, CustomEditText etDetail, View parent) {
        SpannableString requiredMark = SpannableUtils.applyTextStyle("*", 0, 1);
        tvTitle.append(requiredMark);
    }

    private void setupProofImages() {
        // The adapter holds at most 3 images, matching the placeholder text. Tapping a slot calls
        // pickProofImage with its row index.
        this.adapter = new SelectImageAdapter(3);
        adapter.setPlaceholderText("上传凭证\n(最多3张)");
        adapter.setPicSelectListener((i) -> this.pickProofImage(i));

        // A 5 dp gap is converted to pixels for the item decoration.
        mRvProof.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(5.0F)));
        mRvProof.setAdapter(adapter);
    }

    private void pickProofImage(int rowIndex) {
        // The picked images come back through onActivityResult.
        ImagePickerUtils.pickImageFromHost(self, rowIndex, true);
    }


    @OnClick({R.id.et_reason, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.et_reason:
                // Pre-selects the current reason and offers the array chosen by getReasonOptions.
                new CardTypePickerDialog(activity)
                        .setSelectedPosition(selectedReason)
                        .showWithItems((text, v, index) -> this.onReasonSelected(text, v, index), getString(R.string.please_choose_refuse_reason), getReasonOptions());
                break;
            case R.id.btn_submit:
                // Subclass validation runs first, and nothing is sent if it fails.
                if (!validateInput()) return;
                List<ImageItem> list = adapter.getData();
                // With images present, the presenter uploads them first; with none, the refusal is
                // sent at once with no image list.
                if (list != null && list.size() > 0) {
                    presenter.previewImages(adapter.getData(), 307200);
                } else {
                    presenter.refuseRefund(buildRefuseInfo(null));
                }
                break;
        }
    }

    protected abstract boolean validateInput();

    private void onReasonSelected(String text, View v, int index) {
        selectedReason = index;
        mEtReason.setText(text);
    }

    /**
     * refuseType 101 gives reasonsAfterReturn; any other value, including the default -1, gives
     * reasons.
     */
    private String[] getReasonOptions() {
        return refuseType == 101 ? reasonsAfterReturn : reasons;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_refuse_return_goods;
    }

    /**
     * Nothing is loaded up front; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled. A missing or empty result list shows a retry toast,
        // and images are added only for request code 251.
        if (resultCode == 1004) {
            if (data == null || data.getSerializableExtra("extra_result_items") == null) {
                ToastUtils.showToast("选择图片出错, 请重试");
                return;
            }
            ArrayList images = (ArrayList) data.getSerializableExtra("extra_result_items");
            if (images.size() <= 0) {
                ToastUtils.showToast("选择图片出错, 请重试");
                return;
            }
            if (requestCode == 251) {
                // After the new images are appended, onImagesChanged starts uploading the first
                // one that still needs it.
                adapter.addData(images);
                onImagesChanged();
            }
        }
    }

    @Override
    public void onRefuseSuccess() {
        startActivity(new Intent(activity, SaleRefundDetailActivity.class));
    }

    /**
     * Shows the message, posts true on bus event 14, then opens the same detail screen as a
     * success would.
     */
    @Override
    public void showError(String data) {
        ToastUtils.showToast(data);
        RxBus.getInstance().post(14, true);
        startActivity(new Intent(activity, SaleRefundDetailActivity.class));
    }

    /**
     * Walks the items in order and starts at most one upload per call. It stops at the first item
     * whose uploading is true, and otherwise uploads the first item with an empty uploadedUrl. For
     * example, with items [A with uploadedUrl set, B with empty uploadedUrl, C with empty
     * uploadedUrl], only B is uploaded.
     */
    @Override
    public void onImagesChanged() {
        List<ImageItem> list = adapter.getData();
        if (list == null) return;
        for (ImageItem item : list) {
            if (item.uploading) return;
            if (TextUtils.isEmpty(item.uploadedUrl)) {
                presenter.uploadImage(item, 307200);
                break;
            }
        }
    }

    @Override
    public void previewImages(List<ImageItem> images, int maxSize) {
        // The refusal is sent with the images passed to this callback.
        presenter.refuseRefund(buildRefuseInfo(images));
    }

    /**
     * refuseReason is the picker index plus one, so the third reason (index 2) sends 3, and no
     * choice (-1) sends 0. The note is sent untrimmed. An image list is set only when images are
     * non-empty, and each bean takes the item's uploadedUrl and the image type from the arguments.
     */
    private ReqRefuseRefundInfo buildRefuseInfo(List<ImageItem> images) {
        ReqRefuseRefundInfo info = new ReqRefuseRefundInfo();
        info.id = applyRefundId;
        info.refuseNote = mEtRefundIntro.getText().toString();
        info.refuseReason = selectedReason + 1;
        if (images != null && images.size() > 0) {
            List<ReqRefundInfo.RefundImageBean> list = new ArrayList<>();
            for (ImageItem item : images) {
                list.add(new ReqRefundInfo.RefundImageBean(item.uploadedUrl, getArguments().getInt(IMAGE_TYPE_KEY, 2)));
            }
            info.refundApplyImages = list;
        }
        return info;
    }
}
