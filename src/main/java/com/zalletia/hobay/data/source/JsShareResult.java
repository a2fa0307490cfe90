/*
 * Share data handed back from an H5 page. getDes prefers des and falls back to desc when des is
 * null or empty.
 */
package com.zalletia.hobay.data.source;

import android.text.TextUtils;

/*
  RN分享成功回调H5传递的JS协议分享结构
 */

public class JsShareResult {
    public String img;  //分享的图片
    public String title; // 分享的标题
    public String desc;    //分享跳转的H5分享内容
    public String des;

    public String getDes() {
        if(TextUtils.isEmpty(des)){
            return desc;
        }else{
            return des;
        }
    }

    public String link;      //分享跳转的H5页面链接
}
