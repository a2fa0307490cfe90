/*
 * Lists the products for one tag in a bottom dialog with a fixed height of 85% of the screen,
 * reusing the category dialog's layout. Tapping a row opens that product's detail screen by its
 * id. showOrFetch reshows the dialog for the same tag and otherwise asks the CommentPresenter to
 * load products. showProducts stores the tag and list, rebinds the list if the views exist, and
 * shows the dialog. The tag id and product list are the state shared between those calls.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPresenter;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.BottomSheetProductAdapter;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.ArrayList;
import java.util.List;

public class MoreProductDialog extends Dialog {


    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private BottomSheetProductAdapter adapter;
    /**
     * Starts at -1, so the first showOrFetch call with any other tag always sends a request.
     */
    private long targetId = -1;
    private List<ProductsBean> products = new ArrayList<>();
    // 产品数据加载
    private final CommentPresenter productLoader;

    public MoreProductDialog(@NonNull Context context, CommentPresenter loader) {
        super(context, R.style.CommentStyle);
        this.productLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            double maxParentHeightPercent = 0.85;
            int height = DisplayUtils.getDisplayMetrics2().heightPixels;
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The height is fixed rather than wrapped, and the cast truncates. For example, a 2000
            // px screen gives a 1700 px dialog.
            attributes.height = (int) (height * maxParentHeightPercent);
            window.setAttributes(attributes);
        }
        super.setContentView(R.layout.dialog_more_category);
        ButterKnife.bind(this);
        super.setCanceledOnTouchOutside(true);
        // Makes the list fill the fixed-height window instead of using the shared layout's own
        // height.
        mRvComment.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mRvComment.setPadding(0, 0, 0, 0);
        // The title comes from a string resource because the layout is shared with the category
        // dialog.
        mTvTitle.setText(R.string.all_product);
        setupAdapter();
    }

    /**
     * The first call creates the adapter, the row click and a vertical list. Later calls only
     * replace the data with the current products.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new BottomSheetProductAdapter(products);
            adapter.setOnItemClickListener(this::onItemClick);
            mRvComment.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvComment.setAdapter(adapter);
        } else {
            adapter.setNewData(products);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter field, not from the callback's adapter parameter, by
        // its position.
        ProductsBean bean = this.adapter.getItem(position);
        ProductDetailAct.start(getContext(), bean.id);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) { return; }
        // Closes through super.dismiss directly, after RapidClickGuard has filtered out repeated
        // taps.
        super.dismiss();
    }

    /**
     * 如果tagId相同, 则直接显示dialog, 否则请求加载该tagId的产品
     *
     * @param tagId
     */
    public void showOrFetch(long tagId) {
        // Any matching tag reshows the dialog with whatever list is stored. Unlike the category
        // dialog, this path does not check whether a list exists.
        if (targetId != tagId) {
            productLoader.loadProducts(tagId);
        } else {
            super.show();
        }
    }

    public void showProducts(long tagId, List<ProductsBean> products) {
        this.targetId = tagId;
        this.products = products;
        // Before the first show the views are not bound yet. The stored list is then picked up by
        // setupAdapter in onCreate, which show() triggers.
        if (mRvComment != null)
            setupAdapter();
        super.show();
    }
}
