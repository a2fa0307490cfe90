/*
 * Shows the about screen: a QR code for the download page, a fixed version label, and buttons to
 * check for updates or get contact details. A version check sends the stored channel name to the
 * presenter, which answers through showVersion. showVersion compares versionCode against 30 and
 * either offers a download through ApkInstaller or reports that the app is current. Back presses
 * are always allowed on this screen.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.Unit;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.install.ApkInstaller;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.QrCodeUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

import zlc.season.rxdownload4.manager.Status;

public class AboutWeFragment extends BaseFragment
  implements CommonActivity.BackPressListener, AboutWeContract.View2 {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    private AboutWePresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new AboutWePresenter();
        presenter.attachView(this);
        return presenter;
    }

    private void showQrCode() {
        ivQrcode.setImageBitmap(createQrCodeBitmap());
    }

    @Override
    public void initViews() {
        // QR generation is posted to the image view's queue, so it runs after initViews returns
        // rather than during it.
        ivQrcode.post(() -> showQrCode());
        // The label is a fixed string, not read from the package.
        tvVersionInfo.setText("2.5.12");
    }

    @Override
    public void onRefresh() {

    }

    private Bitmap createQrCodeBitmap() {
        // Encodes the base URL followed by "downPage" into a square of 120dp, converted to pixels.
        return QrCodeUtils.createQrCode(AppConstants.VUESPA_BASE_URL + "downPage",
          (int) DisplayUtils.dpToPx(120.0F));
    }

    @OnClick({R.id.tv_new_version_check, R.id.tv_contact_we})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_version_check:
                String channelName = UserPrefs.getInstance().getChannelName();
                presenter.checkVersion(channelName);
                //下载新版本dialog
                break;
            case R.id.tv_contact_we:
                //联系我们
                presenter.queryPhone();
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showVersion(VersionCodeInfo info) {
        // Example: versionCode 31 offers the update dialog, while 30, any lower value or a null
        // info reports the latest version.
        if (info != null && info.versionCode > 30) {
            new SelectDialog(activity)
              .setTitleText("检测到新版本，是否更新？")
              .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
              .setRightListener(v -> startDownload(info, v))
              .show();
        } else {
            // A single confirm button whose listener does nothing, so it only closes the dialog.
            new SelectDialog(activity, true, false)
              .setTitleText("当前已是最新版本!")
              .setLeftTextRes(R.string.confirm).setLeftListener(v -> onIgnoreClick(v))
              .show();
        }
    }

    private void startDownload(VersionCodeInfo info, View view) {
        // Each download status update passed to the callback shows the "downloading" toast again.
        ApkInstaller.INSTANCE.installVersion(info, activity, status ->
          showDownloading(status));
    }

    private static Unit showDownloading(Status status) {
        ToastUtils.showToast("正在下载中...");
        // The callback's result is always null; its only effect is the toast.
        return null;
    }

    private static void onIgnoreClick(View v) {
        //no impl
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_about_we;
    }
}
