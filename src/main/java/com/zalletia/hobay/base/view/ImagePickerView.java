/*
 * A screen that picks images and has them uploaded by ImageUploadPresenter. The presenter reports
 * a changed image (uploaded or refreshed), a failed image, and the list ready for preview once the
 * last image has its uploaded address.
 */
package com.zalletia.hobay.base.view;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public interface ImagePickerView extends BaseActions {

    /** An image finished uploading or needed no upload; redraw the picked images. */
    default void onImagesChanged() {
    }

    /** All images are uploaded (or there were none); type is the value given to uploadImages. */
    default void previewImages(List<ImageItem> images, int type) {
    }

    /** The upload of this image failed; it is marked uploadFailed and not uploading. */
    default void uploadLogo(ImageItem image) {
    }
}
