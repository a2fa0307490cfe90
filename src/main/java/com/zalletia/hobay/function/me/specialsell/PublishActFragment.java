/*
 * Lets a seller choose goods for a discount or special-price activity. The DiscountGoodsBody from
 * the arguments holds discountParam, the list that is the shared selection state. The selected
 * list shows that list, taps on search results append to it, and delete taps remove from it while
 * recording the deleteIds of entries that carry one. The presenter delivers results to
 * showGoodsList and appendGoods. The two price buttons pass the body and the collected deleteIds
 * on to SetDiscountPriceFragment. initViews must run before initEvents and before any click, since
 * it reads the arguments and creates both adapters.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView;
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布活动页面
 * 1.输入框和搜索可以搜索商品和筛选商品
 * 2.搜索到的商品可以被选择到限时折扣或是特价商品
 * 3.编辑折扣时可以删除已选择的商品
 */
public class PublishActFragment extends BaseFragment implements PublishActContract.PublishActView {
    /**
     * Argument key for the DiscountGoodsBody; it is read once, in initViews.
     */
    public final static String ARG_SELECT_DATA = "SelectData";
    //选择商品参数
    private DiscountGoodsBody discountBody;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.rv_select_goods)
    RecyclerView rvSelectGoods;

    @BindView(R.id.rv_sell_goods)
    RecyclerView rvSellGoods;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.ll_search_empty)
    LinearLayout ll_search_empty;

    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    @BindView(R.id.ll_select_goods)
    LinearLayout ll_select_goods;

    /**
     * Kept with its concrete type for calls, and also returned to the base class as its presenter.
     */
    private PublishActPresenter actPresenter;

    private SellGoodsAdapter sellAdapter;
    private SelectedGoodsAdapter selectedAdapter;
    /**
     * Ids, as strings, of entries removed in this screen. They are handed on to the price screen
     * with the body and are never cleared here.
     */
    private ArrayList<String> deleteIds;

    @Override
    public BasePresenter createPresenter() {
        actPresenter = new PublishActPresenter();
        actPresenter.attachView(this);
        return actPresenter;
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            DiscountGoodsBody res = (DiscountGoodsBody) bundle.getParcelable(ARG_SELECT_DATA);
            discountBody = res;
        }

        // Both adapters start empty. refreshSelectedList fills the selected list from
        // discountParam, and the presenter fills the goods list.
        sellAdapter = new SellGoodsAdapter(null);
        rvSellGoods.setAdapter(sellAdapter);

        selectedAdapter = new SelectedGoodsAdapter(null);
        rvSelectGoods.setAdapter(selectedAdapter);

        sellAdapter.setLoadMoreView(new GoodListLoadMoreView());
        // Each load-more request repeats the current search text, trimmed, together with the
        // current selection.
        sellAdapter.setOnLoadMoreListener(() -> searchGoods(), rvSellGoods);

        refreshSelectedList();

        sellAdapter.setOnItemChildClickListener((adapter, view, position) -> onSellItemChildClick(adapter, view, position));

        selectedAdapter.setOnItemChildClickListener((adapter, view, position) -> onSelectedItemChildClick(adapter, view, position));

        deleteIds = new ArrayList<>();

        // 收到事件后关闭此页面
        actPresenter.addDisposable(RxBus.register(10).onEvent(o -> onLoadMore(o)).subscribe());
    }

    private void searchGoods() {
        actPresenter.loadMoreGoods(discountBody.discountParam, etSearch.getText().toString().trim());
    }

    /**
     * 所有商品列表点击事件
     */
    private void onSellItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_item:
                List<MySellGoodsInfo> data = adapter.getData();
                MySellGoodsInfo item = data.get(position);

                // Tapping an already checked item does nothing, so a product is added once. It can
                // only be picked again after uncheckSellItem clears the flag when its selected
                // entry is deleted.
                if (item.checked) return;
                item.checked = true;
                sellAdapter.notifyItemChanged(position);
                // The visibility check after appending makes the selected block appear on the
                // first pick: going from 0 to 1 entry turns ll_select_goods visible.
                addDiscountItem(item);

                // 检查显示已经选择列表
                updateSelectGoodsVisibility(discountBody.discountParam);
                break;
        }
    }

    /**
     * 活动商品选择列表移除事件
     */
    private void onSelectedItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_item_delete:
                List<DiscountGoodsBody.DiscountParamBean> data = selectedAdapter.getData();
                DiscountGoodsBody.DiscountParamBean item = data.get(position);
                // deleteId is read from discountParam at the same position as the tapped adapter
                // item. Only a non-null deleteId is recorded, so removing an entry without one
                // leaves deleteIds unchanged.
                Long id = discountBody.discountParam.get(position).deleteId;
                if (id != null) {
                    deleteIds.add(String.valueOf(id));
                }
                // The matching search result is unchecked before the entry is removed, so that it
                // can be picked again.
                uncheckSellItem(item.productId);
                discountBody.discountParam.remove(position);
                selectedAdapter.notifyItemRemoved(position);

                // 检查显示已经选择列表
                updateSelectGoodsVisibility(discountBody.discountParam);
                break;
        }
    }

    private void onLoadMore(Object o) throws Exception {
        // Runs for the RxBus event; the payload is not used.
        finishActivity();
    }


    private void addDiscountItem(MySellGoodsInfo item) {
        DiscountGoodsBody.DiscountParamBean discountParamBean = new DiscountGoodsBody.DiscountParamBean();
        // The new bean goes to the end of discountParam, and notifyDataSetChanged redraws the
        // whole selected list.
        discountBody.discountParam.add(fillDiscountParam(item, discountParamBean));
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * 填充商品数据
     */
    private DiscountGoodsBody.DiscountParamBean fillDiscountParam(MySellGoodsInfo item,
                                                                  DiscountGoodsBody.DiscountParamBean param) {
        List<MySellGoodsInfo.ProductImages> productImages = item.productImages;
        // Product id and image come from the first product image only; with no images, both keep
        // the bean's defaults.
        if (productImages != null && productImages.size() > 0) {
            MySellGoodsInfo.ProductImages image = productImages.get(0);
            // 商品id
            param.productId = image.productId;
            // 商品主图
            param.imgurl = image.imageUrl;
        }

        param.minPrice = item.minPrice;
        // 数据id
        param.id = item.id;
        // (活动)现价，默认填充原价
        param.salePrice = item.price;
        // 原价
        param.price = item.price;
        // 商品类型
        param.firstCategory = item.firstCategory;
        // 商品描述
        param.title = item.title;
        return param;
    }

    private void uncheckSellItem(long productId) {
        List<MySellGoodsInfo> data = sellAdapter.getData();
        // Linear scan matching on each item's first image productId. Items with null productImages
        // are skipped, and only the first match is unchecked.
        for (int i = 0; i < data.size(); i++) {
            MySellGoodsInfo item = data.get(i);
            if (item.productImages != null && item.productImages.size() > 0 &&
                    item.productImages.get(0).productId == productId) {
                item.checked = false;
                sellAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void initEvents() {
        // The initial load uses an empty keyword and passes 1, while the search button passes 2.
        actPresenter.searchGoods(discountBody.discountParam,"",1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_publish_act;
    }

    @OnClick({R.id.btn_search, R.id.tv_set_discount, R.id.tv_set_special_price, R.id.tv_immediately_apply, R.id.tv_search_immediately_apply})
    public void onViewClicked(View view) {
        // The body is put under "enter_type" on every click, though only the two price buttons
        // open a screen with this bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable("enter_type",discountBody);
        switch (view.getId()) {
            case R.id.btn_search:
                String input = etSearch.getText().toString().trim();
                // Before each new search, entries whose id is null are dropped from the selection.
                removeUnsavedItems();
                actPresenter.searchGoods(discountBody.discountParam, input, 2);
                break;
            case R.id.tv_set_discount:
                // 设置限时折扣
                if(discountBody.discountParam != null && discountBody.discountParam.size() > 0){
                    bundle.putInt("enter_tag",1);
                    bundle.putStringArrayList("enter_delete_id",deleteIds);
                    openFragment(getString(R.string.publish_activi), SetDiscountPriceFragment.class,bundle);
                }else{
                    ToastUtils.showToast("请选择商品");
                }

                break;
            case R.id.tv_set_special_price:
                if(discountBody.discountParam != null && discountBody.discountParam.size() > 0){
                    bundle.putInt("enter_tag",2);
                    bundle.putStringArrayList("enter_delete_id",deleteIds);
                    // 设置特价
                    openFragment(getString(R.string.publish_activi), SetDiscountPriceFragment.class,bundle);
                }else{
                    ToastUtils.showToast("请选择商品");
                }

                break;
            case R.id.tv_immediately_apply:
            case R.id.tv_search_immediately_apply:
                openFragment(getString(R.string.radio_publish_product), PublishProductListFragment.class);
                break;
        }
    }

    /**
     * 删除未保存的新商品
     */
    private void removeUnsavedItems() {
        // 倒序遍历，避免删除后跳过相邻元素
        for (int i = discountBody.discountParam.size() - 1; i >= 0; i--) {
            if (discountBody.discountParam.get(i).id == null){
                discountBody.discountParam.remove(i);
            }
        }
        selectedAdapter.notifyDataSetChanged();
        updateSelectGoodsVisibility(discountBody.discountParam);
    }

    /**
     * 显示已选择的商品列表
     */
    private void refreshSelectedList() {
        // Hands the selection list to the selected adapter and matches the block's visibility to
        // its size.
        selectedAdapter.setNewData(discountBody.discountParam);
        updateSelectGoodsVisibility(discountBody.discountParam);
    }

    /**
     * 检查显示已经选择的商品列表
     */
    private void updateSelectGoodsVisibility(List<DiscountGoodsBody.DiscountParamBean> discountParam) {
        // A null list and an empty list both hide the selected block.
        if (discountParam == null || discountParam.size() == 0) {
            ll_select_goods.setVisibility(View.GONE);
        } else {
            ll_select_goods.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showGoodsList(List<MySellGoodsInfo> items, int mPageNum) {
        // With no items, mPageNum 1 replaces the whole content with layoutEmpty, and any other
        // value keeps the content but shows ll_search_empty instead of the result list. With
        // items, 1 shows the content, and any other value brings the result list back.
        if(items == null || items.size() == 0){
            if(mPageNum == 1){
                layout.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
            }else {
                layout.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);

                ll_search_empty.setVisibility(View.VISIBLE);
                rvSellGoods.setVisibility(View.GONE);
            }
        }else {
            if(mPageNum == 1){
                layout.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);
            }else {
                ll_search_empty.setVisibility(View.GONE);
                rvSellGoods.setVisibility(View.VISIBLE);
            }
        }

        sellAdapter.setNewData(items);
        // Fewer than 10 results means there is no further page. For example, 7 items end
        // load-more, while 10 keep it enabled.
        if (items == null || items.size() < 10) {
            sellAdapter.loadMoreEnd();
        }
    }

    @Override
    public void appendGoods(List<MySellGoodsInfo> items) {
        // loadMoreComplete runs first, and loadMoreEnd follows only when the page came back short
        // or null.
        sellAdapter.addData(items);
        sellAdapter.loadMoreComplete();

        if (items == null || items.size() < 10) {
            sellAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoadMoreError(String msg) {
        // msg is not shown; only the load-more footer switches to its failed state.
        sellAdapter.loadMoreFail();
    }


    @Override
    public void showLoadMoreEnd() {
        sellAdapter.loadMoreEnd();
    }
}
