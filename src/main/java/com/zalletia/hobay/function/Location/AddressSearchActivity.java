/*
 * Lets the user pick an address. It first lists the points of interest passed in by the caller,
 * then replaces them with keyword results from the AMap POI search. Tapping a valid entry returns
 * the whole current list and the chosen index through the activity result, then closes the screen.
 * The adapter is created once in initData and shared by the search callback and the selection
 * handler, so initData must run before either.
 */
package com.zalletia.hobay.function.Location;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 地址搜索界面
 */
public class AddressSearchActivity extends BaseActivity {

    /**
     * Also passed to setResult as the result code, not only used as a request code.
     */
    public static final int REQUEST_CODE = 101;
    public static final String EXTRA_SELECTED_POS = "args_selected_pos";

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.vs_search_empty)
    View mVsSearchEmpty;
    @BindView(R.id.tv_empty_des)
    TextView mTvEmptyDes;

    private AddressListAdapter adapter;
    private PoiSearch poiSearch;
    private LatLng currentLatLng;
    private final String poiTypes = "05|06|07|08|09|10|11|12|14|15|16|17|19|";

    @Override
    public void initData() {
        mVsSearchEmpty.setVisibility(View.GONE);
        mTvEmptyDes.setText("没有搜索到该地区");

        // Both extras come from the caller; a missing list gives null, which the adapter shows as
        // empty until a search runs.
        ArrayList<PoiItem> poiItem = getIntent().getParcelableArrayListExtra("args_address_list_data");
        currentLatLng = getIntent().getParcelableExtra("args_current_lat");

        mEtSearch.setOnEditorActionListener(this::onEditorAction);

        showResults(poiItem);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search IME action is handled, and returning false leaves the system's default
        // handling in place.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        String searchInfo = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchInfo)) {
            ToastUtils.showToast("请输入搜索内容");
        } else {
            KeyboardUtils.hideKeyboard(this);
            searchPois(searchInfo, "", currentLatLng);
        }
        return false;
    }

    private void searchPois(String keyword, String city, LatLng ll) {
        showProgress("正在搜索周边...");
        // Only one page of at most 50 results is requested.
        int loadPageSize = 50;

        PoiSearch.Query query = new PoiSearch.Query(keyword, poiTypes, city);
        query.setPageSize(loadPageSize);
        query.setPageNum(0);
        if (ll != null) {
            query.setLocation(new LatLonPoint(ll.latitude, ll.longitude));
            query.setDistanceSort(true);
        }

        // Each search builds a new PoiSearch, which replaces the one held in the field.
        poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                hideProgress();
                // A null result keeps the current list and only shows a toast.
                if (poiResult == null) {
                    ToastUtils.showToast("搜索为空! 请重试...");
                    return;
                }

                ArrayList<PoiItem> poiItemList = poiResult.getPois();

                // With no matches the list is hidden and the empty view shown, but the adapter
                // keeps its old items.
                if (poiItemList.size() == 0) {
                    mVsSearchEmpty.setVisibility(View.VISIBLE);
                    mRvAddress.setVisibility(View.GONE);
                    return;
                }

                mRvAddress.setVisibility(View.VISIBLE);
                mVsSearchEmpty.setVisibility(View.GONE);

                adapter.setItems(poiItemList);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int errCode) {
                hideProgress();
            }

        });
        // Runs asynchronously; the listener above hides the progress indicator shown at the start.
        poiSearch.searchPOIAsyn();
    }

    private void showResults(ArrayList<PoiItem> data) {
        adapter = new AddressListAdapter(data, this::onAddressSelected);

        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
        mRvAddress.addItemDecoration(new DIYItemDecoration(ContextCompat.getColor(this, R.color.bg_divider_line),
                (int) (DisplayUtils.dpToPx(1.0F) + 0.5)));
        mRvAddress.setAdapter(adapter);
    }

    private void onAddressSelected(PoiItem data, View view, int position) {
        // Reads from the adapter because a search may have replaced the list that was originally
        // passed in.
        ArrayList<PoiItem> items = adapter.getItems();
        PoiItem poiItem = items.get(position);

        // 非法POI, 不允许返回
        if (!MapHelper.legalPoiItem(poiItem)) {
            ToastUtils.showToast("当前区域存在未知问题 请重新搜索选择");
            return;
        }

        adapter.setSelectedPosition(position);

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("args_address_list_data", items);
        intent.putExtra(EXTRA_SELECTED_POS, position);
        setResult(REQUEST_CODE, intent);
        finish();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_address_search;
    }


    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; this screen calls the search SDK directly.
        return null;
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        // The guard ignores quick repeated taps on back, on top of the binding's own debouncing.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        onBackPressed();
    }

}
