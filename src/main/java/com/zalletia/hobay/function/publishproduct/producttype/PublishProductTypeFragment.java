/*
 * Lets the user pick a product category from a two-level list and sends the chosen entry back to
 * the calling activity. The left list holds top categories, and the right list shows the categorys
 * of whichever left row is highlighted. A previously chosen CategoryBean can arrive in the
 * arguments. Its listPosition and showPosition restore the highlight and scroll of both lists
 * once. A tap on a right-hand row stamps both positions onto that bean, sets RESULT_CODE_SELECTED
 * with it and finishes the activity.
 */
package com.zalletia.hobay.function.publishproduct.producttype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.publishproduct.BasePublishPresenter;
import com.zalletia.hobay.function.publishproduct.PublishContract;
import com.zalletia.hobay.general.DIYItemDecoration;

import java.util.List;

public class PublishProductTypeFragment extends BaseFragment implements PublishContract.BaseView {
    /**
     * Result code set in onShowItemClick; the service publisher matches the result by its request
     * code alone.
     */
    public static final int RESULT_CODE_SELECTED = 0x12c;
    public static final String EXTRA_PRODUCT_TYPE = "productType";
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rv_show)
    RecyclerView mRvShow;

    private BasePublishPresenter presenter;

    /**
     * Prior selection from the arguments, or null. The first right-list refresh uses it and then
     * nulls it, so later taps don't scroll back to it.
     */
    private CategoryBean selectedCategory;
    private CategoryListAdapter categoryAdapter;
    private ShowCategoryAdapter showAdapter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is attached to this fragment as it is created, so the field is ready
        // before initData calls it.
        presenter = new BasePublishPresenter<>();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // Requires arguments to be present; the service publisher passes 3 under this key.
        int typeId = super.getArguments().getInt("selectTypeId");
        //加载
        presenter.loadChildCategories(typeId);
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        // Null on a first pick. CategoryListAdapter then starts with row 0 highlighted, and
        // ShowCategoryAdapter leaves its marker images alone.
        selectedCategory = args.getParcelable(EXTRA_PRODUCT_TYPE);
        setupRecyclerViews();
    }

    private void setupRecyclerViews() {
        categoryAdapter = new CategoryListAdapter(selectedCategory);
        showAdapter = new ShowCategoryAdapter(selectedCategory);
        mRvList.setAdapter(categoryAdapter);
        mRvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the highlight first, then replaces the right list; showOnly true leaves
                // the left adapter's data untouched.
                categoryAdapter.selectItem(position, (TextView) view);
                List<CategoryBean> list = ((CategoryBean) categoryAdapter.getData().get(position)).categorys;
                showCategories(list, true);
            }
        });

        mRvShow.setAdapter(showAdapter);
        mRvShow.addItemDecoration(new DIYItemDecoration(ContextCompat.getColor(activity, R.color.bg_divider_line)));
        showAdapter.setOnItemClickListener(this::onShowItemClick);
    }

    private void onShowItemClick(BaseQuickAdapter adapter, View view, int position) {
        CategoryBean bean = (CategoryBean) showAdapter.getItem(position);
        if (bean != null) {
            // Records both positions on the returned bean. When the caller passes it back as
            // EXTRA_PRODUCT_TYPE next time, showCategories can restore the scroll of each list.
            bean.listPosition = categoryAdapter.getSelectedPosition();
            bean.showPosition = position;
        }
        //返回选中的分类
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PRODUCT_TYPE, bean);
        activity.setResult(RESULT_CODE_SELECTED, intent);
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_classification;
    }

    @Override
    public void showCategories(List<CategoryBean> list, boolean showOnly) {
        if (showOnly) {//只刷新，更新两边的position
            showAdapter.setNewData(list);
            if (selectedCategory != null) {
                mRvShow.scrollToPosition(selectedCategory.showPosition);
                selectedCategory = null;
            }
        } else {
            // Example: with five top categories and a saved listPosition of 2, the left list
            // scrolls to 2 and the right list fills from entry 2's categorys. The nested call then
            // scrolls to showPosition and clears selectedCategory. With no saved choice, position
            // stays 0.
            categoryAdapter.setNewData(list);
            if (list != null && list.size() > 0) {
                int position = 0;
                if (selectedCategory != null) {
                    mRvList.scrollToPosition(selectedCategory.listPosition);
                    position = selectedCategory.listPosition;
                }
                // Skips a saved position that no longer fits the fresh list.
                if (list.size() > position && position >= 0) {
                    //更新右侧的列表
                    showCategories(list.get(position).categorys, true);
                }
            }
        }
    }
}
