/*
 * Shows the signed-in user's store page: a header with store details above a paged list of their
 * products, plus a share action. initData asks the presenter for store info and for page 1 of
 * products. The presenter answers through showStoreInfo and showProducts, which feed the
 * PlanAdapter and build the ShareBean. Further pages are requested when the adapter reports that
 * its last product row was bound, and hasMore, set from the size of the last page, gates those
 * requests. The share button does nothing until store info has arrived and shareBean is set.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.module.config.ApiHosts;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.umeng.socialize.UMShareAPI;

public class PlanActivity extends BaseActivity implements PlanContract.PlanView {
    @BindView(R.id.vs)
    ViewStub mVs;
    @BindView(R.id.rv_product_list)
    RecyclerView mRvProductList;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Set in createPresenter; the load calls in initData and loadMoreProducts go through it.
     */
    private PlanPresenterImpl presenter;
    private PlanAdapter adapter;
    private ShareBean shareBean;
    /**
     * True only when the last page returned held at least 10 products; a null response also sets
     * it false, which stops further paging.
     */
    private boolean hasMore;

    @Override
    public int getLayoutId() {
        return R.layout.act_paetner_plan;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PlanPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_share, 0);
        mTvRight.setVisibility(View.VISIBLE);
        adapter = new PlanAdapter();
        mRvProductList.setAdapter(adapter);
        // Spacing decoration that skips the last adapter position, as decided by isExcluded
        // against the current item count.
        mRvProductList.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(10)) {
            @Override
            protected boolean isExcluded(int position) {
                return position == adapter.getItemCount() - 1;
            }
        });
        // The adapter calls this when it binds the last product row, and that is what drives
        // paging.
        adapter.setLoadMoreListener(() -> loadMoreProducts());
    }

    private void loadMoreProducts() {
        if (hasMore) {
            long userId = UserPrefs.getInstance().getUserId();
            // Page numbers start at 1 and assume 10 products per page, the page size the presenter
            // requests. For example, with 20 products loaded, 20 / 10 + 1 = 3. A partial last page
            // would map back to its own page number, but hasMore is already false by then.
            int page = adapter.getProducts().size() / 10 + 1;
            presenter.loadProducts(userId, page);
        }
    }

    @Override
    public void initData() {
        long userId = UserPrefs.getInstance().getUserId();
        presenter.loadStoreInfo();
        presenter.loadProducts(userId, 1);
        // The stub's layout is inflated right away, and its root goes GONE when tapped.
        View view = mVs.inflate();
        view.setOnClickListener(v -> {
            hideView(view, v);
        });
    }

    private static void hideView(View view, View v) {
        view.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_go_back2, R.id.btn_product, R.id.tv_right})
    public void onViewClicked(View view) {
        // Returns early for a tap that comes too soon after a previous one, across all three
        // buttons.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_product:
                super.openFragment(super.getString(R.string.publish_product), PublishProductListFragment.class);
                break;
            case R.id.btn_go_back2:
                super.onBackPressed();
                break;
            case R.id.tv_right:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        // shareBean stays null until showStoreInfo runs, so share taps before store info loads are
        // silently ignored.
        if (shareBean == null) {
            return;
        }
        new ShareDialog(activity).addCopyLinkItem().setShareBean(shareBean).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from ShareDialog receive their
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any progress indicator left up by the requests when the screen is paused.
        hideProgress();
    }

    @Override
    public void showStoreInfo(RspLoginResponse response) {
        StoreInformation storeinformation = response.storeinformation;
        // Only the header row depends on store info, and setStoreInfo refreshes just that row.
        adapter.setStoreInfo(storeinformation);
        String userName = UserPrefs.getInstance().getUserName();
        // The title uses the locally saved user name, not a field from the response.
        mTvCenter.setText(String.format("%s的店铺", userName));

        // The share link is keyed by the store owner's userId and built on the configured host by
        // ApiHosts.urlBuilder.
        String urlSuffix = "partnerPage/no_partnerCreatePlan?shopUserId=" + storeinformation.userId;
        String url = ApiHosts.urlBuilder.build(urlSuffix);
        String title = "我是" + userName + "，用自己公司产品换办公采购、吃住玩乐、商企服务！";
        String desc = "在示例汇，我已为公司节省数十万现金采购成本，免费加入老板人脉圈，资源对接，零成本获客！好货拿来换，生意大家赚！";
        String img = ImageLoader.resolveUrl(storeinformation.shopLogo);
        shareBean = new ShareBean(url, title, desc, img, this);
    }

    @Override
    public void showProducts(RspSearchInfo<ProductInfoResponse> info, boolean isLoadMore) {
        // A null response or null result list is treated as the end of the data: paging stops and
        // the list keeps what it already shows.
        if (info == null || info.result == null) {
            hasMore = false;
            return;
        }
        if (isLoadMore) {
            adapter.addProducts(info.result);
        } else {
            adapter.setProducts(info.result);
        }
        // A full page of 10 means more may follow. For example, a page of 7 ends paging, while a
        // page of exactly 10 allows one more request, which may come back empty and then ends it.
        hasMore = info.result.size() >= 10;
    }
}
