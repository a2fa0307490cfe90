/*
 * A bottom-anchored share sheet that lists share targets in a RecyclerView. The constructor builds
 * the item list, and callers can edit it through resetItems, addItem and addCopyLinkItem. onCreate
 * hands that same list instance to a ShareAdapter, which reports taps back to onItemClicked. That
 * method sets the target platform on the ShareBean and passes the bean to ShareUtils. setShareBean
 * must be called before an item is tapped; without it, a tap only closes the sheet.
 */
package com.zalletia.hobay.dialog.share;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.NetworkUtils;
import com.zalletia.hobay.utils.ShareUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    /**
     * Kept for the permission request in show, since requestPermissionsThen is called on this
     * activity.
     */
    private BaseActivity activity;
    private ShareAdapter.ItemClickListener itemClickListener;
    /**
     * This list is shared by reference with the adapter, so edits made after onCreate change the
     * adapter's data without any notify call.
     */
    private List<ShareItem> items;
    private ShareBean shareBean;

    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    public ShareDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.ShareStyle);
        this.activity = activity;
        initItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Anchors the sheet to the bottom edge at full width.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ShareAdapter adapter = new ShareAdapter();
        adapter.setItems(items);
        adapter.setItemClickListener(this::onItemClicked);
        mRecycler.setAdapter(adapter);
        // The 20dp value is converted to pixels before being passed to DIYItemDecoration.
        mRecycler.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(20f)));
    }

    private void initItems() {
        // The default list is the two entries from addWeixinItems followed by three more, giving
        // five entries at indices 0 to 4.
        items = new ArrayList<>();
        addWeixinItems();
        items.add(new ShareItem("微博", R.drawable.ic_weibo));
        items.add(new ShareItem("QQ", R.drawable.ic_qq_samll));
        items.add(new ShareItem("QQ空间", R.drawable.ic_qq_zone));
    }

    public void onItemClicked(ShareItem shareItem) {
        // The sheet is dismissed first, so it closes even when the network check or a missing
        // ShareBean stops the share.
        dismiss();
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast("网络连接不可用，请稍后重试");
            return;
        }
        if (shareBean == null)
            return;
        ShareUtils shareUtils = new ShareUtils();
        // Items are told apart by their icon resource. A custom item whose icon is not listed here
        // falls through to default and only reaches itemClickListener.
        switch (shareItem.iconRes) {
            case R.drawable.ic_weixin_small:
                shareBean.platform = SHARE_MEDIA.WEIXIN;
                shareUtils.share(shareBean);
                break;
            case R.drawable.ic_weixin_zone:
                shareBean.platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareUtils.share(shareBean);
                break;
            case R.drawable.ic_qq_samll:
            case R.drawable.ic_qq_zone:
                // One branch serves both entries and chooses the platform from the icon.
                shareBean.platform = shareItem.iconRes == R.drawable.ic_qq_samll ? SHARE_MEDIA.QQ : SHARE_MEDIA
                        .QZONE;
                // Unlike the other targets, this branch requests storage permission again and
                // shares only if it is granted. The subscription is handed to the bean's activity
                // through addDisposable.
                shareBean.activity.addDisposable(new RxPermissions(shareBean.activity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Consumer<Boolean>) granted -> {
                            if (granted) {
                                shareUtils.share(shareBean);
                            } else {
                                ToastUtils.showPermissionFailToast();
                            }
                        }));
                // QQ items are also passed on to the item click listener
                if (itemClickListener != null)
                    itemClickListener.onClick(shareItem);
                break;
            case R.drawable.ic_weibo:
                shareBean.platform = SHARE_MEDIA.SINA;
                shareUtils.share(shareBean);
                break;
            case R.drawable.ic_copy:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context
                        .CLIPBOARD_SERVICE);
                // If the clipboard service is unavailable, nothing is copied; only shareUrl is
                // ever placed on the clipboard.
                if (clipboard != null) {
                    ClipData data = ClipData.newPlainText(null, shareBean.shareUrl);
                    clipboard.setPrimaryClip(data);
                }
                ToastUtils.showToast("复制成功");
                break;
            default:
                if (itemClickListener != null)
                    itemClickListener.onClick(shareItem);
                break;
        }
    }

    public ShareDialog setItemClickListener(ShareAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public ShareDialog shareBean(ShareBean shareBean) {
        return setShareBean(shareBean);
    }

    public ShareDialog setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        // A null or empty desc is replaced by a single space. The bean passed in must not be null,
        // or this line throws a NullPointerException.
        if (TextUtils.isEmpty(this.shareBean.desc)) {
            this.shareBean.desc = " ";
        }
        return this;
    }

    public ShareDialog resetItems() {
        // Afterwards only the two entries from addWeixinItems remain, at indices 0 and 1.
        items.clear();
        addWeixinItems();
        return this;
    }

    public ShareDialog addItem(ShareItem item) {
        if (item != null)
            items.add(item);
        return this;
    }

    public ShareDialog addCopyLinkItem() {
        // Removes the entry at index 4, which is the last of the five default entries, and appends
        // the copy-link item. With fewer than five entries, for example right after resetItems,
        // remove throws IndexOutOfBoundsException.
        items.remove(4);
        items.add(new ShareItem("复制链接", R.drawable.ic_copy));
        return this;
    }

    private void addWeixinItems() {
        items.add(new ShareItem("朋友圈", R.drawable.ic_weixin_zone));
        items.add(new ShareItem("微信好友", R.drawable.ic_weixin_small));
    }

    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        dismiss();
    }

    // The dialog is only shown once the storage permission has been granted
    @Override
    public void show() {
        // Only a result whose granted field is true leads to super.show(); both other outcomes show the
        // same failure toast.
        activity.requestPermissionsThen((Permission result) -> {
            if (result.granted) {
                super.show();
            } else if (result.shouldShowRequestPermissionRationale) {
                ToastUtils.showPermissionFailToast();
            } else {
                ToastUtils.showPermissionFailToast();
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
}
