/*
 * Shows a city picker: a list of cities grouped under letter rows, topped by a header with the
 * located current city, the stored history cities and the hot cities fetched by CityListPresenter.
 * initData builds the adapters and listeners. initEvents then starts location, the hot-city
 * request and a Flowable that flattens the letter-sorted asset map into one list for CityAdapter.
 * The letter bar turns a letter into an adapter position by walking the same cityMap, then scrolls
 * that row to the top, using pendingScroll and pendingPosition to finish the move after a scroll.
 * Every pick from the header, the list or the located city ends in onCitySelected, which returns
 * the name to the host activity.
 */
package com.zalletia.hobay.function.home.cityList;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.source.CityBean;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.general.LetterBar;
import com.zalletia.hobay.utils.AssetJsonLoader;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.LocationHelper;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.WeakLocationListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityListFragment extends BaseFragment implements AMapLocationListener, OnCitySelectedListener, CityListContract.View2 {
    /**
     * Preference key of the comma-separated history string that createHeaderView reads; the entry
     * last in the string shows first in the header.
     */
    public static final String KEY_HISTORY_RECORD_CITY = "historyRecordCity";
    /**
     * Intent extra key under which onCitySelected returns the chosen name.
     */
    public static final String KEY_CITY_NAME = "cityName";
    @BindView(R.id.rv_city)
    RecyclerView mRvCity;
    @BindView(R.id.letter_bar)
    LetterBar mLetterBar;
    @BindView(R.id.tv_select_letter)
    TextView mTvSelectLetter;
    private CityAdapter cityAdapter;
    /**
     * Set when scrollToCityIndex could only bring the target row to the bottom edge; the scroll
     * listener then finishes the move once and clears it.
     */
    private boolean pendingScroll;
    private int pendingPosition;
    /**
     * Letter-sorted asset data, set in emitCities and null until then, so scrollToLetter does
     * nothing before the list loads. Its iteration order fixes the row positions both there and in
     * scrollToLetter.
     */
    private Map<String, List<CityBean>> cityMap;
    private TextView currentCityView;
    private CityHeaderAdapter headerAdapter;
    private CityListPresenter cityListPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_city_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // attachView links the presenter to this fragment so its hot-city response reaches
        // showCities.
        cityListPresenter = new CityListPresenter();
        cityListPresenter.attachView(this);
        return cityListPresenter;
    }

    @Override
    public void initData() {
        // Creates cityAdapter and, through createHeaderView, headerAdapter; the load callbacks
        // started in initEvents use both, so this setup has to come first.
        setupListeners();
        cityAdapter = new CityAdapter();
        cityAdapter.setHeaderView(createHeaderView());
        cityAdapter.setOnCitySelectedListener(this);
        mRvCity.setAdapter(cityAdapter);
    }

    @Override
    public void initEvents() {
        requestLocation();
        cityListPresenter.load();
        // subscribe2 is given onCitiesLoaded for the single emitted list and onLoadError for
        // failures.
        Flowable<List<CityBean>> task = Flowable.create(this::emitCities, BackpressureStrategy.BUFFER);
        cityListPresenter.subscribe2(task, this::onCitiesLoaded, CityListFragment::onLoadError);
    }

    /**
     * Flattens the map into one list in which each letter is preceded by a marker CityBean with
     * code -1, which CityAdapter renders as a letter row. Example: {A:[a1,a2], B:[b1]} becomes [A,
     * a1, a2, B, b1].
     */
    private void emitCities(FlowableEmitter<List<CityBean>> emitter) throws Exception {
        cityMap = AssetJsonLoader.loadAddressSort();
        List<CityBean> cities = new ArrayList<>();
        for (Map.Entry<String, List<CityBean>> entry : cityMap.entrySet()) {
            String letter = entry.getKey();
            CityBean letterBean = new CityBean();
            letterBean.name = letter;
            letterBean.code = -1;
            cities.add(letterBean);
            cities.addAll(entry.getValue());
        }
        emitter.onNext(cities);
        emitter.onComplete();
    }

    private void onCitiesLoaded(List<CityBean> cities) throws Exception {
        cityAdapter.setCities(cities);
    }

    private void requestLocation() {
        // Kept in a field so onDestroyView removes the same wrapper that was added here.
        locationHelper = new WeakLocationListener(this);
        LocationHelper.getInstance().addListener(locationHelper);
        // The Boolean result of the permission request goes to onLocationPermission, and location
        // starts only when it is true.
        addDisposable(new com.tbruyelle.rxpermissions2.RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe((Consumer<Boolean>) CityListFragment::onLocationPermission));
    }

    private static void onLocationPermission(Boolean granted) throws Exception {
        if (granted) {
            LocationHelper.getInstance().startLocation(5_000L);
        }
    }

    // load errors are ignored
    private static void onLoadError(Throwable error) throws Exception {
    }

    WeakLocationListener locationHelper = null;

    @Override
    public void onDestroyView() {
        LocationHelper.getInstance().removeListener(locationHelper);
        super.onDestroyView();
    }

    //设置监听事件
    private void setupListeners() {
        // drawBottom is true only for TYPE_CITY positions, so letter rows and the header get no
        // divider.
        mRvCity.addItemDecoration(new DIYItemDecoration(ContextCompat.getColor(activity, R.color.bg_divider_line), 1) {
            @Override
            protected boolean drawBottom(int pos) {
                int viewType = cityAdapter.getItemViewType(pos);
                return viewType == cityAdapter.TYPE_CITY;
            }
        });
        // 监听列表滚动
        mRvCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!pendingScroll) {
                    return;
                }
                LinearLayoutManager llm = (LinearLayoutManager) mRvCity.getLayoutManager();
                // Cleared before scrolling because scrollBy below calls onScrolled again, so the
                // correction runs only once.
                pendingScroll = false;
                // n turns the pending adapter position into a child index, and the range check
                // skips the correction if that row is still not laid out. Example: pendingPosition
                // 40 with first visible 30 gives child 10, whose top offset is scrolled away so
                // the row sits at the top.
                final int n = pendingPosition - llm.findFirstVisibleItemPosition();
                if (0 <= n && n < mRvCity.getChildCount()) {
                    int top = mRvCity.getChildAt(n).getTop();
                    mRvCity.scrollBy(0, top);
                }
            }
        });
        mLetterBar.setSelectedLetter(mTvSelectLetter);
        mLetterBar.setOnLetterSelectedListener(this::scrollToLetter);
    }

    /**
     * Finds the adapter position of the letter row by walking cityMap in the order emitCities
     * used, where i counts every letter and city before it. Example: {A:[2 cities], B:[3 cities]}
     * puts A at 1 and B at 4, because position 0 is the header.
     */
    private void scrollToLetter(int position, String letter) {
        if (cityMap != null) {
            int i = 0;
            for (Map.Entry<String, List<CityBean>> entry : cityMap.entrySet()) {
                String s = entry.getKey();
                i++;// 自己(字母) +1
                if (letter.equals(s)) {
                    scrollToCityIndex(i);
                    return;
                }
                i += entry.getValue().size();
                // Reaching the Z entry without a match shows a not-found toast; if there is no Z
                // key, an unmatched letter does nothing.
                if ("Z".equalsIgnoreCase(s)) {
                    ToastUtils.showToast("没有该数据!!!");
                }
            }
        }
    }

    /**
     * Three cases: a row above the visible range is brought to the top by scrollToPosition; a
     * visible row is scrolled up by its child's top offset; a row below the range only lands at
     * the bottom edge, so pendingScroll leaves the rest of the move to the scroll listener.
     */
    private void scrollToCityIndex(int index) {
        LinearLayoutManager llm = (LinearLayoutManager) mRvCity.getLayoutManager();
        int firstItemPos = llm.findFirstVisibleItemPosition();// 第一个 可见子项(视图) 的位置
        int lastItemPos = llm.findLastVisibleItemPosition();// 末一个 可见子项(视图) 的位置
        if (index <= firstItemPos) {
            mRvCity.scrollToPosition(index);
        } else if (index <= lastItemPos) {
            // The child index is the adapter position minus the first visible position.
            int top = mRvCity.getChildAt(index - firstItemPos).getTop();
            mRvCity.scrollBy(0, top);
        } else {
            mRvCity.scrollToPosition(index);
            pendingScroll = true;
            pendingPosition = index;
        }
    }

    public View createHeaderView() {
        String historyRecord = SpHelper2.getInstance().getString(KEY_HISTORY_RECORD_CITY);
        // An empty or missing history leaves this null, which CityHeaderAdapter treats as no
        // history.
        String[] historyStr = null;
        if (!TextUtils.isEmpty(historyRecord)) {
            historyStr = historyRecord.split(",");
        }
        //开始添加顶部布局
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_select_city, mRvCity, false);
        RecyclerView rvHeader = rootView.findViewById(R.id.rv_header);
        // drawBottom is false for the last three items. Example: with 8 items, positions 0 to 4
        // return true and 5 to 7 return false.
        rvHeader.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dpToPx(10.0F)) {
            @Override
            protected boolean drawBottom(int pos) {
                int right = headerAdapter.getItemCount() - pos;
                return right > 3;// 倒数第3个之前的可以设置margin
            }

            @Override
            protected boolean drawRight(int pos) {
                return true;
            }
        });
        currentCityView = rootView.findViewById(R.id.tv_current_city);
        // Placeholder until onLocationChanged replaces it; the view gets no click listener before
        // a successful location result.
        currentCityView.setText("当前: 正在定位中");
        rvHeader.setNestedScrollingEnabled(false);
        headerAdapter = new CityHeaderAdapter(historyStr);
        rvHeader.setAdapter(headerAdapter);
        headerAdapter.setOnCitySelectedListener(this);
        TextView tvNational = rootView.findViewById(R.id.tv_national);
        tvNational.setOnClickListener(view -> onHeaderTextClick(tvNational, view));
        return rootView;
    }

    private void onHeaderTextClick(TextView textView, View view) {
        onCitySelected(textView.getText().toString());
    }

    @Override
    public void showCities(List<CityBean> cities) {
        // Hot cities from CityListPresenter; headerAdapter exists only after createHeaderView has
        // run in initData.
        headerAdapter.setCities(cities);
    }

    @Override
    public void onCitySelected(String cityName) {
        Intent data = new Intent();
        data.putExtra(KEY_CITY_NAME, cityName);
        // The name goes back to the caller as RESULT_OK under KEY_CITY_NAME, and the activity
        // closes, so any pick ends the screen.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only a location with error code 0 updates the header; other results keep the placeholder
        // text and leave the view without a click listener.
        if (location != null && location.getErrorCode() == 0) {
            // The shown text joins province, city and district with no separator, but a click
            // returns only getCity().
            String addressPre = new StringBuilder().append(location.getProvince())
                    .append(location.getCity())
                    .append(location.getDistrict()).toString();
            currentCityView.setOnClickListener(v -> onLocationClick(location, v));
            currentCityView.setText(String.format("当前:%s", addressPre));
        }
    }

    private void onLocationClick(AMapLocation location, View v) {
        onCitySelected(location.getCity());
    }
}
