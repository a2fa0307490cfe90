/*
 * Runs the screen for reviewing an order. It reads the order and store ids from its arguments,
 * asks the presenter for the order's products, and hands them to PublishCommentaryAdapter. Picked
 * images come back through onActivityResult into the adapter and start an upload chain, in which
 * uploadNextImage sends one entry without an address at a time. On publish, onMenuRightClick
 * checks both store scores and passes all picked entries to the presenter. previewImages copies
 * each entry's uploadedUrl into the request and submits it, and onSubmitSuccess posts an RxBus
 * event, opens the success page and closes this screen.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.rxbus.RxBus;
import com.zalletia.hobay.data.request.commentary.AddCommentaryReq;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.commentary.AddCommentaryResponse;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PublishCommentaryFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener, CommentaryPublishContract.View2 {

    /**
     * Argument keys read in initData; both values must be positive.
     */
    public static final String ORDER_ID_KEY = "orderId";
    public static final String STORE_ID_KEY = "storeId";

    @BindView(R.id.rv)
    RecyclerView mRecycler;

    private CommentaryPublishPresenter presenter;
    private PublishCommentaryAdapter adapter;

    private long orderId;
    private long storeId;


    @Override
    public BasePresenter createPresenter() {
        // The presenter is also kept in a field so initData and the callbacks can call it
        // directly.
        presenter = new CommentaryPublishPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        mRecycler.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(10.0F)));
        adapter = new PublishCommentaryAdapter();
        mRecycler.setAdapter(adapter);
        // The adapter reports which picture slot was clicked, and the picker's result returns
        // through onActivityResult.
        adapter.setPictureSelectListener(this::selectImage);
    }

    private void selectImage(int position) {
        // The slot position is passed to the picker helper unchanged.
        ImagePickerUtils.pickImageFromHost(self, position, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }

    @Override
    public int getMenuRightIcon() {
        return 0;
    }

    @Override
    public void initData() {
        // Without arguments there is no order to review, so the screen closes after a toast.
        Bundle bundle = getArguments();
        if (bundle == null) {
            finishActivity();
            ToastUtils.showToast("获取数据失败， 请重试");
            return;
        }

        orderId = bundle.getLong(ORDER_ID_KEY);
        storeId = bundle.getLong(STORE_ID_KEY);
        // getLong returns 0 for a missing key, so a missing id also fails this check and closes
        // the screen, this time without a toast.
        if (orderId <= 0 || storeId <= 0) {
            super.finishActivity();
            return;
        }
        presenter.loadEvaluations(orderId);
    }

    @Override
    public String getMenuRightText() {
        return App.getInstance().getString(R.string.publish);
    }

    @Override
    public void onMenuRightClick(View view) {
        AddCommentaryReq request = adapter.getRequest();
        int quality = request.productQuality;
        int serviceScore = request.serviceScore;
        // Both store scores start at 0 and a bar set back to 0 stores 0, so a 0 means that bar has
        // not been rated.
        if (quality == 0 || serviceScore == 0) {
            ToastUtils.showToast("请给店铺评分");
            return;
        }
        SparseArray<List<ImageItem>> selectedImages = adapter.getSelectedImages();
        List<ImageItem> allImages = new ArrayList<>();
        // Flattens every row's picks into one list, ordered by row position because SparseArray
        // keeps its keys sorted.
        for (int i = 0; i < selectedImages.size(); i++) {
            List<ImageItem> datas = selectedImages.valueAt(i);
            if (datas != null) {
                allImages.addAll(datas);
            }
        }
        presenter.previewImages(allImages, 307200);
    }

    /**
     * 选择图片返回回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result with code 1004 is handled; any other result is ignored.
        if (data != null && resultCode == 1004) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            // The adapter files the entries under the clicked row, and uploading starts right away
            // instead of waiting for submission.
            adapter.addSelectedImages(images);
            onImagesChanged();
        }
    }

    @Override
    public void showEvaluations(List<AddCommentaryResponse> evaluations) {
        // orderId and storeId were saved in initData before the load was requested.
        adapter.setCommentaryData(evaluations, orderId, storeId);
    }


    @Override
    public void onSubmitSuccess() {
        // Posts true under event code 14 before leaving the screen.
        RxBus.getInstance().post(14, true);
        // Opens the success page first, then closes this screen.
        openFragment(super.getString(R.string.system_hint), PublishSuccessFragmnet.class);
        super.finishActivity();
    }

    @Override
    public void onImagesChanged() {
        //找到第一张还没有地址的图片交给presenter处理，已有图片在处理中则等待
        SparseArray<List<ImageItem>> images = adapter.getSelectedImages();
        // Scans rows by ascending position and each row's entries in list order.
        for (int i = 0; i < images.size(); i++) {
            List<ImageItem> datas = images.valueAt(i);
            if (datas == null || datas.size() <= 0) {
                continue;
            }

            for (ImageItem image : datas) {
                // Reaching an entry whose uploading is set ends the scan without starting anything,
                // so entries after it are not sent on this call.
                if (image.uploading) {
                    return;
                }

                // Example: entries with uploadedUrl set, uploadedUrl empty and uploadedUrl empty,
                // none with uploading set, send only the second; the third waits for a later call.
                boolean empty = TextUtils.isEmpty(image.uploadedUrl);
                if (empty && !image.uploading) {
                    presenter.uploadImage(image, 307200);
                    return;
                }
            }

        }
    }

    @Override
    public void previewImages(List<ImageItem> images, int pos) {
        // Before submitting, copies each row's picked addresses into that row's bean.
        SparseArray<List<ImageItem>> selectedImages = adapter.getSelectedImages();
        AddCommentaryReq request = adapter.getRequest();
        for (int i = 0; i < selectedImages.size(); i++) {
            List<ImageItem> datas = selectedImages.valueAt(i);
            if (datas == null || datas.size() <= 0) {
                continue;
            }

            // SparseArray keys are adapter positions, which equal evaluationBeans indices for
            // product rows.
            List<ProductImagesBean> temp = request.evaluationBeans.get(selectedImages.keyAt(i)).valuationImages;
            // Clearing first means a repeated call replaces the address list instead of adding to
            // it.
            temp.clear();
            for (ImageItem item : datas) {
                ProductImagesBean bean = new ProductImagesBean();
                bean.imageUrl = item.uploadedUrl;
                temp.add(bean);
            }
        }
        // Submits the live request, which holds the store scores and the ratings and text edited
        // in the rows.
        presenter.submitCommentary(request);
    }
}
