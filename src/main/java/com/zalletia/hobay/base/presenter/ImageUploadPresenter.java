/*
 * Uploads picked images through one FileUploader and reports back to an ImagePickerView.
 * uploadImage sends a single image through the inherited request path, setting uploading while it
 * is in flight, writing the first returned path into uploadedUrl on success, or setting
 * uploadFailed on failure. uploadImages handles a whole list: images that already have uploadedUrl
 * are skipped, each remaining one is uploaded, and each reply fills the first image that has
 * uploading set and no uploadedUrl yet. Once the last list item has uploadedUrl, the view previews
 * the list.
 */
package com.zalletia.hobay.base.presenter;

import android.text.TextUtils;

import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.credit.RspFilePathList;
import com.zalletia.hobay.utils.FileUploader;
import com.zalletia.hobay.utils.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import org.reactivestreams.Publisher;

import java.util.List;

public class ImageUploadPresenter<T extends ImagePickerView> extends RxPresenterKT<T> {

    private FileUploader imageUploader = new FileUploader();

    /**
     * Returns at once if uploading is already set, so a repeat call during an upload is ignored. An
     * empty path or an already filled uploadedUrl only refreshes the view, with no upload.
     */
    public void uploadImage(ImageItem image, int uploadFlag) {
        String path = image.path;
        if (image.uploading) {
            return;
        }
        if (TextUtils.isEmpty(path) || !TextUtils.isEmpty(image.uploadedUrl)) {
            view.onImagesChanged();
            return;
        }
        //  上传状态切换成上传中
        image.uploading = true;
        //  上传失败标识:false
        image.uploadFailed = false;
        // This request overload shows no progress; the two helpers below finish the image either
        // way.
        super.request(imageUploader.uploadImage(path, uploadFlag),
                list -> onUploadSuccess(image, list),
                s -> onUploadError(image, s));
    }

    private void onUploadSuccess(ImageItem image, RspFilePathList list) {
        // Only the first entry of the returned path list is used.
        image.uploadedUrl = list.path.get(0);
        image.uploading = false;
        view.onImagesChanged();
    }

    private void onUploadError(ImageItem image, String s) {
        image.uploading = false;
        //  上传失败
        image.uploadFailed = true;
        // The failed image goes back to the view through uploadLogo.
        view.uploadLogo(image);
    }

    public void previewImages(List<ImageItem> images, int uploadFlag) {
        uploadImages(images, uploadFlag, 0, true);
    }

    /**
     * A true needUpload first cancels all of this presenter's pending requests, single uploads
     * included. A null or empty list skips uploading and previews directly.
     */
    public void uploadImages(List<ImageItem> images, int uploadFlag, int type, boolean needUpload) {
        if (needUpload) {
            super.cancelRequests();
        }

        if (images == null || images.size() == 0) {
            //  预览图片
            view.previewImages(images, type);
            return;
        }
        //  显示进度
        view.showProgress("正在上传图片");
        // checkLastUploaded decides which images go on, createUploadPublisher starts each upload,
        // fillFirstPath stores each reply, and onLastUploaded or onUploadFailure get the results;
        // subscribe2 tracks the whole chain.
        super.subscribe2(Flowable.fromArray(images.toArray(new ImageItem[images.size()]))
                .filter((Predicate<ImageItem>) image -> checkLastUploaded(images, type, image))
                .concatMap((Function) ((Function<ImageItem, Publisher>) image -> createUploadPublisher(uploadFlag, image)))
                .doOnNext((Consumer<BaseBean>) bean -> fillFirstPath(images, bean)),
                (Consumer<BaseBean>) bean -> onLastUploaded(images, type, bean),
                (Consumer<Throwable>) e -> {
                    for (ImageItem image : images) {
                        if (TextUtils.isEmpty(image.uploadedUrl)) {
                            image.uploading = false;
                        }
                    }
                    onUploadFailure(e);
                }
        );
    }

    /**
     * Returns true when uploadedUrl is empty. The last-item check compares by reference, so only
     * that exact object triggers the preview here.
     */
    private boolean checkLastUploaded(List images, int type, ImageItem image) throws Exception {
        boolean notUploaded = TextUtils.isEmpty(image.uploadedUrl);
        if (image == images.get(images.size() - 1) && !notUploaded) {
            //  预览图片
            view.previewImages(images, type);
        }
        return notUploaded;
    }

    /**
     * Sets uploading before the upload so fillFirstPath can find this image when a reply arrives.
     */
    private Publisher createUploadPublisher(int uploadFlag, ImageItem image) throws Exception {
        image.uploading = true;
        return imageUploader.uploadImage(image.path, uploadFlag);
    }

    /**
     * Replies are not tied to their images: each one fills the first image in list order with
     * empty uploadedUrl and uploading set, then clears its uploading. For example, with images A
     * and B both in flight, the first reply goes to A even if it came from B's upload.
     */
    private static void fillFirstPath(List<ImageItem> images, BaseBean bean) throws Exception {
        for (ImageItem image1 : images) {
            if (TextUtils.isEmpty(image1.uploadedUrl)) {
                if (image1.uploading) {
                    image1.uploadedUrl = ((RspFilePathList) bean.results).path.get(0);
                    image1.uploading = false;
                    break;
                }
            }
        }
    }

    /**
     * Runs for every reply, but previews only once the last list item has uploadedUrl.
     */
    private void onLastUploaded(List images, int type, BaseBean bean) throws Exception {
        if (!TextUtils.isEmpty(((ImageItem) images.get(images.size() - 1)).uploadedUrl)) {
            //  预览图片
            view.previewImages(images, type);
        }
    }

    /**
     * Hides the progress that uploadImages showed, toasts and prints the trace; the caller clears
     * uploading on images still without uploadedUrl.
     */
    private void onUploadFailure(Throwable e) throws Exception {
        //  隐藏进度
        view.hideProgress();
        ToastUtils.showToast("上传图片失败");
        e.printStackTrace();
    }

    /**
     * Exposes the single uploader that every upload in this presenter uses.
     */
    public FileUploader getImageUploader() {
        return imageUploader;
    }
}
