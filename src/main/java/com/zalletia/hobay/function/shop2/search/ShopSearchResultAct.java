/*
 * Shows one company's products that match a keyword in a two-column grid, with sort tabs including
 * a price tab that flips direction. createPresenter builds a SearchPresenter from the company id
 * and keyword extras; initView and loadData both read searchPresenter afterwards. Each tab click
 * clears the list and asks the presenter to search with a sort key. The presenter answers through
 * showProducts for the first page, appendProducts for later pages, and showError. Pages are
 * counted as ten items both when computing the next page number and when deciding that the list
 * has ended.
 */
package com.zalletia.hobay.function.shop2.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.RspSimpleProductInfo;
import com.zalletia.hobay.function.application.hobayTogether.listing.ItemSpacingDecoration;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.shop2.ShopConstants;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

/**
 * 搜索 店铺列表
 **/
public class ShopSearchResultAct extends BaseActivity implements SearchContract.View2 {

    /**
     * Created in createPresenter; it stays null when the company id extra is missing, and in that
     * case the activity finishes.
     */
    private SearchPresenter searchPresenter;

    /**
     * A null keyword leaves the extra out, so the search box here is treated as empty.
     */
    public static void start(Context context, long companyId, String keyWords) {
        Intent intent = new Intent(context, ShopSearchResultAct.class);
        intent.putExtra(ShopConstants.companyIdKey, companyId);
        if (keyWords != null) {
            intent.putExtra(ShopConstants.shopKeyWorldKey, keyWords);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.et_search)
    TextView mEtSearch;

    @BindView(R.id.tv_sort_price)
    TextView mTvSortPrice;

    @BindView(R.id.rv_good_list)
    RecyclerView mRvGoodList;

    @BindView(R.id.tv_sort_complex)
    TextView mTvSortComplex;

    private ShopHomeAdapter adapter;
    private View mSelectView;
    /**
     * Holds one of the SORT_ constants. Only togglePriceSort moves it away from SORT_NONE, and
     * selectSortTab resets it when a different tab is picked.
     */
    private int priceSort = 0;
    private static final int SORT_NONE = 0;//最开始
    private static final int SORT_ASC = 1;
    private static final int SORT_DESC = 2;

    @Override
    public BasePresenter createPresenter() {
        Intent intent = getIntent();
        if (intent != null) {
            long companyId = intent.getLongExtra(ShopConstants.companyIdKey, -1);
            if (companyId != -1) {
                searchPresenter = new SearchPresenter(companyId);
                String searchKeyWorld = intent.getStringExtra(ShopConstants.shopKeyWorldKey);//店铺商品搜索关键字
                // The keyword is stored in the presenter through setSortOrder. It is read back
                // with getSortOrder in initView and when the search box is clicked.
                searchPresenter.setSortOrder(searchKeyWorld);
                searchPresenter.attachView(this);
                return searchPresenter;
            }
        }
        ToastUtils.showToast("获取数据失败, 请重试");
        finish();
        return null;
    }

    @Override
    public void initView() {
        String sortOrder = searchPresenter.getSortOrder();
        if (!TextUtils.isEmpty(sortOrder)) {
            mEtSearch.setText(sortOrder);
        }

        initRecyclerView();

        //默认排序
        mSelectView = mTvSortComplex;
        mSelectView.setSelected(true);
        updatePriceSortIcon();
    }

    private void initRecyclerView() {
        adapter = new ShopHomeAdapter(null);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        // Load-more fires when the list is scrolled to its end, and onItemClick opens the tapped
        // product.
        adapter.setOnLoadMoreListener(this::loadNextPage, mRvGoodList);
        adapter.setOnItemClickListener(this::onItemClick);

        mRvGoodList.setLayoutManager(new GridLayoutManager(this, 2));
        int itemSpace = (int) (DisplayUtils.dpToPx(5) + 0.5);
        int spacingV = (int) (DisplayUtils.dpToPx(3) + 0.5);
        mRvGoodList.addItemDecoration(new ItemSpacingDecoration(itemSpace, spacingV));
        mRvGoodList.setAdapter(adapter);
    }

    private void loadNextPage() {
        // Derives the next page from the rows already shown at ten per page; for example, 20 items
        // give 20 / 10 + 1 = 3. A page shorter than ten ends loading first, so the division is
        // normally exact.
        int page = adapter.getData()
                .size() / 10 + 1;
        searchPresenter.loadPage(page);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the rapid-click check, and a null item opens nothing.
        RspSimpleProductInfo info = ((RspSimpleProductInfo) adapter.getItem(position));
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        if (info != null) {
            ProductDetailAct.start(this, info.id);
        }
    }

    private void updatePriceSortIcon() {
        // A value outside the three constants leaves 0, which shows no end icon.
        int drawableId = 0;
        switch (priceSort) {
            case SORT_NONE:
                drawableId = R.drawable.ic_price_sort_uncheck;
                break;

            case SORT_ASC:
                drawableId = R.drawable.ic_price_sort_up;
                break;

            case SORT_DESC:
                drawableId = R.drawable.ic_price_sort_down;
                break;
        }

        mTvSortPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    @Override
    public void loadData() {
        // The first load uses the default sort, matching the overall tab that initView selects.
        searchPresenter.search("default");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_company_good_list;
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected void onDestroy() {
        mSelectView = null;
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.et_search, R.id.tv_sort_complex, R.id.tv_sort_new, R.id.tv_sort_hot, R.id.tv_sort_price})
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        // Tapping the tab that is already selected does nothing. The price tab is the exception:
        // each tap on it flips the direction.
        if (mSelectView == view && view != mTvSortPrice) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.et_search:
                // With no keyword, a new keyword screen opens for the same company; with a
                // keyword, this screen finishes and the user returns to the previous screen.
                if (TextUtils.isEmpty(searchPresenter.getSortOrder())) {
                    Intent intent = new Intent(this, ShopSearchActivity.class);
                    intent.putExtra(ShopConstants.companyIdKey, searchPresenter.categoryId);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;

            case R.id.tv_sort_complex:
                selectSortTab(view);
                //综合排序
                adapter.setNewData(null);
                searchPresenter.search("default");
                break;

            case R.id.tv_sort_hot:
                selectSortTab(view);
                //按人气排序
                adapter.setNewData(null);
                searchPresenter.search("renqi_desc");
                break;

            case R.id.tv_sort_new:
                selectSortTab(view);
                //按上架时间
                adapter.setNewData(null);
                searchPresenter.search("create_desc");
                break;

            case R.id.tv_sort_price:
                // selectSortTab runs first so the price tab is marked selected, then the toggle
                // picks the direction. The first tap gives ascending, and later taps alternate
                // between descending and ascending.
                selectSortTab(view);
                //按价格排序
                togglePriceSort();
                adapter.setNewData(null);
                // After toggling, SORT_ASC is the only other possible state, so the else branch
                // means ascending.
                if (priceSort == SORT_DESC) {
                    searchPresenter.search("price_desc");
                } else {
                    searchPresenter.search("price_asc");
                }
                break;
        }
    }

    private void selectSortTab(View view) {
        mSelectView.setSelected(false);
        mSelectView = view;
        mSelectView.setSelected(true);

        // Leaving the price tab resets its state, so coming back to it always starts ascending.
        if (view != mTvSortPrice) {
            priceSort = SORT_NONE;
            updatePriceSortIcon();
        }
    }

    private void togglePriceSort() {
        if (priceSort == SORT_NONE) {
            priceSort = SORT_ASC;
        } else if (priceSort == SORT_ASC) {
            priceSort = SORT_DESC;
        } else if (priceSort == SORT_DESC) {
            priceSort = SORT_ASC;
        }
        updatePriceSortIcon();
    }

    @Override
    public void showProducts(List<RspSimpleProductInfo> data) {
        // Null or empty results clear the list and add the empty layout. The check adds that
        // layout only once instead of replacing it on every empty search.
        if (data == null || data.size() == 0) {
            adapter.setNewData(null);
            if (adapter.getEmptyView() == null) {
                adapter.setEmptyView(R.layout.vs_search_empty);
            }
        } else {
            adapter.setNewData(data);
            // Fewer than ten rows means this was the only page, so load-more is closed.
            if (data.size() < 10) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void appendProducts(List<RspSimpleProductInfo> data) {
        // An empty page ends loading, and a full page of ten reopens it for the next page.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            if (data.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Errors only mark a pending load-more as failed, which lets the user retry. A failed
        // first search changes nothing on screen here.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }
}
