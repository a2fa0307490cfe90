/*
 * Lets the user pick goods, up to a limit, from a paged list that can be swapped for keyword
 * search results. Picks are kept in a bottom sheet and returned to the caller with result code
 * 104. The presenter is chosen by the select-type argument; it owns the selected set, fetches
 * pages and calls back showProducts/appendProducts for the full list and
 * showSearchResults/appendSearchResults for searches. One adapter shows both lists, and which list
 * it holds decides whether scrolling loads more products or more search hits. Each goods object
 * carries a checked flag that the rows, the limit check and the bottom sheet all rely on.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.presenter.SelectGoodsPresenter;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.home.search.goodlist.GridSpacingItemDecoration;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品fragment
 */
public class SelectProductFragment extends BaseFragment implements SelectProductContract.SelectGoodsView {

    /**
     * Key for the parcelable goods list, used both for preselection on entry and for the picked
     * goods in the result intent.
     */
    public static final String ARG_SELECTED_PRODUCT = "args_selected_product";
    /**
     * Optional argument key for the text shown when the full product list comes back empty; a
     * missing value falls back to a default message.
     */
    public static final String ARG_EMPTY_TIPS = "args_empty_tips";

    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.rv_bottom_sheet)
    RecyclerView mRvBottomSheet;
    @BindView(R.id.bottom_sheet)
    CustomBottomSheet mBottomSheet;
    @BindView(R.id.tv_red_count)
    TextView mTvRedCount;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private BottomSheetAdapter bottomSheetAdapter;
    private SelectProductAdapter productAdapter;

    /**
     * Full product list as last delivered by showProducts; appendProducts grows it in place, and
     * it is put back into the adapter when the search box is cleared.
     */
    private List<RspBarterSelectGoods> productList = new ArrayList<RspBarterSelectGoods>();
    /**
     * Current search hits, kept apart from productList so isSearching can tell by identity which
     * list the adapter holds.
     */
    private List<RspBarterSelectGoods> searchResultList = new ArrayList<RspBarterSelectGoods>();

    private SelectGoodsPresenter presenter;
    /**
     * Set once a full-list page comes back with fewer than 10 items; search pages never set it. It
     * lets the end-of-list state be reapplied after leaving a search.
     */
    private boolean noMoreData;

    /**
     * Selection limit, overridable by the max-count argument; zero or less means no limit, and a
     * plain count is shown instead of "n of max".
     */
    private int maxCount = 10;

    /**
     * Opens this screen through the host fragment with the given request code, so the caller
     * receives the result set in onViewClicked or finishWithProducts.
     */
    public static void start(BaseFragment fragment, Bundle args, int requestCode) {
        fragment.openFragment(fragment.getString(R.string.select_product_str), SelectProductFragment.class, args, requestCode);
    }


    @Override
    public BasePresenter createPresenter() {
        // Select type 1 is used when no argument is given; the factory maps 3 and 4 to their own
        // presenters and every other value to the default one.
        int selectType = 1;
        Bundle args = getArguments();
        if (args != null) {
            selectType = args.getInt("args_select_product_type", 1);
        }
        presenter = SelectProductPresenterFactory.createPresenter(selectType, args);
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_barter_select_product;
    }

    @Override
    public void initViews() {
        // The bottom bar stays inert until something is selected; updateSelectionUi below enables
        // it.
        mRlBottom.setEnabled(false);

        Bundle args = getArguments();
        if (args != null) {
            ArrayList<RspBarterSelectGoods> preselected = args.getParcelableArrayList(ARG_SELECTED_PRODUCT);
            if (preselected != null) {
                // Preselection must reach the presenter before updateSelectionUi and
                // setupBottomSheet, because both read getSelectedGoods.
                presenter.setSelectedGoods(preselected);
            }
            maxCount = args.getInt("args_max_product_count", maxCount);
        }

        updateSelectionUi();
        setupProductAdapter();
        setupBottomSheet();
        setupSearch();
    }

    private void setupProductAdapter() {
        // 商品列表
        productAdapter = new SelectProductAdapter(null);
        productAdapter.setOnLoadMoreListener(() -> loadMoreProducts(), mRvProduct);
        productAdapter.setLoadMoreView(new GoodListLoadMoreView());
        productAdapter.setOnItemClickListener((adapter, view, position) -> onProductItemClick(adapter, view, position));
        mRvProduct.setAdapter(productAdapter);
        mRvProduct.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void loadMoreProducts() {
        // Asks for the page after the rows already shown, assuming 10 rows per page: with 20 rows
        // shown the request is page 3. The same number goes to the search loader or the full-list
        // loader, depending on which list the adapter holds.
        int productNextPage = productList.size() / 10;
        int searchNextPage = productAdapter.getData().size() / 10 + 1;
        if (isSearching()) {
            presenter.loadMoreSearch(searchNextPage);
        } else {
            presenter.loadPage(searchNextPage);
        }
    }

    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        RspBarterSelectGoods item = (RspBarterSelectGoods) adapter.getItem(position);
        boolean isCheck = item.checked;
        // Unchecking is always allowed. Checking is refused once the presenter holds maxCount
        // goods: with the default 10, the eleventh tap only shows a toast. A maxCount of zero or
        // less skips the check.
        if (!isCheck && maxCount > 0 && presenter.getSelectedGoods().size() >= maxCount) {
            ToastUtils.showToast(String.format("最多只能选择 %d 个商品", maxCount));
            return;
        }

        if (isCheck) {
            presenter.removeSelected(item);
        } else {
            presenter.addSelected(item);
        }
        // Counts come from the presenter, so the bar can be updated before the row's own flag is
        // flipped.
        updateSelectionUi();
        item.checked = !isCheck;
        // Search hits may be objects separate from the full list. The entry matched by equals is
        // replaced with the tapped one, so its new checked flag shows when the full list returns.
        if (isSearching()) {
            int index = productList.indexOf(item);
            if (index != -1) {
                productList.set(index, item);
            }
        }
        productAdapter.notifyItemChanged(position);
        // The bottom sheet adapter was built over the list returned by getSelectedGoods, so a full
        // refresh shows the item just added or removed.
        bottomSheetAdapter.notifyDataSetChanged();
    }

    /**
     * Identity comparison: true only while the adapter holds the exact list set in
     * showSearchResults.
     */
    public boolean isSearching() {
        return productAdapter.getData() == searchResultList;
    }

    private void setupBottomSheet() {
        //bottomSheet
        bottomSheetAdapter = new BottomSheetAdapter(presenter.getSelectedGoods());
        mRvBottomSheet.setAdapter(bottomSheetAdapter);

        bottomSheetAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onBottomSheetChildClick(adapter, view, position);
        });

        // Adds an 8 dp vertical gap between picked items.
        mRvBottomSheet.addItemDecoration(new GridSpacingItemDecoration(1, 0, 0, 0, 0, (int) DisplayUtils.dpToPx(8)));
        mRvBottomSheet.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void onBottomSheetChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_delete) {
            RspBarterSelectGoods goods = (RspBarterSelectGoods) adapter.getItem(position);
            if (goods != null) {
                // Clearing the flag on the shared goods object is what unticks it in the product
                // list. That list is refreshed whole because the item's position there is not
                // known.
                goods.checked = false;
            }
            presenter.removeSelected(goods);
            bottomSheetAdapter.notifyItemRemoved(position);
            updateSelectionUi();
            productAdapter.notifyDataSetChanged();
            // The sheet closes by itself once the last pick is deleted.
            if (presenter.getSelectedGoods().size() == 0) {
                mBottomSheet.collapse();
            }
        }
    }

    /**
     * Reflects the presenter's selected count in the confirm button, red badge, counter text and
     * bottom bar. With 3 picked and maxCount 10, the counter is the how_many_in_what string
     * formatted with 3 and 10; with maxCount 0 it is just "3".
     */
    private void updateSelectionUi() {
        int total = presenter.getSelectedGoods().size();
        mBtnConfirm.setEnabled(total > 0);
        mTvRedCount.setText(String.valueOf(total));
        String counter;
        if (maxCount <= 0) {
            counter = String.valueOf(total);
        } else {
            counter = getString(R.string.how_many_in_what, total, maxCount);
        }
        mTvCount.setText(counter);
        mRlBottom.setEnabled(total > 0);
    }


    private void setupSearch() {
        mEtSearch.setOnEditorActionListener((v, keyCode, event) -> onSearchAction(v, keyCode, event));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //默认显示list
                if (s.length() <= 0) {
                    // Clearing the box switches back to the full list, and the end-of-list state
                    // is reapplied from noMoreData so scrolling does not request past the last
                    // page.
                    productAdapter.setNewData(productList);
                    if (noMoreData) {
                        productAdapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * Runs a search only on the key-down event of the search action with a non-blank keyword. It
     * always returns false, so the editor's default handling still runs.
     */
    private boolean onSearchAction(TextView v, int keyCode, KeyEvent event) {
        if (keyCode == EditorInfo.IME_ACTION_SEARCH || keyCode == KeyEvent.ACTION_DOWN) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                String keyword = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return false;
                }
                KeyboardUtils.hideKeyboard(activity);
                presenter.search(keyword);
            }
        }
        return false;
    }

    @Override
    public void lazyLoad() {
        presenter.refresh();
    }

    @OnClick({R.id.btn_confirm, R.id.rl_bottom})
    public void onViewClicked(View view) {
        // Taps too close together are dropped, so a double tap cannot finish twice or toggle the
        // sheet straight back.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                Intent intent = new Intent();
                ArrayList<RspBarterSelectGoods> selected = presenter.getSelectedGoods();
                if (selected != null) {
                    intent.putParcelableArrayListExtra(ARG_SELECTED_PRODUCT, selected);
                }
                // Result code 104 is shared with finishWithProducts; the caller reads the list
                // under ARG_SELECTED_PRODUCT.
                activity.setResult(104, intent);
                activity.finish();
                break;
            case R.id.rl_bottom:
                mBottomSheet.toggle();
                break;
        }
    }


    @Override
    public void showProducts(List<RspBarterSelectGoods> productList) {
        // An empty page keeps the current rows and installs the empty view only once. The tip text
        // and the optional publish button come from the arguments.
        if (productList == null || productList.size() < 1) {
            if (productAdapter.getEmptyView() == null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.vs_search_empty, mRvProduct, false);
                Button btnRequstSupply = (Button) view.findViewById(R.id.btn_requst_supply);

                Bundle args = getArguments();
                String tips = "暂无任何商品!";
                if (args != null) {
                    tips = args.getString(ARG_EMPTY_TIPS);
                }
                if (tips == null) {
                    tips = "暂无任何商品!";
                }
                TextView tvEmptyDes = view.findViewById(R.id.tv_empty_des);
                tvEmptyDes.setText(tips);
                boolean showPublish = args != null && args.getBoolean("args_show_button", false);
                if (showPublish) {
                    btnRequstSupply.setVisibility(View.VISIBLE);
                    btnRequstSupply.setText(R.string.go_publish);
                    btnRequstSupply.setOnClickListener(this::onPublishClick);
                } else {
                    btnRequstSupply.setVisibility(View.GONE);
                }
                productAdapter.setEmptyView(view);
            }
            return;
        }
        // Stored as productList so appendProducts and the search-clear path work on the list the
        // adapter shows.
        this.productList = productList;
        productAdapter.setNewData(productList);
        productAdapter.loadMoreComplete();

        // A short page means there is no more: a page of 7 items ends loading at once and sets
        // noMoreData.
        if (productList.size() < 10) {
            productAdapter.loadMoreEnd();
            noMoreData = true;
        }
    }

    private void onPublishClick(View view) {
        // Opens the product-publishing list from the empty view's button.
        super.openFragment(super.getString(R.string.publish_product), PublishProductListFragment.class);
    }

    @Override
    public void appendProducts(List<RspBarterSelectGoods> productList) {
        if (productList != null && productList.size() > 0) {
            // New rows go into the shared list and only their range is announced: with 10 existing
            // rows and 4 new ones, positions 10 to 13 are inserted and loading then ends.
            int start = this.productList.size();
            this.productList.addAll(productList);
            productAdapter.notifyItemRangeInserted(start, productList.size());
            productAdapter.loadMoreComplete();

            if (productList.size() < 10) {
                productAdapter.loadMoreEnd();
                noMoreData = true;
            }
        } else {
            // An empty or null page ends loading for the full list.
            productAdapter.loadMoreComplete();
            productAdapter.loadMoreEnd();
            noMoreData = true;
        }
    }

    @Override
    public void showSearchResults(List<RspBarterSelectGoods> searchResults) {
        // With no hits, the rows are cleared and the adapter's empty view is replaced with a
        // search message.
        if (searchResults == null || searchResults.size() < 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.vs_search_empty, mRvProduct, false);
            TextView tvEmptyDes = view.findViewById(R.id.tv_empty_des);
            tvEmptyDes.setText("没有搜索到任何商品!");

            productAdapter.setNewData(null);
            productAdapter.setEmptyView(view);
            return;
        }
        this.searchResultList = searchResults;
        productAdapter.setNewData(searchResultList);
        productAdapter.loadMoreComplete();

        // Same 10-per-page rule as the full list, but noMoreData is left alone because it tracks
        // the full list only.
        if (searchResults.size() < 10) {
            productAdapter.loadMoreEnd();
        }
    }

    @Override
    public void appendSearchResults(List<RspBarterSelectGoods> searchResults) {
        if (searchResults != null && searchResults.size() > 0) {
            // Appends to searchResultList, which is the adapter's data after showSearchResults.
            int start = this.searchResultList.size();
            this.searchResultList.addAll(searchResults);
            productAdapter.notifyItemRangeInserted(start, searchResults.size());
            productAdapter.loadMoreComplete();

            if (searchResults.size() < 10) {
                productAdapter.loadMoreEnd();
            }
        } else {
            productAdapter.loadMoreComplete();
            productAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreFailed(String msg, boolean isSearch) {
        // Only a failed search page marks the load-more footer as failed.
        if (isSearch) {
            productAdapter.loadMoreFail();
        }
    }

    @Override
    public void finishWithProducts(ArrayList<ReqBarterPublishBean.ReqProductBean> products) {
        Intent intent = new Intent();
        if (products != null) {
            intent.putParcelableArrayListExtra(ARG_SELECTED_PRODUCT, products);
        }
        activity.setResult(104, intent);
        activity.finish();
    }

}
