/*
 * Collects everything one share action needs: the link, title, description, image path or bitmap,
 * a result listener, the target platform and the host activity.
 */
package com.zalletia.hobay.data.source;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.setting.Environmental;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBean {

    public String shareUrl;// 分享跳转链接，包括shopUrl、posterUrl、url，请按照求购，供应分别处理
    public Bitmap shareBitmip;
    public String title;// 标题，在微信中作为分享的标题
    public String desc;// 内容
    public String picPath;// 分享图片，如需分享图片，在微信中的描述如果为空，那分享后将显示图片的地址
    public UMShareListener listener; //分享结果监听
    public SHARE_MEDIA platform;
    public BaseActivity activity;
    @DrawableRes
    public int icon = -1;

    public ShareBean() {
    }

    /**
     * Passes title and description through Environmental.formatText before storing them, and
     * stores the other arguments as given. The bitmap, listener and platform stay unset, and icon
     * keeps -1.
     */
    public ShareBean(String shareUrl, String shareTitle, String shareDesc, String picPath, BaseActivity activity) {
        this.shareUrl = shareUrl;
        this.title = Environmental.INSTANCE.formatText(shareTitle);
        this.desc = Environmental.INSTANCE.formatText(shareDesc);
        this.picPath = picPath;
        this.activity = activity;
    }
}
