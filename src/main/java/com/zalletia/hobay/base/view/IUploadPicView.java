/*
 * A screen whose picked images are uploaded by UploadPicPresenter. Each ImageItem carries its
 * upload state: uploadedUrl the uploaded address, uploading set while it is uploaded, uploadFailed
 * set after a failed upload.
 */
package com.zalletia.hobay.base.view;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public interface IUploadPicView extends BaseActions {

    /** One image has its address now (or had it already). */
    default void uploadOncePicSuccess() {
    }

    /** Every image of an uploadImages batch has its address; tag is the batch's tag. */
    default void uploadPicSuccess(List<ImageItem> items, int tag) {
    }

    /** The upload of this image failed. */
    default void uploadError(ImageItem item) {
    }
}
