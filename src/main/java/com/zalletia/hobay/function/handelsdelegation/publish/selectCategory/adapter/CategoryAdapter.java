/*
 * Shows a flat list that mixes title rows (CategoryBean) with expandable rows
 * (BarterCategoryBean), and each expandable row holds a nested four-column grid of sub-categories.
 * A title row shows an up arrow when its attached sub row is open and a down arrow otherwise. It
 * registers a child click on its title text so the host can expand or collapse it. A sub row
 * builds its SubCategoryAdapter on the first bind and reuses it on later binds. Taps in the nested
 * grid go to the OnSubItemClickListener along with the outer row's item.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.source.BarterCategoryBean;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper.OnSubItemClickListener;

import java.util.List;

public class CategoryAdapter extends RVMultiItemAdapter<MultiItemEntity, VH> {
    /**
     * View types that each entity's getItemType must return; type 0 rows are cast to CategoryBean
     * and type 1 rows to BarterCategoryBean, so any other class with these types throws
     * ClassCastException.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_SUB = 1;

    /**
     * Optional; when null, taps in nested grids are dropped.
     */
    private OnSubItemClickListener subItemClickListener;

    public CategoryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_barter_category_title);
        addItemType(TYPE_SUB, R.layout.item_barter_category_sub);
    }

    @Override
    protected void convert(VH helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        if (itemType == TYPE_TITLE) {
            CategoryBean titleBean = (CategoryBean) item;
            helper.setText(R.id.tv_title, titleBean.name);
            //让点箭头能被监听到;
            helper.addOnClickListener(R.id.tv_title);
            TextView textView = (TextView) helper.getView(R.id.tv_title);
            // A null subItemBean means the sub-categories were never loaded, so it gets the down
            // arrow just like a closed row.
            if (titleBean.subItemBean != null && titleBean.subItemBean.isOpen) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
        } else if (itemType == TYPE_SUB) {
            BarterCategoryBean barterCategoryBean = (BarterCategoryBean) item;
            RecyclerView recyclerSub = helper.getView(R.id.rv_sub);
            // A recycled row view keeps its nested adapter, so only the first bind of a view
            // creates one and later binds swap in the new list.
            SubCategoryAdapter adapter = (SubCategoryAdapter) recyclerSub.getAdapter();
            if (adapter == null) {
                SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(barterCategoryBean.subBeans);
                // The lambda captures the holder from this first bind, so onSubItemClick asks that
                // holder for its current layout position rather than a stale index.
                subCategoryAdapter.setOnItemClickListener((ada, vie, pos) -> onSubItemClick(helper, ada, vie, pos));
                recyclerSub.setLayoutManager(new GridLayoutManager(mContext, 4));
                recyclerSub.setAdapter(subCategoryAdapter);
            } else {
                adapter.setNewData(barterCategoryBean.subBeans);
            }
        }
    }

    private void onSubItemClick(VH helper, BaseQuickAdapter ada, View vie, int pos) {
        if (subItemClickListener != null) {
            int layoutPosition = helper.getLayoutPosition();
            // Passes -1 as the category type because the adapter does not know its tab. The item
            // passed is the outer sub row (the BarterCategoryBean), not its title row.
            subItemClickListener.onSubItemClick(ada, vie, -1, pos, getData().get
                    (layoutPosition));
        }
    }

    public void setSubItemClickListener(OnSubItemClickListener listener) {
        this.subItemClickListener = listener;
    }
}
