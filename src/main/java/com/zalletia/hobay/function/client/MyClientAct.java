/*
 * Hosts three client list tabs and the ways of adding a client: a popup menu, an import mode
 * passed in the launching intent, and an image pick that turns into a prefilled new-client form.
 * The image path runs from onActivityResult to ClientInfoPresenter.previewImages, then
 * previewImages here, then loadClientInfo, and ends in showClientInfo. That last step opens
 * EditClientFrag with the fetched fields and the value kept in imgUrl. Messages on RxBus channel
 * 40 are held in pendingTip and shown in a dialog at the next onStart.
 */
package com.zalletia.hobay.function.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.client.ClientInfoResp;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.function.client.contacts.ContactsLeadFrag;
import com.zalletia.hobay.function.client.details.EditClientFrag;
import com.zalletia.hobay.function.webview.WebUrls;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyClientAct extends BaseActivity implements ClientInfoContract.ClientInfoView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.add)
    TextView mAdd;
    @BindView(R.id.tab_deal)
    TabLayout mTabDeal;
    @BindView(R.id.viewpager_deal)
    ViewPager mViewpagerDeal;
    /**
     * Tab order follows this list: AllClientFrag, then UnactivateFrag, then ActivateFrag.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * initData reads importType back from the "infoType" extra, defaulting to 0. Any value other
     * than 1 or 2 just opens the screen.
     */
    public static void start(Activity activity, int importType) {
        Intent intent = new Intent(activity, MyClientAct.class);
        intent.putExtra("infoType", importType);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        fragments.add(new AllClientFrag());
        fragments.add(new UnactivateFrag());
        fragments.add(new ActivateFrag());
        ClientPagerAdapter dealPagerAdapter = new ClientPagerAdapter(getSupportFragmentManager(), activity, fragments);
        mViewpagerDeal.setAdapter(dealPagerAdapter);
        mTabDeal.setupWithViewPager(mViewpagerDeal);
        // MODE_FIXED gives the three tabs equal widths instead of a scrolling strip.
        mTabDeal.setTabMode(TabLayout.MODE_FIXED);

        // The popup must exist before the add button is tapped, since onViewClicked shows it
        // without a null check.
        moreDialog = new ClientMenuPopup(activity);
        moreDialog.setLinkmanClickListener(this::onSyncClick);
        moreDialog.setAddFriendsClickListener(this::onCreateClick);
        moreDialog.setScanClickListener(this::onImportClick);
    }

    private void onSyncClick(View view) {
        openContactsPicker();
        // Each menu action starts its work first and then dismisses the popup.
        moreDialog.dismiss();
    }

    private void onCreateClick(View view) {
        openFragment("新建", EditClientFrag.class);
        moreDialog.dismiss();
    }

    private void onImportClick(View view) {
        openContactsLead();
        moreDialog.dismiss();
    }

    @Override
    public void initData() {

        Intent intent = super.getIntent();

        if (intent != null) {
            int type = intent.getIntExtra("infoType", 0);
            // 1：导入图片，2：打开通讯录导入
            switch (type) {
                case 1:
                    openContactsPicker();
                    break;
                case 2:
                    openContactsLead();
                    break;
                default:
                    break;
            }
        }

        // Each emission replaces pendingTip with its string form, and the subscription is handed
        // to showCbpResult.
        showCbpResult(RxBus.observe(40).onNext(this::setPendingTip).subscribe());
    }

    private void setPendingTip(Object o) throws Exception {
        // Only the latest message is kept; any earlier one not yet shown is overwritten.
        pendingTip = o.toString();
    }

    private String pendingTip;

    @Override
    protected void onStart() {
        super.onStart();
        // The tip is shown at most once: it is cleared right after its dialog is created, so later
        // starts show nothing until a new message arrives.
        if(!TextUtils.isEmpty(pendingTip)) {
            new TipDialog(this).setTitleText(pendingTip).show();
            pendingTip = null;
        }
    }

    private void openContactsPicker() {
        // Despite its name, this opens the image picker through ImagePickerUtils.pickImage. The
        // contacts import screen is opened by openContactsLead.
        ImagePickerUtils.pickImage(activity, 1, true);
    }

    private void openContactsLead() {
        openFragment("通讯录导入", ContactsLeadFrag.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_myclient;
    }

    @OnClick({R.id.iv_back, R.id.add,R.id.iv_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.add:
                //将需要弹窗的View传入
                moreDialog.showAt(view);
                break;
            case R.id.iv_tip:
                WebViewActKT.start(this, WebUrls.HELP_DETAIL_EMPTY_URL,"");
                break;
        }
    }

    ClientMenuPopup moreDialog;
    private ClientInfoPresenter p;

    @Override
    public void onRetry() {

    }

    @Override
    public void onImagesChanged() {

    }

    @Override
    public BasePresenter createPresenter() {
        p = new ClientInfoPresenter();
        p.attachView(this);
        return p;
    }

    @Override
    public void showClientInfo(ClientInfoResp resp) {

        // A null response opens nothing.
        if (resp == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("name", resp.name);
        bundle.putString("phone", resp.phone);
        bundle.putString("company", resp.company);
        bundle.putString("address", resp.detailedAddress);
        bundle.putString("position", resp.position);
        // imgUrl is set in previewImages before loadClientInfo is called, so it is filled by the
        // time this bundle is built.
        bundle.putString("imgurl", imgUrl);
        openFragment("新建", EditClientFrag.class, bundle);

    }

    String imgUrl;

    @Override
    public void previewImages(List<com.lzy.imagepicker.bean.ImageItem> images, int maxHeight) {
        // Progress is hidden before the null check, so it ends even when there are no images.
        hideProgress();
        if (images == null) return;
        // Only the first selected image is used.
        com.lzy.imagepicker.bean.ImageItem imageItem = images.get(0);
        imgUrl = imageItem.uploadedUrl; //取出选择的图片
        // The kept value is passed with a null second argument, and the answer is expected in
        // showClientInfo.
        p.loadClientInfo(imgUrl, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to read, so the method returns early.
        if (data == null) return;

        // Only this request and result code pair is read, and its image list comes from the
        // "extra_result_items" extra.
        if (requestCode == 251 && resultCode == 1004) {
            ArrayList images = (ArrayList) data.getSerializableExtra("extra_result_items");

            // The second argument evaluates to 300 * 1024 = 307200.
            p.previewImages(images, 300 * 1024);

        }
    }

}
