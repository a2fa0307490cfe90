/*
 * Renders the sub-categories of the highlighted top-level item and shows a marker image on the row
 * whose id matches the category chosen earlier.
 */
package com.zalletia.hobay.function.publishproduct.producttype;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.source.CategoryBean;

public class ShowCategoryAdapter extends RVAdapter {

    /**
     * Fixed at construction; null turns off marker handling.
     */
    private CategoryBean selectedCategory;

    public ShowCategoryAdapter(CategoryBean selectedCategory) {
        super(R.layout.item_classification_show);
        this.selectedCategory = selectedCategory;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        CategoryBean bean = (CategoryBean) o;
        bindShowItem((VH) holder, bean);
    }

    protected void bindShowItem(VH holder, CategoryBean item) {
        holder.setText(R.id.tv_show_name, item.name);
        // With no prior choice, the marker keeps whatever visibility the layout gives it.
        // Otherwise it is shown only on the row with the same id.
        if (selectedCategory != null) {
            final View view = holder.getView(R.id.iv_show_pic);
            view.setVisibility(item.id == selectedCategory.id ? View.VISIBLE : View.GONE);
        }
    }
}
