/*
 * Builds a share request from a ShareBean and hands it to ShareAction for the platform named in
 * the bean. share() first fills in a default title and description when the title is blank. It
 * then attaches media built either from shareBitmip or from shareUrl with a thumbnail, and finally
 * calls share(). When the bean carries no listener, MyUMShareListener is attached instead. That
 * listener shows the activity's progress indicator on start, hides it on success, error or cancel,
 * and reports the outcome with a toast. It holds the activity only through a WeakReference, so a
 * pending share does not keep a closed activity in memory.
 */
package com.zalletia.hobay.utils;

import android.text.TextUtils;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

public class ShareUtils {

    public void share(ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        ShareAction action = new ShareAction(shareBean.activity)
                .setPlatform(shareBean.platform)
                .setCallback(shareBean.listener == null ? new MyUMShareListener(shareBean.activity) : shareBean.listener);

        // A null, empty or whitespace-only title is replaced by a default passed through
        // Environmental.INSTANCE.resetAppName. The default description is applied only inside this
        // branch, so a bean that has a title but no desc keeps its empty desc.
        if (shareBean.title == null || TextUtils.isEmpty(shareBean.title.trim())) {
            shareBean.title = Environmental.INSTANCE.resetAppName("好货拿来换，生意大家赚-易货通");
            if (shareBean.desc == null || TextUtils.isEmpty(shareBean.desc.trim())) {
                shareBean.desc = "不花钱可换万千商品，信用交换把产品当钱花。";
            }
        }
        // shareBitmip takes priority: when it is set, shareUrl, title, desc and picPath are not
        // used at all.
        if (shareBean.shareBitmip != null) {
            UMImage image = new UMImage(shareBean.activity, shareBean.shareBitmip);
            image.setThumb(new UMImage(shareBean.activity, shareBean.shareBitmip));
            action.withMedia(image);
        } else {
            UMWeb web = new UMWeb(shareBean.shareUrl);
            web.setTitle(shareBean.title);//标题
            // Thumbnail choice: a non-empty picPath is resolved through ImageLoader.resolveUrl;
            // otherwise icon is used, where -1 means the app icon from
            // Environmental.INSTANCE.getAppIcon().
            web.setThumb(TextUtils.isEmpty(shareBean.picPath) ? new UMImage(shareBean.activity, shareBean.icon == -1 ? Environmental.INSTANCE.getAppIcon() : shareBean.icon)
                    : new UMImage(shareBean.activity, ImageLoader.resolveUrl(shareBean.picPath)));
            web.setDescription(shareBean.desc);//描述
            action.withMedia(web);
        }

        action.share();
    }


    public static class MyUMShareListener implements UMShareListener {

        private WeakReference<BaseActivity> activityRef;

        public MyUMShareListener(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().showProgress("正在加载...");
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissDialog();
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            dismissDialog();
            // Only an error message containing the not-installed text gets a specific prompt:
            // WeChat for both WEIXIN targets, QQ for QQ, and the plain not-installed text for any
            // other platform. Every other error gets a generic retry toast.
            if (throwable.getMessage().contains("没有安装应用")) {
                if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ToastUtils.showToast("请先下载微信");
                } else if (platform == SHARE_MEDIA.QQ) {
                    ToastUtils.showToast("请先下载QQ");
                } else {
                    ToastUtils.showToast("没有安装应用");
                }
            } else {
                ToastUtils.showToast("分享出错, 请重试");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissDialog();
        }

        private void dismissDialog() {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().hideProgress();
            }
        }
    }
}
