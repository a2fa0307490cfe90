/*
 * Opens a shared image-grid picker screen from either an activity or a fragment, but only after a
 * chain of runtime permission requests. Each entry point first asks for read-storage permission.
 * Its callback checks it.granted and either asks for camera permission or opens the picker with the
 * camera option off. Both paths end in createPickerIntent, which reconfigures the single static
 * ImagePicker on every launch, so the most recent call's settings win. The chosen images come back
 * through the caller's onActivityResult under the given request code, which defaults to 251.
 */
package com.zalletia.hobay.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.image.PickerImageLoader;
import com.tbruyelle.rxpermissions2.Permission;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

public class ImagePickerUtils {
    private static ImagePicker imagePicker;

    /**
     * 拍照
     * @param activity 页面
     * @param selectLimit 1单选，大于1多选
     */
    public static void pickImage(BaseActivity activity,int selectLimit,boolean isShowCamera){
        // Callers of this overload must handle request code 251 in onActivityResult to receive the
        // selection.
        pickImageForResult(activity,selectLimit,isShowCamera,251);
    }

    public static void pickImageForResult(BaseActivity activity, int selectLimit, boolean isShowCamera, int requestCode){
        if (Build.VERSION.SDK_INT>=16) {
            // The permission request is asynchronous, so the picker is only ever started from the
            // callback, never directly here.
            activity.requestPermissionsThen(it -> onStoragePermissionResult(isShowCamera, selectLimit, activity, requestCode, it), new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        }
    }

    private static void onStoragePermissionResult(boolean isShowCamera,int selectLimit,BaseActivity activity,int requestCode,Permission it) throws Exception {
        if (it.granted){
            // The camera step runs only when a camera was asked for and the limit is positive; a
            // limit of 0 or less skips it and opens the picker without the camera option.
            if (isShowCamera&&selectLimit>0){
                requestCameraPermission(activity,selectLimit,requestCode);
            }else {
                startImagePicker(false,selectLimit,activity,requestCode);
            }
        }else {
            // When it.granted is false nothing is launched; the caller gets no activity result, only
            // this toast.
            ToastUtils.showToast("拍摄权限已被禁止");
        }
    }

    /**
     * 拍照
     * @param baseFragment 页面
     * @param selectLimit 1单选，大于1多选
     */
    public static void pickImageFromHost(BaseFragment baseFragment, final int selectLimit, final boolean isShowCamera){
        pickImageFromHostForResult(baseFragment,selectLimit,isShowCamera,251);
    }

    public static void pickImageFromHostForResult(BaseFragment baseFragment, int selectLimit, boolean isShowCamera, int requestCode){
        if (Build.VERSION.SDK_INT>=16) {
            // Mirrors the activity path, but the callbacks keep the fragment so the result is
            // delivered to it rather than to its host activity.
            baseFragment.requestPermissionsThen(it -> onHostStoragePermissionResult(isShowCamera,selectLimit,baseFragment,requestCode,it),new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        }
    }

    private static void onHostStoragePermissionResult(boolean isShowCamera,int selectLimit,BaseFragment baseFragment,int requestCode,Permission it) throws Exception {
        if (it.granted){
            if (isShowCamera&&selectLimit>0){
                requestHostCameraPermission(baseFragment,selectLimit,requestCode);
            }else {
                startHostImagePicker(false,selectLimit,baseFragment,requestCode);
            }
        }else {
            ToastUtils.showToast("拍摄权限已被禁止");
        }
    }

    private static void requestHostCameraPermission(BaseFragment baseFragment, int selectLimit, int requestCode) {
        baseFragment.requestPermissionsThen(it->onHostCameraPermissionResult(selectLimit,baseFragment,requestCode,it),new String[]{"android.permission.CAMERA"});
    }

    private static void onHostCameraPermissionResult(int selectLimit,BaseFragment baseFragment,int requestCode,Permission it) throws Exception {
        // The camera answer only decides whether the camera option is shown; the picker opens
        // either way.
        startHostImagePicker(it.granted,selectLimit,baseFragment,requestCode);
    }

    /**
     * 检查相机权限
     */
    private static void requestCameraPermission(BaseActivity activity,int selectLimit,int requestCode) {
        activity.requestPermissionsThen(it -> onCameraPermissionResult(selectLimit, activity, requestCode, it), new String[]{"android.permission.CAMERA"});
    }

    /**
     * 相机权限结果回调，按是否授权决定是否显示拍照按钮
     */
    private static void onCameraPermissionResult(int selectLimit,BaseActivity activity,int requestCode,Permission it) throws Exception {
        startImagePicker(it.granted,selectLimit,activity,requestCode);
    }

    private static void startHostImagePicker(boolean isShowCamera,int selectLimit,BaseFragment baseFragment,int requestCode){
        // Started from the fragment so the result returns to the fragment's onActivityResult,
        // while the intent uses the host activity as its context.
        baseFragment.startActivityForResult(createPickerIntent(isShowCamera, selectLimit, baseFragment.getActivity()), requestCode);
    }

    @NonNull
    private static Intent createPickerIntent(boolean isShowCamera, int selectLimit, Activity activity) {
        // The image loader and setCrop(false) are set once, on first use; later calls reuse the
        // same configured instance.
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new PickerImageLoader());
            imagePicker.setCrop(false);
        }

        // These three settings are reapplied on every launch because the instance is shared; for
        // selectLimit 1 this calls setMultiMode(false) then setSelectLimit(1).
        imagePicker.setMultiMode(selectLimit == 1 ? false : true);//多选
        imagePicker.setSelectLimit(selectLimit);
        imagePicker.setShowCamera(isShowCamera);//是否显示拍照按钮
        return new Intent(activity, ImageGridActivity.class);
    }

    private static void startImagePicker(boolean isShowCamera,int selectLimit,BaseActivity activity,int requestCode) {
        activity.startActivityForResult(createPickerIntent(isShowCamera, selectLimit, activity), requestCode);
    }
}
