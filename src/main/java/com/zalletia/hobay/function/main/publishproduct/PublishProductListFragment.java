/*
 * Shows the publish menu for physical goods, local-life cards and business services, and lets a
 * user publish only once their shop information is complete. A tap first reads the cached
 * "haveShop" flag. If the flag is unknown, the presenter loads the shop info, stores the flag and
 * calls back onShopInfoLoaded. That callback either shows the complete-your-shop dialog or replays
 * the remembered tap through onViewClicked. The clickedView field is the state that carries the
 * tap across the asynchronous load. initViews sizes and shows or hides the top spacer and title
 * depending on whether the host activity is HomeActivity.
 */
package com.zalletia.hobay.function.main.publishproduct;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.chat2.input.ChatInputUtils;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment;
import com.zalletia.hobay.function.publishproduct.card.PublishProductCardFragment;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;
import com.zalletia.hobay.function.publishproduct.service.PublishProductServiceFragment;
import com.zalletia.hobay.function.webview.WebUrls;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.ViewExtKt;

public class PublishProductListFragment extends BaseFragment
    implements PublishProductContract.View2 {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.v_top)
    View mVTop;
    /**
     * Assigned in createPresenter. onViewClicked dereferences it, so createPresenter must have run
     * before any tap arrives.
     */
    private PublishProductPresenter presenter;
    private SelectDialog dialog;
    /**
     * Holds the last tapped view so onShopInfoLoaded can replay it after loading. It is never
     * cleared, so a later load replays the most recent tap.
     */
    private View clickedView;

    public static void launch(Context context) {
        CommonActivity.start(context, "发布商品", PublishProductListFragment.class);
    }

    @Override
    public void onRefresh() {
        // Only makes sure the progress dialog exists; this screen loads no data on refresh.
        ensureProgressDialog();
    }

    @Override
    public void initViews() {
        // Sizes the spacer to the status bar height so the content starts below it. The step is
        // skipped when the view has no layout params yet.
        ViewGroup.LayoutParams layoutParams = mVTop.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ChatInputUtils.StatusBarHeight.getHeight();
            mVTop.setLayoutParams(layoutParams);
        }
        // The title and spacer show only under HomeActivity. Even there, the spacer is hidden
        // below API 19. Any other host hides both.
        if (getActivity() instanceof HomeActivity) {
            ViewExtKt.setGone(false, mTvName);
            if (Build.VERSION.SDK_INT >= 19) {
                ViewExtKt.setGone(false, mVTop);
            } else {
                ViewExtKt.setGone(true, mVTop);
            }
        } else {
            ViewExtKt.setGone(true, mTvName, mVTop);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PublishProductPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @OnClick({R.id.iv_publish_product, R.id.iv_publish_card, R.id.iv_publish_service, R.id.tv_pc})
    public void onViewClicked(View view) {
        // haveShop: -1 not loaded yet, 0 shop info incomplete
        int haveShop = UserPrefs.getInstance().getInt("haveShop", -1);
        clickedView = view;
        // Example: with no cached flag, the tap loads shop info. If that returns type 1, the
        // presenter stores 1 and onShopInfoLoaded calls this method again, which now reaches the
        // switch and opens the chosen screen.
        if (haveShop == -1) {
            presenter.loadShopInfo();
        } else if (haveShop == 0) {
            showPerfectShopDialog();
        } else {
            switch (view.getId()) {
                case R.id.iv_publish_product:
                    App.logUmengEvent("Products-Physical_Goods");
                    // All three publish screens get the same title string and are handed this
                    // fragment's own arguments unchanged.
                    openFragment(super.getString(R.string.publish_product), PublishProductFragment.class,
                        getArguments());
                    break;
                case R.id.iv_publish_card:
                    App.logUmengEvent("Products-Local_Life");
                    openFragment(super.getString(R.string.publish_product), PublishProductCardFragment.class,
                        getArguments());
                    break;
                case R.id.iv_publish_service:
                    App.logUmengEvent("Products-Business_Services");
                    openFragment(super.getString(R.string.publish_product), PublishProductServiceFragment.class,
                        getArguments());
                    break;
                case R.id.tv_pc:
                    App.logUmengEvent("Products-Get_To_Know");
                    // The PC introduction opens as a web page rather than a fragment.
                    WebViewActKT.start(activity, WebUrls.SUPER_INTRO_URL, "PC端商家后台介绍");
                    break;
            }
        }
    }

    private void showPerfectShopDialog() {
        // The dialog is built on first use and reused afterwards, so repeated taps do not stack
        // new dialogs.
        if (this.dialog == null) {
            this.dialog = new SelectDialog(activity)
                .setTitleRes(R.string.perfect_shop)
                .setRightTextRes(R.string.perfect)
                .setLeftTextRes(R.string.cancel).setRightListener(view -> onPerfectShopClick(view));
        }
        this.dialog.show();
    }

    private void onPerfectShopClick(View view) {
        // Reached from the dialog's right button; cancel has no listener here.
        super.openFragment(super.getString(R.string.shop_info), ShopInfoFragment.class);
    }

    @Override
    public void onShopInfoLoaded(RspLoginResponse shopInfo) {
        // Only types 0 and 1 get a response. Any other type does nothing now, but the presenter
        // has already stored it, so the next tap skips loading and goes straight to the switch.
        switch (shopInfo.storeInformationType) {
            case 0:
                showPerfectShopDialog();
                break;
            case 1:
                if (clickedView != null) {
                    onViewClicked(clickedView);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_product_list;
    }
}
