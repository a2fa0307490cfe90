/*
 * Shows one category page as two lists: sub-types in the first and the selected sub-type's child
 * items in the second. setTypes must be called before initData, because initData passes that list
 * to the type adapter. When a type is selected, the type adapter reports its children, and
 * showProducts hands them to the show adapter. Tapping a child opens the good list screen for that
 * child's id.
 */
package com.zalletia.hobay.function.home.producttype;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.main.publishproduct.ProductTypeResponse;
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity;
import com.zalletia.hobay.general.DIYItemDecoration;

import java.util.List;

public class ProductTypeFragment extends BaseFragment {


    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_show)
    RecyclerView mRvShow;

    private ProductTypeAdapter typeAdapter;
    private ProductShowAdapter showAdapter;
    /**
     * Stored by setTypes and read only once, when initData builds the type adapter.
     */
    private List<ProductTypeResponse> types;

    @Override
    public int getLayoutId() {
        return R.layout.frag_product_type;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; all data arrives through setTypes.
        return null;
    }

    @Override
    public void initData() {
        showAdapter = new ProductShowAdapter();

        typeAdapter = new ProductTypeAdapter();
        // The listener is set before the types so that row 0's automatic selection, made when it
        // is first bound, already has a listener to call.
        typeAdapter.setOnCategoryListener(categorys -> showProducts(categorys));
        typeAdapter.setTypes(types);

        mRvType.setAdapter(typeAdapter);
        mRvType.addItemDecoration(new DIYItemDecoration(ContextCompat.getColor(activity, R.color.line_gray)));

        mRvShow.setAdapter(showAdapter);
        // Both divider checks return true, so every item in the second list gets horizontal and
        // vertical dividers, unlike the first list's default decoration.
        mRvShow.addItemDecoration(new DIYItemDecoration(ContextCompat.getColor(activity, R.color.bg_divider_line)) {
            @Override
            protected boolean drawHorizontalDivider(int pos) {
                return true;
            }

            @Override
            protected boolean drawVerticalDivider(int pos) {
                return true;
            }
        });

        showAdapter.setOnProductClickListener(this::openGoodList);
    }

    @Override
    public void initEvents() {

    }

    private void showProducts(List categorys) {
        showAdapter.setProducts(categorys);
    }

    private void openGoodList(ProductTypeResponse type) {
        final Intent intent = new Intent(activity, GoodListActivity.class);
        // Passes the tapped item's id and a fixed entry type of 102 as extras.
        intent.putExtra("args_category_id", type.id);
        intent.putExtra("good_list_enter_type", 102);
        startActivity(intent);
    }


    /**
     * ProductCategoryFragment calls this right after construction; the list is only stored here.
     */
    public void setTypes(List<ProductTypeResponse> types) {
        this.types = types;
    }
}
