/*
 * Shows a product being reported, lets the user choose one of a fixed list of reasons, write a
 * description and attach up to five pictures, then files the complaint. The product comes from the
 * fragment arguments and is shown by initData. Pictures return in onActivityResult, go into the
 * image adapter, and are uploaded one at a time through onImagesChanged. Submitting checks the
 * description and hands the adapter's images to the presenter. The previewImages callback then
 * builds a ComplaintsReq from the shared fields (product, selectedReason, the text box) and calls
 * submit. On success, showSuccess opens a result screen and closes the activity.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.function.me.accountsetting.accountsafety.SuccessFragment;
import com.zalletia.hobay.function.me.commentary.publish.SelectImageAdapter;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceFormatter;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsProductFragment extends BaseFragment implements ComplaintsContract.View2 {

    @BindView(R.id.iv_product_pic)
    ImageView mIvProductPic;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_complaints_reason)
    TextView mTvComplaintsReason;
    @BindView(R.id.rv_complaints_reason)
    RecyclerView mRvComplaintsReason;
    @BindView(R.id.tv_complaints_content)
    TextView mTvComplaintsContent;
    @BindView(R.id.et_complaints_content)
    EditText mEtComplaintsContent;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;

    /**
     * Bundle key under which the caller must put a parcelable ComplaintsProductBean; without it
     * initData leaves the product views untouched.
     */
    public static final String KEY_PARAMETER = "complaintsProductParameter";
    /**
     * Order matters: a reason's array index plus one is sent as reasonId.
     */
    public static final String[] REASONS = new String[]{
            "虚假宣传", "商品信息有误", "滥发信息", "伪禁品", "商标/品牌侵权", "价格违规", "违反国家标准"};
    private ComplaintsProductBean product;
    private SelectImageAdapter imageAdapter;
    private ComplaintsPresenter presenter;
    /**
     * Index into REASONS. It starts at 0, so the first reason is selected before the user taps
     * anything.
     */
    private int selectedReason;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is kept in a field and attached to this view before it is returned, so the
        // click and image callbacks can use it directly.
        presenter = new ComplaintsPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        ensureProgressDialog();

        mTvComplaintsContent.setText(Html.fromHtml(getString(R.string.complaints, "投诉内容")));
        mTvComplaintsReason.setText(Html.fromHtml(getString(R.string.complaints, "投诉原因")));
        mRvComplaintsReason.setAdapter(new ReasonAdapter());
        mRvComplaintsReason.addItemDecoration(new DIYItemDecoration());
        mRvComplaintsReason.setNestedScrollingEnabled(false);
        mRvPic.setNestedScrollingEnabled(false);

        // The picker slot count matches the limit stated in the placeholder text.
        imageAdapter = new SelectImageAdapter(5);
        imageAdapter.setPlaceholderText("上传凭证\n(最多5张)");
        mRvPic.setAdapter(imageAdapter);
        mRvPic.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(5f)));
        // The tapped slot position is forwarded to the image picker.
        imageAdapter.setPicSelectListener(position -> {
            startImagePicker(position);
        });
    }

    private void startImagePicker(int position) {
        ImagePickerUtils.pickImageFromHost(self, position, true);
    }

    @Override
    public void initData() {
        // The icon typeface is applied even when no product arrives, so the price view always uses
        // it.
        mTvProductPrice.setTypeface(TextFormatUtils.getIconTypeface());

        Bundle arguments = getArguments();
        // Early returns leave product null and the product views showing their layout defaults.
        if (arguments == null) return;
        product = arguments.getParcelable(KEY_PARAMETER);
        if (product == null) return;

        mTvProductName.setText(product.name);
        ImageLoader.loadImage(mIvProductPic, product.imageUrl);

        TextFormatUtils.setIconAmount(product.price, mTvProductPrice);
        PriceFormatter formatter = new PriceFormatter(product.price, product.unit);
        // The formatter's icon glyph is drawn with the typeface set above; its output replaces the
        // text written by setIconAmount.
        formatter.icon = "\ue691";
        mTvProductPrice.setText(formatter.format());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a non-null result with result code 1004. The picked items are read as a
        // serialized list and appended to the adapter before uploading starts.
        if (data != null && resultCode == 1004) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            imageAdapter.addData(images);
            onImagesChanged();
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // A second guard against double submits, on top of the debouncing listener in the binding.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        String content = mEtComplaintsContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请填写投诉内容");
            return;
        }

        // Empty or whitespace-only text stops here with a toast, so no images are processed and no
        // request is sent.
        presenter.previewImages(imageAdapter.getData(), 307200);
    }

    @Override
    public void onImagesChanged() {
        List<ImageItem> images = imageAdapter.getData();
        if (images == null) return;
        // Upload the first image without a URL, unless an upload is already running
        for (ImageItem image : images) {
            // The scan stops at the first image whose uploading flag is set, so nothing after it is
            // uploaded in this pass.
            if (image.uploading)
                break;
            // Only one image per call is sent, the first with an empty uploadedUrl. Uploading the
            // next one takes another call to this method.
            if (TextUtils.isEmpty(image.uploadedUrl)) {
                presenter.uploadImage(image, 307200);
                break;
            }
        }
    }

    @Override
    public void previewImages(List<ImageItem> images, int size) {
        ComplaintsReq req = new ComplaintsReq();
        req.description = mEtComplaintsContent.getText().toString().trim();
        req.status = 1;
        // reason ids are 1-based
        req.reasonId = selectedReason + 1;
        req.productId = product.productId;
        req.receiveId = product.receiveId;
        List<ProductImagesBean> productCommentImages = new ArrayList<>();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                ProductImagesBean productImagesBean = new ProductImagesBean();
                // Each image's uploadedUrl value is sent as its URL, and orders is its list index,
                // so three images get orders 0, 1 and 2.
                productImagesBean.imageUrl = images.get(i).uploadedUrl;
                productImagesBean.orders = i;
                productCommentImages.add(productImagesBean);
            }
        }
        req.productComplainImages = productCommentImages;

        presenter.submit(req);
    }

    @Override
    public void showSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "投诉成功");
        // The success screen is opened before this activity is finished, so it shows in place of
        // the form.
        openFragment(getString(R.string.system_hint), SuccessFragment.class, bundle);
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_complaints_product;
    }

    /**
     * Renders REASONS as a single-choice list, marking the selected row with a check drawable on
     * the right.
     */
    private class ReasonAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code as plain TextViews 45dp high with right padding, so the check
            // drawable does not sit on the edge.
            TextView textView = new TextView(activity);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.register_et_textcolror));
            textView.setTextSize(15);
            textView.setPadding(0, 0, (int) DisplayUtils.dpToPx(15), 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(45));
            textView.setLayoutParams(lp);

            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(REASONS[position]);
            // The drawable is cleared on unselected rows, so a recycled view never keeps a stale
            // check mark.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedReason == position ? R.drawable.ic_checked_right : 0, 0);
            textView.setOnClickListener(v -> selectReason(position, v));
        }

        private void selectReason(int position, View v) {
            selectedReason = position;
            // Rebinds every row so that the old selection loses its check and the new one gains
            // it.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return REASONS == null ? 0 : REASONS.length;
        }
    }
}
