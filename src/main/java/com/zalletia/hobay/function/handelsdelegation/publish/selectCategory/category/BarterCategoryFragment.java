/*
 * One tab page of category picking, driven by CategoryPresenter through the View2 callbacks. The
 * first time the page becomes visible, it asks for cached top-level categories and shows them in a
 * CategoryAdapter. Tapping a title either asks the presenter for that title's sub-categories,
 * which arrive in showSubCategories and are inserted open below it, or toggles an already loaded
 * sub row by inserting or removing it at the next position. Sub-item taps and loaded lists go to
 * the host activity tagged with this page's "selectTypeId" argument. RxBus events on code 16
 * redraw the row whose selection changed.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.source.BarterCategoryBean;
import com.zalletia.hobay.data.source.BarterSelectedCategoryBean;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.SelectCategoryCallback;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter.CategoryAdapter;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper.OnCategoriesLoadListener;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper.OnSubItemClickListener;
import com.zalletia.hobay.function.me.order2.LazyLoadFragment;
import com.zalletia.hobay.rxbus.RxBus;

import java.util.List;

public class BarterCategoryFragment extends LazyLoadFragment implements CategoryContract.View2 {
    private CategoryPresenter presenter52;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private CategoryAdapter categoryAdapter;
    /**
     * Set only in onRetry; while it stays false, each lazyLoad asks again for cached categories.
     */
    private boolean dataLoaded = false;

    @Override
    public BasePresenter createPresenter() {
        presenter52 = new CategoryPresenter();
        presenter52.attachView(this);
        return presenter52;
    }

    @Override
    public void initData() {
        mRecycler.setBackgroundColor(Color.WHITE);


        // Starts with no rows; showCategories later fills the list.
        categoryAdapter = new CategoryAdapter(null);
        categoryAdapter.setOnItemChildClickListener(this::onItemChildClick);
        categoryAdapter.setSubItemClickListener(this::onSubItemClick2);

        mRecycler.setAdapter(categoryAdapter);

    }

    /**
     * pos is the tapped title row's index. Any loaded sub row sits directly below the title at pos
     * + 1 while open, and the insert and remove below depend on that.
     */
    private void onItemChildClick(BaseQuickAdapter ada, View vie, int pos) {
        Object item = categoryAdapter.getData().get(pos);
        if (item == null) {
            return;
        }
        if (item instanceof CategoryBean) {
            CategoryBean temp = (CategoryBean) item;
            BarterCategoryBean subItemBean = temp.subItemBean;
            if (subItemBean == null) {
                // First tap loads the sub-categories; showSubCategories inserts the row and links
                // it, so later taps take the toggle branch instead of reloading.
                presenter52.loadSubCategories(temp.id, pos, temp);
            } else {
                if (subItemBean.isOpen) {
                    // 关闭
                    List<MultiItemEntity> data = categoryAdapter.getData();
                    // Example: a title at index 2 whose row is open removes index 3 from the list,
                    // then notifies that index.
                    data.remove(pos + 1);
                    categoryAdapter.notifyItemRemoved(pos + 1);
                } else {
                    // 打开
                    List<MultiItemEntity> data = categoryAdapter.getData();
                    data.add(pos + 1, subItemBean);
                    categoryAdapter.notifyItemInserted(pos + 1);
                }
                // The flag is flipped after the list change and the title row is rebound, so
                // convert reads the new state and swaps the arrow.
                subItemBean.isOpen = !subItemBean.isOpen;
                categoryAdapter.notifyItemChanged(pos);
            }
        }
    }

    private void onSubItemClick2(BaseQuickAdapter ada, View vie, int selectType, int pos, MultiItemEntity categoryBean) {
        if (mActivity instanceof OnSubItemClickListener) {
            // Replaces the -1 placeholder from the adapter with this tab's category type before
            // handing the tap to the activity.
            int selectTypeId = getArguments().getInt("selectTypeId");
            ((OnSubItemClickListener) mActivity).onSubItemClick(ada, vie, selectTypeId, pos, categoryBean);
        }

    }

    @Override
    protected void onInvisible() {
        hideProgress();
    }

    @Override
    protected void lazyLoad() {
        if (!dataLoaded) {
            presenter52.loadCachedCategories();
        }
    }

    @Override
    protected void onPostInit() {
        // Every tab listens on the same bus code; the disposable is registered with the fragment's
        // tracked subscriptions.
        addDisposable(RxBus.with(16)
                .onEvent(this::onEventReceived)
                .subscribe());
    }

    private void onEventReceived(Object event) throws Exception {
        if (event instanceof BarterSelectedCategoryBean) {
            BarterSelectedCategoryBean event1 = (BarterSelectedCategoryBean) event;
            int selectTypeId = getArguments().getInt("selectTypeId");
            // Events for another tab's category type are ignored.
            if (event1.type != selectTypeId) {
                return;
            }
            // If the parent item is still in the list, only that row is redrawn; otherwise the
            // whole list refreshes.
            int i = categoryAdapter.getData().indexOf(event1.mParentItem);
            if (i != -1) {
                categoryAdapter.notifyItemChanged(i);
            } else {
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRetry() {
        dataLoaded = true;
        Bundle arguments = getArguments();
        if (arguments == null) {
            // With no arguments, it falls back to type 1 with an empty filter.
            presenter52.loadCategoriesWithFilter(1L, false, "");
            return;
        }

        int selectTypeId = arguments.getInt("selectTypeId");
        String[] filterValue2 = arguments.getStringArray("args_filter_str");
        presenter52.loadCategoriesWithFilter(selectTypeId, false, filterValue2);

    }

    @Override
    public void showCategories(List<CategoryBean> categoryBeans, boolean fromLocal) {
        // Replaces all rows, so any open sub rows are dropped from the list, though titles keep
        // their subItemBean links.
        categoryAdapter.replaceData(categoryBeans);
    }

    @Override
    public void onCategorySelected(int selectCount) {
        // A count of -1 means there is no limit to report to the activity.
        if (selectCount == -1) {
            return;
        }
        if (mActivity instanceof SelectCategoryCallback) {
            ((SelectCategoryCallback) mActivity).setMaxCount(selectCount);
        }
    }

    @Override
    public void showSubCategories(int pos, CategoryBean temp, List<CategoryBean> categoryBeans) {
        // The new sub row starts open and goes right after its title. It is then linked to the
        // title, and the title is rebound so its arrow points up.
        BarterCategoryBean barterCategoryBean = new BarterCategoryBean();
        barterCategoryBean.isOpen = true;
        barterCategoryBean.subBeans = categoryBeans;
        List<MultiItemEntity> data = categoryAdapter.getData();
        data.add(pos + 1, barterCategoryBean);
        categoryAdapter.notifyItemInserted(pos + 1);

        temp.subItemBean = barterCategoryBean;
        categoryAdapter.notifyItemChanged(pos);
    }

    @Override
    public void deliverCategories(List<CategoryBean> list) {
        // Forwards each loaded sub-category list to the activity, keyed by this tab's type.
        int selectTypeId = getArguments().getInt("selectTypeId");
        if (mActivity instanceof OnCategoriesLoadListener) {
            ((OnCategoriesLoadListener) mActivity).onCategoriesLoaded(selectTypeId, list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recycler;
    }
}
