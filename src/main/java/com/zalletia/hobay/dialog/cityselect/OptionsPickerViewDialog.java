/*
 * Bottom-sheet dialog with three linked wheels for picking a province, a city and an area from
 * region data read by AssetJsonLoader. Loading starts in the constructor, and a show() call made
 * before the data arrives only sets pendingShow; onAddressesLoaded then shows the dialog. Turning
 * the province wheel rebuilds the city wheel, which then rebuilds the area wheel, each keeping its
 * old position clamped to the new list. Confirming reads the three positions and reports names to
 * one listener and codes to the other.
 */
package com.zalletia.hobay.dialog.cityselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.contrarywind.view.WheelView;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.AddressBean;
import com.zalletia.hobay.utils.AssetJsonLoader;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerViewDialog extends Dialog {

    /**
     * The wheels are assigned when ButterKnife.bind runs in onCreate and set back to null by
     * release, so they can only be used in between.
     */
    @BindView(R.id.wv_province)
    WheelView mWvProvince;
    @BindView(R.id.wv_city)
    WheelView mWvCity;
    @BindView(R.id.wv_area)
    WheelView mWvArea;

    private Unbinder unbinder;

    private OnCitySelectedListener optionsListener;
    private OnCityCodesListener codeListener;

    /**
     * Region tree from AssetJsonLoader, null until loading succeeds; setupAdapters, show and every
     * update read it.
     */
    private List<AddressBean> addresses;

    /**
     * Province names recorded by the province adapter as the wheel asks for them, so a name can be
     * mapped back to its index.
     */
    private ArrayList<String> provinceNames;

    private Disposable disposable;

    /**
     * Set when show() is called before addresses has loaded, and cleared once that deferred show
     * has happened.
     */
    private boolean pendingShow;

    /**
     * Last province index chosen or confirmed, -1 until then; show() moves the wheels back to it
     * when the dialog is shown again.
     */
    private int selectedProvince = -1;

    public OptionsPickerViewDialog(Context context) {
        super(context, R.style.SelectPhoneStyle);

        // Loading starts at construction so the data is usually ready by the time show() is
        // called.
        subscribeAddresses();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before content is set, which is why this call
        // comes first.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = super.getWindow();
        if (window != null) {
            // Zero decor padding plus full width and bottom gravity make the dialog span the
            // screen from edge to edge along the bottom.
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
            window.setAttributes(lp);
        }
        super.setContentView(R.layout.dialog_options_picker);
        unbinder= ButterKnife.bind(this);
        styleWheelViews();

        // This has to follow binding because the adapters go onto the bound wheels; show() only
        // reaches super.show once addresses is set, and the first show runs onCreate, so addresses
        // is normally non-null here.
        setupAdapters();
    }

    private void styleWheelViews() {
        super.setCancelable(true);
        mWvArea.setCyclic(false);
        // All three wheels get the same style: non-cyclic, a full-width divider, and separate
        // colours for the centre and outer items; every colour is resolved through mWvArea's
        // context.
        mWvArea.setDividerColor(ContextCompat.getColor(mWvArea.getContext(), R.color.hobay_red));
        mWvArea.setDividerType(WheelView.DividerType.FILL);
        mWvArea.setTextColorOut(ContextCompat.getColor(mWvArea.getContext(), R.color.login_gray));
        mWvArea.setTextColorCenter(ContextCompat.getColor(mWvArea.getContext(), R.color.register_et_textcolror));

        mWvCity.setCyclic(false);
        mWvCity.setDividerColor(ContextCompat.getColor(mWvArea.getContext(), R.color.hobay_red));
        mWvCity.setDividerType(WheelView.DividerType.FILL);
        mWvCity.setTextColorOut(ContextCompat.getColor(mWvArea.getContext(), R.color.login_gray));
        mWvCity.setTextColorCenter(ContextCompat.getColor(mWvArea.getContext(), R.color.register_et_textcolror));

        mWvProvince.setCyclic(false);
        mWvProvince.setDividerColor(ContextCompat.getColor(mWvArea.getContext(), R.color.hobay_red));
        mWvProvince.setDividerType(WheelView.DividerType.FILL);
        mWvProvince.setTextColorOut(ContextCompat.getColor(mWvArea.getContext(), R.color.login_gray));
        mWvProvince.setTextColorCenter(ContextCompat.getColor(mWvArea.getContext(), R.color.register_et_textcolror));
    }

    // Loads the address data in the background and delivers it on the main thread
    private void subscribeAddresses() {
        disposable = Flowable.create(OptionsPickerViewDialog::emitAddresses, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddressesLoaded, OptionsPickerViewDialog::onLoadError);
    }

    /**
     * Loads the regions from assets and passes the whole list to the emitter as one value.
     */
    private static void emitAddresses(FlowableEmitter<List<AddressBean>> emitter) throws Exception {
        List<AddressBean> result = AssetJsonLoader.loadRegions();
        emitter.onNext(result);
        emitter.onComplete();
    }

    private void onAddressesLoaded(List<AddressBean> res) throws Exception {
        addresses = res;
        // Only a show that was requested early is replayed; otherwise the data waits for the next
        // show().
        if (pendingShow) {
            show();
            pendingShow = false;
        }
    }

    private static void onLoadError(Throwable throwable) throws Exception {
        // On failure addresses stays null, so a pending show never happens and later show() calls
        // keep deferring.
        ToastUtils.showToast("初始化数据失败");
    }

    private void setupAdapters() {
        // With no region list the wheels are left without adapters and no listeners are set.
        if(addresses == null){
            ToastUtils.showToast("初始化数据失败");
            return;
        }

        provinceNames = new ArrayList<>();
        // The province adapter reads addresses directly: the count is the list size, an
        // out-of-range index gives an empty string, and each lookup records the name in
        // provinceNames at that index so indexOf(Object) can find it again by its text.
        mWvProvince.setAdapter(new com.contrarywind.adapter.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return addresses.size();
            }
            @Override
            public Object getItem(int index) {
                if (index < 0 || index >= getItemsCount()) {
                    return "";
                }
                String province = addresses.get(index).province;
                while (provinceNames.size() <= index) {
                    provinceNames.add(null);
                }
                provinceNames.set(index, province);
                return province;
            }

            @Override
            public int indexOf(Object o) {
                return provinceNames.indexOf(o.toString());
            }
        });
        mWvProvince.setCurrentItem(0);

        // The first city and area wheels come from province 0 and its city 0, so the first
        // province must have at least one city.
        mWvCity.setAdapter(new CityAdapter(addresses.get(mWvProvince.getCurrentItem()).citys) );
        mWvCity.setCurrentItem(0);
        mWvArea.setAdapter(new AreaAdapter(addresses.get(mWvProvince.getCurrentItem()).citys.get(mWvCity.getCurrentItem()).areas));
        mWvArea.setCurrentItem(0);

        mWvProvince.setIsOptions(true);
        mWvCity.setIsOptions(true);
        mWvArea.setIsOptions(true);

        // Only the province and city wheels get listeners; the area wheel is only read when the
        // selection is confirmed.
        com.contrarywind.listener.OnItemSelectedListener listener = this::onProvinceChanged;
        mWvProvince.setOnItemSelectedListener(listener);
        mWvCity.setOnItemSelectedListener(this::onCityChanged);
    }

    private void onProvinceChanged(int provinceIndex) {
        updateCities(provinceIndex);
    }

    private void onCityChanged(int cityIndex) {
        updateAreas(cityIndex);
    }

    /**
     * Rebuilds the area wheel for the current province and the given city, keeping the old area
     * position where the new list allows it.
     */
    private void updateAreas(int cityIndex) {
        int oldAreaIndex = mWvArea.getCurrentItem();
        List<AddressBean.CitysBean> citys = addresses.get(mWvProvince.getCurrentItem()).citys;
        List<AddressBean.AreasBean> newAreas = null;
        // A province with no cities gives a null area list, which AreaAdapter treats as empty.
        if (citys == null || citys.size() == 0) {
            newAreas = null;
        } else {
            // Clamp the city index to the last city of the province
            int clampedCityIndex = citys.size() - 1 <= cityIndex ? citys.size() - 1 : cityIndex;
            newAreas = citys.get(clampedCityIndex).areas;
            // Example: old area index 7 with 4 areas becomes 3; an empty area list gives -1, which
            // is raised to 0 below.
            if (oldAreaIndex >= newAreas.size() - 1) {
                oldAreaIndex = newAreas.size() - 1;
            }
        }
        mWvArea.setAdapter(new AreaAdapter(newAreas) );
        if(oldAreaIndex<0){
            oldAreaIndex = 0;
        }
        mWvArea.setCurrentItem(oldAreaIndex);
    }

    /**
     * Rebuilds the city wheel for a new province and then the area wheel, and remembers the
     * province for the next show().
     */
    private void updateCities(int provinceIndex) {
        selectedProvince = provinceIndex;
        int oldCityIndex = mWvCity.getCurrentItem();
        List<AddressBean.CitysBean> citys = addresses.get(provinceIndex).citys;
        // Example: city index 5 in a province with 3 cities becomes 2; an empty city list gives
        // -1, which the next check raises to 0.
        if (oldCityIndex >= citys.size() - 1) {
            oldCityIndex = citys.size() - 1;
        }
        if(oldCityIndex<0){
            oldCityIndex = 0;
        }
        mWvCity.setAdapter(new CityAdapter(citys) );
        mWvCity.setCurrentItem(oldCityIndex);
        // The areas are refreshed for the clamped city index, which is also the city wheel's new
        // position.
        updateAreas(oldCityIndex);
    }

    /**
     * Reads the three wheel positions, clamps them to the current lists and reports the result to
     * whichever listeners are set.
     */
    public void submitSelection() {
        int provinceIndex = mWvProvince.getCurrentItem();
        int cityIndex = mWvCity.getCurrentItem();
        int areaIndex = mWvArea.getCurrentItem();

        // Stored so that the next show() reopens on the confirmed province.
        selectedProvince = provinceIndex;

        List<AddressBean.CitysBean> citys = addresses.get(provinceIndex).citys;
        if (cityIndex >= citys.size() - 1) {
            cityIndex = citys.size() - 1;
        }
        List<AddressBean.AreasBean> areas = null;
        // cityIndex is -1 only when the province has no cities (size 0 minus 1); areaIndex follows
        // it so the null areas list is never indexed.
        if (cityIndex < 0) {
            areaIndex = -1;
        } else {
            areas = citys.get(cityIndex).areas;
            // An empty area list likewise gives -1, which is reported as an empty string.
            if (areaIndex >= areas.size() - 1) {
                areaIndex = areas.size() - 1;
            }
        }

        // A negative index means there is no city or area to report
        if (optionsListener != null) {
            optionsListener.onOptionsSelect(addresses.get(provinceIndex).province, cityIndex < 0 ? "" : citys.get(cityIndex).city, areaIndex < 0 ? "" : areas.get(areaIndex).area);
        }

        if (codeListener != null) {
            // Uses the same indices as above, so the codes always describe the same entries as the
            // names.
            codeListener.onOptionsSelect(addresses.get(provinceIndex).provinceCode, cityIndex < 0 ? "" : citys.get(cityIndex).cityCode, areaIndex < 0 ? "" : areas.get(areaIndex).areaCode);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // A click judged too rapid is dropped entirely, and the dialog stays open.
        if(RapidClickGuard.getInstance().isRapidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                submitSelection();
                break;
        }
        // Both buttons close the dialog; only confirm reports a selection.
        super.dismiss();
    }

    @Override
    public void show() {
        if(addresses != null){

            super.show();
            // On a later show the wheels jump back to the remembered province, and its cities and
            // areas are rebuilt to match.
            if(selectedProvince != -1){
                mWvProvince.setCurrentItem(selectedProvince);
                updateCities(selectedProvince);
            }
        }else {
            // Shown later, once the address data has been loaded
            pendingShow = true;
        }
    }

    /**
     * Must run after onCreate, because unbinder is assigned there, and only once, because a second
     * unbind throws.
     */
    public void release() {
        unbinder.unbind();
        disposable.dispose();
    }

    /**
     * Returns this so it can be chained after the constructor; setOnCodeSelectListener does not
     * return anything.
     */
    public OptionsPickerViewDialog setOnOptionsSelectListener(OnCitySelectedListener listener) {
        this.optionsListener = listener;
        return this;
    }

    public void setOnCodeSelectListener(OnCityCodesListener listener){
        this.codeListener = listener;
    }

    /**
     * Receives display names; city and area are empty strings when the province has none.
     */
    public interface OnCitySelectedListener {
        void onOptionsSelect(String province,String city,String area);
    }

    /**
     * The name-listener type under the name some callers cast their lambda to.
     */
    public interface OnOptionsSelectListener extends OnCitySelectedListener {
    }

    /**
     * Receives codes rather than names, with the same empty-string rule, even though its
     * parameters are named like those above.
     */
    public interface OnCityCodesListener {
        void onOptionsSelect(String province,String city,String area);
    }
}
