/*
 * Shows a two-column grid of discounted products with sort tabs for overall, newest, most popular,
 * price and distance. Each tab click clears the grid and asks DiscountPresenter to refresh with a
 * sort key, and reaching the end of the list calls its loadMore. The presenter answers through
 * showSearchResult for a first page and appendData for later ones. The totalCount from the first
 * page is kept so later appends can tell when the whole result set is shown.
 */
package com.zalletia.hobay.function.home.discount;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.application.hobayTogether.listing.ItemSpacingDecoration;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.List;

/**
 * 全部优惠
 */
public class DiscountFragment extends BaseFragment implements DiscountContract.View2 {
    @Override
    public BasePresenter createPresenter() {
        // Kept in a field as well as returned, so the sort handlers and loadMore can call the
        // concrete DiscountPresenter methods.
        discountPresenter = new DiscountPresenter();
        discountPresenter.attachView(this);
        return discountPresenter;
    }

    @BindView(R.id.tv_sort_complex)
    TextView mTvSortComplex;
    @BindView(R.id.tv_sort_new)
    TextView mTvSortNew;
    @BindView(R.id.tv_sort_hot)
    TextView mTvSortHot;
    @BindView(R.id.tv_sort_price)
    TextView mTvSortPrice;
    @BindView(R.id.rv_sale_list)
    RecyclerView mRvSaleList;

    //商品列表
    private DiscountAdapter adapter;
    /**
     * Total result count reported with the first page; appendData compares it with the number of
     * items held to stop further paging.
     */
    private int totalCount;

    //价格排序状态
    private final int statePriceDefault = 0;
    private final int statePriceUp = 1;
    private final int statePriceDown = 2;
    /**
     * Cycles 0 → 1 → 2 → 1 while the price tab is clicked again and again; selecting any other tab
     * puts it back to 0.
     */
    private int priceSortState;
    /**
     * The tab currently drawn as selected; selectSortView unselects it before moving the mark, so
     * exactly one tab is selected at a time.
     */
    private View selectedSortView;
    private DiscountPresenter discountPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_sele;
    }

    @Override
    public void initData() {
        //顶部按钮
        ProductTitleFormatter.INSTANCE.addBackTop(mRvSaleList);
        //列表
        adapter = new DiscountAdapter();
        // Load-more is tied to the list so that reaching its end calls loadMore, which asks the
        // presenter for the next page.
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        adapter.setOnLoadMoreListener(this::loadMore, mRvSaleList);
        mRvSaleList.setLayoutManager(new GridLayoutManager(activity, 2));
        // Adding 0.5 before the int cast rounds the pixel sizes to the nearest value: if dpToPx
        // gives 7.8, then 8.3 truncates to 8 rather than 7.
        mRvSaleList.addItemDecoration(new ItemSpacingDecoration((int) (DisplayUtils.dpToPx(5.0F) + 0.5),
                (int) (DisplayUtils.dpToPx(3.0F) + 0.5)));
        mRvSaleList.setAdapter(adapter);
        mRvSaleList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DiscountResponse item = (DiscountResponse) adapter.getItem(position);
                openProductDetail(item, view, position);
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        //默认综合排序
        selectedSortView = mTvSortComplex;
        // The overall tab is marked at start to match the "default" key that initEvents requests
        // first.
        selectedSortView.setSelected(true);
    }

    private void loadMore() {
        discountPresenter.loadMore();
    }

    @Override
    public void initEvents() {
        // The first load uses the same sort key as the overall tab marked in initData.
        discountPresenter.refresh("default");
    }

    @OnClick({R.id.tv_sort_complex, R.id.tv_sort_new, R.id.tv_sort_hot, R.id.tv_sort_price, R.id.tv_sort_distance})
    public void onViewClicked(View view) {
        // Ignores taps that come too soon after the previous one, so a double tap cannot start two
        // refreshes.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            //综合
            case R.id.tv_sort_complex:
                selectSortView(view);
                // Emptying the grid first keeps rows in the old order from showing while the new
                // order loads.
                adapter.setNewData(null);
                discountPresenter.refresh("default");
                break;
            //最新
            case R.id.tv_sort_new:
                selectSortView(view);
                adapter.setNewData(null);
                discountPresenter.refresh("create_desc");
                break;
            //最热
            case R.id.tv_sort_hot:
                selectSortView(view);
                adapter.setNewData(null);
                discountPresenter.refresh("renqi_desc");
                break;
            //价格
            case R.id.tv_sort_price:
                selectSortView(view);
                // The toggle runs before the request so the key matches the new state. Coming from
                // another tab, the first click gives up and price_asc, the second gives down and
                // price_desc, and the third gives up again.
                togglePriceSort();
                adapter.setNewData(null);
                if (priceSortState == statePriceDown)
                    discountPresenter.refresh("price_desc");
                else
                    discountPresenter.refresh("price_asc");
                break;
            //距离
            case R.id.tv_sort_distance:
                selectSortView(view);
                adapter.setNewData(null);
                discountPresenter.refresh("distance_asc");
                break;
        }
    }

    /**
     * Default and down both move to up, and up moves to down; the icon is then redrawn to match.
     */
    private void togglePriceSort() {
        if (priceSortState == statePriceDefault) {
            priceSortState = statePriceUp;
        } else if (priceSortState == statePriceUp) {
            priceSortState = statePriceDown;
        } else if (priceSortState == statePriceDown) {
            priceSortState = statePriceUp;
        }
        updatePriceIcon();
    }

    //改变选中状态
    private void selectSortView(View view) {
        selectedSortView.setSelected(false);
        selectedSortView = view;
        selectedSortView.setSelected(true);
        // Any tab other than price resets the price cycle, so the next price click starts again at
        // ascending.
        if (view != mTvSortPrice) {
            //价格变为默认状态
            priceSortState = statePriceDefault;
            updatePriceIcon();
        }
    }

    private void updatePriceIcon() {
        // Stays null only for a state outside the three cases, which removes the right-hand icon.
        Drawable priceIcon = null;
        switch (priceSortState) {
            //默认状态
            case statePriceDefault:
                priceIcon = ContextCompat.getDrawable(activity, R.drawable.ic_price_sort_uncheck);
                break;
            case statePriceUp:
                priceIcon = ContextCompat.getDrawable(activity, R.drawable.ic_price_sort_up);
                break;
            case statePriceDown:
                priceIcon = ContextCompat.getDrawable(activity, R.drawable.ic_price_sort_down);
                break;
        }
        mTvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, priceIcon, null);
    }

    //item点击
    private void openProductDetail(DiscountResponse productBean, View view, int position) {
        // Guarded like the sort tabs, so a double tap opens one detail page.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        ProductDetailAct.start(activity, productBean.productId);
    }

    @Override
    public void showSearchResult(RspSearchInfo data) {
        List<DiscountResponse> dataList = data.result;
        totalCount = data.totalCount;
        // Both a null page and a first page at least as long as totalCount end paging. For
        // example, a totalCount of 8 with 8 items returned shows them all and stops load-more.
        if (dataList != null) {
            adapter.setNewData(dataList);
            if (totalCount <= dataList.size()) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String msg) {
        // Marks the load-more footer as failed; the items already shown are kept.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void appendData(List<DiscountResponse> data) {
        adapter.addData(data);
        adapter.loadMoreComplete();
        // After an append, paging ends once the held items reach totalCount, for example 20 held
        // against a total of 20.
        if (totalCount <= adapter.getData().size()) {
            adapter.loadMoreEnd();
        }
    }
}
