/*
 * Renders the top-level category list and tracks which row is highlighted, using a TextView's
 * enabled state as the highlight. The row to highlight is resolved during binding from
 * parentCategory.parentId, and selectItem maintains it on taps after that.
 */
package com.zalletia.hobay.function.publishproduct.producttype;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.source.CategoryBean;

public class CategoryListAdapter extends RVAdapter {
    /**
     * -1 means not yet resolved. The constructor sets 0 when there is no prior category, which
     * also keeps bindCategoryItem from reading a null parentCategory, because the && stops at the
     * first test.
     */
    private int selectedPosition = -1;
    private TextView selectedView;
    private CategoryBean parentCategory;

    public CategoryListAdapter(CategoryBean selectedCategory) {
        super(R.layout.item_classification_list);
        this.parentCategory = selectedCategory;
        if (parentCategory == null) {
            selectedPosition = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        CategoryBean bean = (CategoryBean) o;
        bindCategoryItem((VH) holder, bean);
    }

    protected void bindCategoryItem(VH holder, CategoryBean item) {
        int layoutPosition = holder.getLayoutPosition();
        TextView textView = holder.getView(R.id.tv_list_name);
        textView.setText(item.name);
        //设置被选中的item
        if (selectedPosition == -1 && item.id == parentCategory.parentId) { //在请求数据之前，要显示上次选中的商品
            // Only the first bound row whose id equals the saved parentId wins, since
            // selectedPosition is no longer -1 after that.
            textView.setEnabled(true);
            selectedPosition = layoutPosition;
            selectedView = textView;
        } else if (layoutPosition == selectedPosition) {
            selectedView = textView;
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);
        }
    }


    /**
     * Only the remembered view is cleared directly; every other row takes its enabled state from
     * bindCategoryItem when it is next bound.
     */
    public void selectItem(int position, TextView item) {
        //刷新上次选中的item
        if (selectedView != null) {
            selectedView.setEnabled(false);
        }
        //刷新当前选中的item
        item.setEnabled(true);
        selectedView = item;
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
