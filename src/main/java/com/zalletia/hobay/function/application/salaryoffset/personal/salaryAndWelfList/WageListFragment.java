/*
 * Provides a plain white, vertically scrolling list page whose adapter and data fetch both come
 * from the host, through two callback interfaces. initData sets up the RecyclerView and passes it
 * to the AdapterInitializer. lazyLoad, driven by the LazyLoadFragment base, asks the DataLoader to
 * fetch. If a callback is not set before its stage runs, that step is skipped, and the list stays
 * without an adapter or without data.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal.salaryAndWelfList;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.function.me.order2.LazyLoadFragment;

public class WageListFragment extends LazyLoadFragment {
    private AdapterInitializer adapterInitializer;
    private DataLoader dataLoader;
    @BindView(R.id.rv_add_card_list)
    RecyclerView mRvAddCardList;

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; all loading goes through the DataLoader callback.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_bind_bank_card;
    }

    @Override
    public void initData() {
        mRvAddCardList.setBackgroundColor(Color.WHITE);
        mRvAddCardList.setLayoutManager(new LinearLayoutManager(activity));
        if (adapterInitializer != null) {
            adapterInitializer.onInitAdapter(mRvAddCardList);
        }
    }

    @Override
    protected void lazyLoad() {
        if (dataLoader != null) {
            dataLoader.onGetData();
        }
    }


    @Override
    protected void onInvisible() {
        // Hides the progress indicator when the page stops being visible, so an indicator started
        // by a load does not stay on screen.
        hideProgress();
    }

    public void setDataLoader(DataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    public void setAdapterInitializer(AdapterInitializer adapterInitializer) {
        this.adapterInitializer = adapterInitializer;
    }

    public interface DataLoader {
        void onGetData();
    }

    public interface AdapterInitializer {
        void onInitAdapter(RecyclerView recyclerView);
    }

}
