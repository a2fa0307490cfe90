/*
 * Uploads picked images for an IUploadPicView through one FileUploader. uploadImage sends a single
 * image: it is skipped while uploading is set, reported at once when it has an address
 * (uploadedUrl), and otherwise compressed to maxSize and sent; on success the first returned path
 * goes into uploadedUrl and the view hears uploadOncePicSuccess, on failure uploadFailed is set and
 * the view hears uploadError. uploadImages sends the images of a list one after another (those with
 * an address are skipped) and reports uploadPicSuccess with the batch's tag once every image has
 * its address.
 */
package com.zalletia.hobay.base.presenter;

import android.text.TextUtils;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalletia.hobay.base.view.IUploadPicView;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.credit.RspFilePathList;
import com.zalletia.hobay.utils.FileUploader;

import java.util.List;

import io.reactivex.Flowable;

public class UploadPicPresenter<V extends IUploadPicView> extends RxPresenter<V> {

    private final FileUploader uploader = new FileUploader();

    public UploadPicPresenter() {
    }

    public UploadPicPresenter(V view) {
        super(view);
    }

    public void uploadImage(ImageItem item, int maxSize) {
        if (item == null || item.uploading) {
            return;
        }
        if (!TextUtils.isEmpty(item.uploadedUrl)) {
            if (view != null) {
                view.uploadOncePicSuccess();
            }
            return;
        }
        Flowable<BaseBean<RspFilePathList>> task = uploader.uploadImage(item.path, maxSize);
        if (task == null) {
            item.uploadFailed = true;
            if (view != null) {
                view.uploadError(item);
            }
            return;
        }
        item.uploading = true;
        item.uploadFailed = false;
        RequestConfig<RspFilePathList> config = new RequestConfig<>(
                list -> onImageUploaded(item, list),
                message -> onImageFailed(item), false);
        config.hideLoadingOnFinish = false;
        request(task, config);
    }

    private void onImageUploaded(ImageItem item, RspFilePathList list) {
        item.uploading = false;
        if (list != null && list.path != null && !list.path.isEmpty()) {
            item.uploadedUrl = list.path.get(0);
        }
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(item.uploadedUrl)) {
            item.uploadFailed = true;
            view.uploadError(item);
        } else {
            view.uploadOncePicSuccess();
        }
    }

    private void onImageFailed(ImageItem item) {
        item.uploading = false;
        item.uploadFailed = true;
        if (view != null) {
            view.uploadError(item);
        }
    }

    /**
     * Uploads the images of the list that have no address yet, one after another, showing progress
     * when asked. An empty or fully uploaded list is reported at once.
     */
    public void uploadImages(List<ImageItem> items, int maxSize, int tag, boolean showLoading) {
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.showProgress("正在上传图片");
        }
        uploadNext(items, maxSize, tag, showLoading);
    }

    private void uploadNext(List<ImageItem> items, int maxSize, int tag, boolean showLoading) {
        if (view == null) {
            return;
        }
        ImageItem next = null;
        if (items != null) {
            for (ImageItem item : items) {
                if (item != null && TextUtils.isEmpty(item.uploadedUrl)) {
                    next = item;
                    break;
                }
            }
        }
        if (next == null) {
            if (showLoading) {
                view.hideProgress();
            }
            view.uploadPicSuccess(items, tag);
            return;
        }
        Flowable<BaseBean<RspFilePathList>> task = uploader.uploadImage(next.path, maxSize);
        ImageItem current = next;
        if (task == null) {
            onBatchFailed(current, showLoading);
            return;
        }
        current.uploading = true;
        current.uploadFailed = false;
        RequestConfig<RspFilePathList> config = new RequestConfig<>(list -> {
            current.uploading = false;
            if (list != null && list.path != null && !list.path.isEmpty()) {
                current.uploadedUrl = list.path.get(0);
                uploadNext(items, maxSize, tag, showLoading);
            } else {
                onBatchFailed(current, showLoading);
            }
        }, message -> onBatchFailed(current, showLoading), false);
        config.hideLoadingOnFinish = false;
        request(task, config);
    }

    private void onBatchFailed(ImageItem item, boolean showLoading) {
        item.uploading = false;
        item.uploadFailed = true;
        if (view != null) {
            if (showLoading) {
                view.hideProgress();
            }
            view.uploadError(item);
        }
    }
}
