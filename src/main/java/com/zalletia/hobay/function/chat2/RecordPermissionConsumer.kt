/*
 * RxJava consumer for RxPermissions results. It runs the supplied callback only when the granted
 * permission is RECORD_AUDIO. On denial it shows the same failure toast whether or not a rationale
 * could still be shown.
 */
package com.zalletia.hobay.function.chat2

import android.Manifest
import android.text.TextUtils
import com.zalletia.hobay.utils.ToastUtils
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

class RecordPermissionConsumer(val callback:()->Unit) : Consumer<Permission> {
        /**
         * accept only forwards to onPermissionResult, which can also be called directly without
         * RxJava.
         */
        override fun accept(t: Permission) {
            onPermissionResult(t)
        }

        //权限申请结果回调
        fun onPermissionResult(permission: Permission) {
            if (permission.granted) {
                if (TextUtils.equals(permission.name, Manifest.permission.RECORD_AUDIO)) {
                    callback.invoke()
                }
            } else {
                if (permission.shouldShowRequestPermissionRationale) {//用户拒绝了权限,但没有选择不再提醒
                    ToastUtils.showPermissionFailToast()
                } else {
                    ToastUtils.showPermissionFailToast()
                }
            }
        }
    }
