/*
 * Shows a two-column product grid reached from search, a category, a tag or a nearby list, and
 * drives a GoodListPresenter through the SearchGoodListContract view callbacks. initData reads the
 * entry type and its keyword or id from the Intent and sets up the header and grid. initEvents
 * then settles a location (cached, freshly located, or city-only after permission denial), and
 * only after that does loadData send the first request for the entry type. Sort tabs and the
 * filter dialog clear the grid and start a new presenter search, and results come back through
 * onSearchSuccess, onDataLoaded, onDataWithRecommend, showEmpty and the failure callbacks. Shared
 * state is the entry data, the selected sort tab and the price-sort state.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.dialog.FilterDialog;
import com.zalletia.hobay.function.application.hobayTogether.listing.ItemSpacingDecoration;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.LocationHelper;
import com.zalletia.hobay.utils.NumberUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.WeakLocationListener;
import com.zalletia.hobay.view.BackTopImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AMapLocationListener so that location fixes reach onLocationChanged through the
 * wrapper that initEvents registers.
 */
public class GoodListActivity extends BaseActivity implements AMapLocationListener, SearchGoodListContract.GoodListView {
    public static final String EXTRA_TITLE = "title";
    @BindView(R.id.tv_good_list)
    TextView mTvGoodList;
    @BindView(R.id.rv_good_list)
    RecyclerView mRvGoodList;
    @BindView(R.id.vs_search_empty)
    View mVsSearchEmpty;
    @BindView(R.id.tv_selection)
    TextView mTvSelection;
    @BindView(R.id.iv_back_top)
    BackTopImageView mIvBackTop;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.et_search)
    TextView mEtSearch;//搜索界面


    @BindView(R.id.tv_sort_complex)
    TextView mTvSortComplex;
    @BindView(R.id.ll_sort_container)
    LinearLayout mLlSortContainer;
    @BindView(R.id.tv_sort_price)
    TextView mTvSortPrice;

    private WeakLocationListener locationCallback;
    private GoodListPresenter presenter;
    private GoodListAdapter adapter;

    /*进入该界面的类型 有 全局搜索， 栏目。 标签*/
    private int enterType;
    private String keyword;  //搜索关键字
    private long categoryId; //类目id
    private String tagId;    //标签id
    /**
     * Set only for entry type 110 and passed to presenter.setSortType.
     */
    private Integer tagIntId;    //标签

    /**
     * The highlighted sort tab; it starts as mTvSortComplex in initData and onViewClicked compares
     * taps against it.
     */
    private View selectedSortView;


    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so presenter callbacks can reach
        // this activity from the first request.
        presenter = new GoodListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_good_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Ties the back-to-top button to the grid's scrolling.
        mIvBackTop.setScrollRV(mRvGoodList);

        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mTvGoodList.setText(title);
        }

        /*区分从不同地方进入这个界面*/
        enterType = intent.getIntExtra("good_list_enter_type", Integer.MIN_VALUE);
        // A missing extra gives Integer.MIN_VALUE, which falls to default and changes nothing.
        // Codes 101 to 103 equal ENTER_TYPE_SEARCH, CATEGORY and TAG in SearchConstants, while
        // 107, 109 and 110 appear only here. Cases 103 and 110 both read args_tag_id, one as a
        // String and one as an int.
        switch (enterType) {
            case 101://从搜索进入
                keyword = intent.getStringExtra("search_keyword");
                mEtSearch.setVisibility(View.VISIBLE);
                mTvSelection.setVisibility(View.VISIBLE);
                mTvGoodList.setVisibility(View.GONE);
                mEtSearch.setHint(keyword);
                break;
            case 102://类目
                mEtSearch.setVisibility(View.GONE);
                mTvGoodList.setVisibility(View.VISIBLE);
                // Left as Long.MIN_VALUE when the extra is absent, and that value is still passed
                // to loadCategory.
                categoryId = intent.getLongExtra("args_category_id", Long.MIN_VALUE);
                break;
            case 103://标签
                mEtSearch.setVisibility(View.GONE);
                mTvGoodList.setVisibility(View.VISIBLE);
                mTvSelection.setVisibility(View.VISIBLE);
                tagId = intent.getStringExtra("args_tag_id");
                break;
            case 107:
                mEtSearch.setVisibility(View.GONE);
                mTvGoodList.setVisibility(View.VISIBLE);
                break;
            case 110://标签
                mEtSearch.setVisibility(View.GONE);
                mTvGoodList.setVisibility(View.VISIBLE);
                mTvSelection.setVisibility(View.GONE);
                // Defaults to 0 when absent; the value is boxed into the Integer field.
                tagIntId = intent.getIntExtra("args_tag_id", 0);
                break;
            case 109://附近的商品
                mEtSearch.setVisibility(View.VISIBLE);
                mTvSelection.setVisibility(View.GONE);
                mTvGoodList.setVisibility(View.GONE);
                mEtSearch.setHint("附近的商品");
                break;
            default:
                break;

        }
        initRecyclerView();
        // The complex tab starts selected; sortState is still 0 here, so updatePriceIcon shows the
        // unchecked price icon.
        selectedSortView = mTvSortComplex;
        selectedSortView.setSelected(true);
        updatePriceIcon();
    }

    private void initRecyclerView() {
        // Starts with no data; rows arrive only through setNewData or addData in the presenter
        // callbacks.
        adapter = new GoodListAdapter(null);
        adapter.setLoadMoreView(new GoodListLoadMoreView());
        // Load-more requests go to fitSystemWindows, which calls presenter.loadFirstPage.
        adapter.setOnLoadMoreListener(this::fitSystemWindows, mRvGoodList);
        adapter.setSpanSizeLookup(this::getSpanSize);
        adapter.setOnItemClickListener(this::onItemClick);

        mRvGoodList.setLayoutManager(new GridLayoutManager(this, 2));
        // The dp values are rounded to the nearest pixel by adding 0.5 before truncating. For
        // example, 5 dp at density 1.5 is 7.5 px, which gives 8.
        double hSpace = DisplayUtils.dpToPx(5.0F);
        double vSpace = DisplayUtils.dpToPx(3.0F);
        mRvGoodList.addItemDecoration(new ItemSpacingDecoration((int) (hSpace + 0.5), (int) (vSpace + 0.5)));
        mRvGoodList.setAdapter(adapter);
    }

    private void fitSystemWindows() {
        presenter.loadFirstPage();
    }

    // 非商品条目横跨2列
    private int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Each row is cast to MultiItemEntity. A type-1 product row takes one of the two columns,
        // while any other type, such as the type-2 separator from onDataWithRecommend, fills the
        // whole row.
        int item = ((MultiItemEntity) adapter.getData().get(position)).getItemType();
        if (item != 1) {
            return 2;
        }
        return 1;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        // Only product rows open the detail screen, so separator rows and a null item do nothing.
        if (item != null && item.getItemType() == 1) {
            ProductDetailAct.start(this, ((ProductInfoResponse) item).id);
        }
    }

    @Override
    public void initEvents() {
        // The wrapper is created before any path below registers it, and onDestroy removes the
        // same instance.
        locationCallback = new WeakLocationListener(this);
        // This progress indicator stays up until onDataWithRecommend calls hideProgress.
        showProgress("正在加载");
        //正在定位时,等待定位回调
        if (LocationHelper.getInstance().isLocating()) {
            // A location request is already running, so this only waits for its callback instead
            // of starting a second one.
            LocationHelper.getInstance().addListener(locationCallback);
            return;
        }
        // There is no request in flight. A missing or expired last fix asks for permission and
        // locates again; otherwise the cached coordinates are used at once.
        AMapLocation last = LocationHelper.getInstance().getLastLocation();
        if (last == null) {
            requestLocationPermission();
        } else if (LocationHelper.getInstance().isLocationExpired()) {
            requestLocationPermission();
        } else {
            // 表示上次定位是成功的,并且定位的数据还在有效期内,直接设置到presenter
            Double latitude = last.getLatitude();
            Double longitude = last.getLongitude();
            // The city comes from the last stored GPS city and falls back to the user's profile
            // city when that is empty.
            String lastCity = SpHelper2.getInstance().getString("last_gps_city", (String) null);
            if (TextUtils.isEmpty(lastCity)) {
                lastCity = UserPrefs.getInstance().getCity();
            }
            // The presenter takes longitude before latitude.
            presenter.setLocation(longitude, latitude, lastCity);
            loadGoods();
        }
    }

    private void requestLocationPermission() {
        // Asks for coarse and fine location together; the result is delivered to
        // onPermissionResult.
        addDisposable(new RxPermissions(this)
            .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(this::onPermissionResult));
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        // The listener is registered before startLocation, so the first fix reaches
        // onLocationChanged.
        if (granted) {
            LocationHelper.getInstance().addListener(locationCallback);
            LocationHelper.getInstance().startLocation();
        } else {
            // Without permission no coordinates are sent, only a city, and an empty city becomes
            // null.
            String lastCity = SpHelper2.getInstance().getString("last_gps_city", (String) null);
            if (TextUtils.isEmpty(lastCity)) {
                lastCity = UserPrefs.getInstance().getCity();
            }
            presenter.setLocation(null, null, TextUtils.isEmpty(lastCity) ? null : lastCity);
            loadGoods();
        }
    }


    /**
     * 经纬度回调
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 means a usable fix. Any other result takes the same city-only path as
        // a denied permission, and both branches still call loadData, so the list loads either
        // way.
        if (location != null && location.getErrorCode() == 0) {
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();
            String lastCity = SpHelper2.getInstance().getString("last_gps_city", (String) null);
            if (TextUtils.isEmpty(lastCity)) {
                lastCity = UserPrefs.getInstance().getCity();
            }
            presenter.setLocation(longitude, latitude, lastCity);
            loadGoods();
        } else {
            String lastCity = SpHelper2.getInstance().getString("last_gps_city", (String) null);
            if (TextUtils.isEmpty(lastCity)) {
                lastCity = UserPrefs.getInstance().getCity();
            }
            presenter.setLocation(null, null, TextUtils.isEmpty(lastCity) ? null : lastCity);
            loadGoods();
        }
    }

    private void loadGoods() {
        // Hides any earlier empty state before the new request.
        mVsSearchEmpty.setVisibility(View.GONE);
        // Sends the first request for the entry type. Type 101 passes the keyword to
        // saveSearchHistory, 103 passes the tag id to deleteSearchHistory, and an unlisted type
        // sends nothing.
        switch (enterType) {

            case 101: //搜索进来
                presenter.saveSearchHistory(keyword);
                break;
            case 102://类目进入
                presenter.loadCategory(categoryId);
                break;
            case 103://标签进来
                presenter.deleteSearchHistory(tagId);
                break;
            case 110://标签进来
                presenter.setSortType(tagIntId);
                break;
            case 109://附近的商品
                presenter.loadApplyStatus();
                break;
            case 107:
                presenter.refresh();
                break;
            default:
                break;

        }
    }


    @Override
    protected void onDestroy() {
        selectedSortView = null;
        // Unregisters the location wrapper so fixes are not delivered after the activity is
        // destroyed.
        LocationHelper.getInstance().removeListener(locationCallback);
        super.onDestroy();
    }

    // 价格排序状态：未选中，升序，降序
    private final int sortNone = 0;
    /**
     * These must stay final with constant initializers, because updatePriceIcon uses them as case
     * labels. Their values match PRICE_SORT_NONE, UP and DOWN in SearchConstants.
     */
    private final int sortAsc = 1;
    private final int sortDesc = 2;


    /**
     * Only togglePriceSort sets ascending or descending; selectSortView resets it to none whenever
     * another tab is chosen.
     */
    private int sortState; // 价格排序状态

    /**
     * Created on the first filter tap and reused for later taps.
     */
    private FilterDialog filterDialog;

    /**
     * Handles every click bound in GoodListActivity_ViewBinding. Rapid clicks are dropped first,
     * then a repeat tap on the selected tab is ignored, except on price, where a repeat tap must
     * flip the direction.
     */
    @OnClick({R.id.iv_back, R.id.et_search, R.id.tv_sort_complex, R.id.tv_sort_create,
        R.id.tv_sort_hot, R.id.tv_sort_price, R.id.tv_selection, R.id.tv_sort_distance})
    public void onViewClicked(View view) {
        //防止重复点击
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        //再次点击当前排序时,只有价格排序需要切换
        if (view == selectedSortView && view != mTvSortPrice) {
            return;
        }
        // Each sort tab highlights itself, empties the grid and runs presenter.search with its own
        // sort key.
        switch (view.getId()) {
            case R.id.iv_back://返回
                onBackPressed();
                break;
            case R.id.et_search:
                openSearch();
                break;
            case R.id.tv_sort_complex://智能排序
                selectSortView(view);
                adapter.setNewData(null);
                presenter.search("default");
                break;
            case R.id.tv_sort_create:
                selectSortView(view);
                adapter.setNewData(null);
                presenter.search("create_desc");
                break;
            case R.id.tv_sort_hot:
                selectSortView(view);
                adapter.setNewData(null);
                presenter.search("renqi_desc");
                break;
            case R.id.tv_sort_distance:
                selectSortView(view);
                adapter.setNewData(null);
                presenter.search("distance_asc");
                break;
            case R.id.tv_sort_price:
                // selectSortView runs before togglePriceSort, so the state it resets is then
                // advanced. For example, complex then price gives none, then ascending, which
                // sends price_asc.
                selectSortView(view);
                togglePriceSort();
                adapter.setNewData(null);
                // After togglePriceSort the state is never none, so only descending sends
                // price_desc.
                if (sortState == sortDesc) {
                    presenter.search("price_desc");
                } else {
                    presenter.search("price_asc");
                }
                break;
            case R.id.tv_selection://筛选
                if (filterDialog == null) {
                    filterDialog = new FilterDialog(this);
                }
                // The listener is set again on every show, so confirmations always go to
                // onFilterConfirm.
                filterDialog.setOnCompleteListener(this::onFilterConfirm)
                    .show();
                break;
            default:
                break;
        }
    }

    /**
     * 筛选回调
     */
    private void onFilterConfirm(Double min, Double max, Long categoryId) {
        // Empties the grid and hides the empty view before filtering. Note that the presenter
        // takes categoryId first, then min and max.
        adapter.setNewData(null);
        mVsSearchEmpty.setVisibility(View.GONE);
        presenter.applyLocationFilter(categoryId, min, max);
    }

    private void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    private void selectSortView(View sortView) {
        // This needs selectedSortView to be non-null: initData sets it and onDestroy clears it.
        selectedSortView.setSelected(false);
        selectedSortView = sortView;
        selectedSortView.setSelected(true);
        // Leaving the price tab resets its arrow, so the next price tap starts again at ascending.
        if (sortView != mTvSortPrice) {
            sortState = sortNone;
            updatePriceIcon();
        }
    }

    // 切换到当前状态的下一个状态 未选中->升序, 升序->降序, 降序->升序
    private void togglePriceSort() {
        // The cycle runs none to ascending, ascending to descending, and descending back to
        // ascending; taps alone never return it to none.
        if (sortState == sortNone) { //默认不选中是升序
            sortState = sortAsc;
        } else if (sortState == sortAsc) {
            sortState = sortDesc;
        } else if (sortState == sortDesc) {
            sortState = sortAsc;
        }
        updatePriceIcon();
    }

    // 根据价格状态更新图标
    private void updatePriceIcon() {
        Drawable drawable;
        // 更新升降序图标
        switch (sortState) {
            case sortNone://没有选中
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_price_sort_uncheck);
                break;
            case sortAsc://升序（图标显示箭头向上）
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_price_sort_up);
                break;
            case sortDesc: //降序（图标显示箭头向下）
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_price_sort_down);
                break;
            default:
                // Any other state clears the icon.
                drawable = null;
                break;
        }
        // The drawable goes in the right-hand slot of the price tab.
        mTvSortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onSearchSuccess(ResultResponse<RspSearchInfo<ProductInfoResponse>> response) {
        // The sort bar becomes visible only after the first successful search.
        mLlSortContainer.setVisibility(View.VISIBLE);
        RspSearchInfo<ProductInfoResponse> info = response.result;
        // A result of 1 to 9 items, say 7, passes the list and the category id of its first item
        // to appendProducts and marks paging finished. A result of 0 items, or of 10 or more,
        // replaces the grid instead.
        if (info.result.size() < 10 && info.result.size() > 0) {
            ProductInfoResponse lastItem = info.result.get(0);
            // The progress shown here is hidden only by onDataWithRecommend in this class.
            showProgress("正在加载");
            presenter.appendProducts(info.result, NumberUtils.toLong(lastItem.categoryId));
            adapter.loadMoreEnd();
        } else {
            adapter.setNewData(info.result);
        }
    }

    @Override
    public void onLoadError(String e) {
        // Puts the load-more footer into its failed state instead of clearing the rows.
        adapter.loadMoreFail();
    }

    /**
     * 无内容
     */
    @Override
    public void showEmpty() {
        // Only shows the empty view; loadData and onFilterConfirm hide it again.
        mVsSearchEmpty.setVisibility(View.VISIBLE);
    }

    /*没有更多数据*/
    @Override
    public void onNoMoreData() {
        adapter.loadMoreEnd();
    }


    /* 追加下一页数据 */
    @Override
    public void onDataLoaded(List<ProductInfoResponse> data) {
        adapter.addData(data);
        // loadMoreComplete lets the next scroll to the end trigger another load.
        adapter.loadMoreComplete();
    }


    /* 在结果后追加一个分隔条目和另一组商品 */
    @Override
    public void onDataWithRecommend(List<ProductInfoResponse> list, List<ProductInfoResponse> item) {
        // Hides the progress shown by initEvents or onSearchSuccess.
        hideProgress();
        List<MultiItemEntity> adds = new ArrayList<>();
        if (list != null) {
            adds.addAll(list);
        }
        if (item != null && item.size() > 0) {
            // A separator row is added only when the second list has items; its type comes from
            // getFooterItemType.
            adds.add(() -> getFooterItemType());
            adds.addAll(item);
        }
        adapter.addData(adds);
        // Marks the list as finished, so no more load-more requests fire after this.
        adapter.loadMoreEnd();
    }


    /*商品加载失败，重试*/
    @Override
    public void onLoadFail(String msg) {
        // Same handling as onLoadError: the footer switches to its failed state.
        adapter.loadMoreFail();
    }

    private static int getFooterItemType() {
        // Type 2 differs from the product type 1, so getSpanSize gives this row the full width and
        // onItemClick ignores it.
        return 2;
    }

}
