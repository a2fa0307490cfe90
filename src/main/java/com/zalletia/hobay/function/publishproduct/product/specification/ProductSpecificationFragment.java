/*
 * Edits up to three sales-attribute groups for a product and expands the selected values into
 * every stock combination before opening AttributesFragment. initData builds three adapters, and
 * initEvents fills them from the arguments and stores JSON snapshots of the starting state. The
 * static productStocks map carries prices and quantities forward across rebuilds. The submit path
 * validates names and the 50-combination cap, then runs buildCombinations through rxManager into
 * navigateToAttributes. The snapshots also drive the discard prompt on back press. When
 * AttributesFragment returns OK, its result and the current attribute lists are passed back to the
 * hosting activity.
 */
package com.zalletia.hobay.function.publishproduct.product.specification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest.ProductStockSkuWithSpecificationsBean;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest.ProductStockWithStockImagesBean;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest.SpecificationsBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment;
import com.zalletia.hobay.function.publishproduct.product.specification.attributes.AttributesFragment;
import com.zalletia.hobay.function.publishproduct.product.specification.attributes.ProductAttributes;
import com.zalletia.hobay.utils.ImagePickerUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ViewExtKt;

import com.lzy.imagepicker.bean.ImageItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also listens to the root layout so the next button can be toggled while the soft keyboard
 * changes the window height.
 */
public class ProductSpecificationFragment extends BaseFragment
        implements ViewTreeObserver.OnGlobalLayoutListener, CommonActivity.BackPressListener, AttributesChangeListener {
    public static final String IS_MARKET_KEY = "isMarket";
    /**
     * Static, so it outlives this instance. It maps a stock's getValueFlag key to an earlier stock
     * bean, is filled from PublishProductFragment.stockMap and is cleared in initData and
     * onDestroyView.
     */
    public static ArrayMap<String, ProductStockWithStockImagesBean> productStocks;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.et_first_attributes)
    EditText mEtFirst;
    @BindView(R.id.rv_first_attributes)
    RecyclerView mRvFirstAttributes;
    @BindView(R.id.rv_second_attributes)
    RecyclerView mRvSecondAttributes;
    @BindView(R.id.btn_add_sales_attributes)
    View mBtnAddSalesAttributes;
    @BindView(R.id.rv_third_attributes)
    RecyclerView mRvThirdAttributes;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.line_b)
    View mLine;
    @BindView(R.id.v_c)
    View mRootLayout;
    @BindView(R.id.v_a)
    View mView1;
    @BindView(R.id.v_b)
    View mView2;
    private RVFirstAttributesAdapter firstAdapter;
    /**
     * Item cap passed to all three adapters.
     */
    private final int maxItems = 20;
    private SecondAttributesAdapter secondAdapter;
    private SecondAttributesAdapter thirdAdapter;
    private EditText etSecond;
    private EditText etThird;
    /**
     * Row of the first adapter that is waiting for a picked image; onActivityResult writes the
     * image path back to this row.
     */
    private int pendingPosition;
    private int attributesRequestCode = 55;
    /**
     * Root height recorded on the first layout pass; later passes are compared against it and
     * never overwrite it.
     */
    private int lastLayoutHeight;
    /**
     * Reset to true before each submit; setCanProceed, which adapters can reach through
     * AttributesChangeListener, may clear it during the focus change that follows.
     */
    private boolean canProceed = true;
    /**
     * Keeps the starting JSON of first, second and third attributes in value, extra and picUrl,
     * and of the stock map in picPath; attributesChanged and skuChanged compare against these.
     */
    private AttributesJsonHelper snapshot = new AttributesJsonHelper();

    @Override
    public int getLayoutId() {
        return R.layout.frag_product_specification;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void initData() {
        // The static map may be null after a previous onDestroyView, so it is recreated here and
        // emptied of any leftover entries.
        if (productStocks == null) {
            productStocks = new ArrayMap<>();
        }
        productStocks.clear();
        // ADJUST_RESIZE shrinks the root view when the keyboard opens, and onGlobalLayout depends
        // on that height change to detect the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBtnNext.getViewTreeObserver().addOnGlobalLayoutListener(this);
        firstAdapter = new RVFirstAttributesAdapter(maxItems);
        secondAdapter = new SecondAttributesAdapter(maxItems, 2);
        // The second and third groups share one header layout; each gets its own delete handler
        // and its own append handler, and its name field is kept for validation.
        View secondHeaderView = createAttributeHeader(this::removeSecondAttributes,
                this::removeLastSecondAttribute);
        etSecond = secondHeaderView.findViewById(R.id.et_attributes);
        etSecond.setSingleLine(true);
        secondAdapter.setHeaderView(secondHeaderView);
        thirdAdapter = new SecondAttributesAdapter(maxItems, 3);
        View thirdHeaderView = createAttributeHeader(this::hideThirdAttributes,
                this::removeLastThirdAttribute);
        etThird = thirdHeaderView.findViewById(R.id.et_attributes);
        etThird.setSingleLine(true);
        thirdAdapter.setHeaderView(thirdHeaderView);
        mRvFirstAttributes.setAdapter(firstAdapter);
        mRvSecondAttributes.setAdapter(secondAdapter);
        mRvThirdAttributes.setAdapter(thirdAdapter);
        firstAdapter.setPicSelectListener(this::pickImages);
        mRvFirstAttributes.setNestedScrollingEnabled(false);
        mRvSecondAttributes.setNestedScrollingEnabled(false);
        mRvThirdAttributes.setNestedScrollingEnabled(false);
        firstAdapter.setAttributesListener(this);
        secondAdapter.setAttributesListener(this);
        thirdAdapter.setAttributesListener(this);
    }

    /**
     * The second group cannot close while the third is visible, otherwise the third would sit
     * alone behind a hidden second. Reset clears its items before the section is hidden.
     */
    private void removeSecondAttributes(View v) {
        if (mRvThirdAttributes.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast("请先关闭第三个属性");
            return;
        }
        mRvSecondAttributes.setVisibility(View.GONE);
        secondAdapter.reset();
        mView1.setVisibility(View.GONE);
    }

    /**
     * Append handler of the second header: tries to add after the adapter's last position, and the
     * adapter checks that entry for duplicates first.
     */
    private void removeLastSecondAttribute(View v) {
        secondAdapter.checkDuplicateAndAdd(secondAdapter.getItemCount() - 1);
    }

    /**
     * Closing the third group brings back the add button, because only two groups are left.
     */
    private void hideThirdAttributes(View view) {
        mRvThirdAttributes.setVisibility(View.GONE);
        thirdAdapter.reset();
        mView2.setVisibility(View.GONE);
        mBtnAddSalesAttributes.setVisibility(View.VISIBLE);
    }

    private void removeLastThirdAttribute(View v) {
        thirdAdapter.checkDuplicateAndAdd(thirdAdapter.getItemCount() - 1);
    }

    /**
     * Clears focus first so any edit in progress is committed, then remembers the row; the picker
     * is asked for one image and gets the row as a tag.
     */
    private void pickImages(int position) {
        requestRootFocus();
        pendingPosition = position;
        ImagePickerUtils.pickImageFromHostForResult(self, 1, true, position);
    }

    @Override
    public void initEvents() {
        // Expects arguments to be set; a missing bundle fails on the first read.
        Bundle bundle = getArguments();
        final ArrayList<ProductAttributes> firstAttributes = bundle.getParcelableArrayList("firstAttributes");
        firstAdapter.setAttributes(firstAttributes);
        if (firstAttributes != null && firstAttributes.size() > 0) {
            mEtFirst.setText(firstAttributes.get(0).name);
        }
        ArrayList<ProductAttributes> secondAttributes = bundle.getParcelableArrayList("secondAttributes");
        if (secondAttributes != null && secondAttributes.size() > 0) {
            secondAdapter.setAttributes(secondAttributes);
            mRvSecondAttributes.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
            etSecond.setText(secondAttributes.get(0).name);
        }
        ArrayList<ProductAttributes> thirdAttributes = bundle.getParcelableArrayList("thirdAttributes");
        if (thirdAttributes != null && thirdAttributes.size() > 0) {
            thirdAdapter.setAttributes(thirdAttributes);
            mRvThirdAttributes.setVisibility(View.VISIBLE);
            mBtnAddSalesAttributes.setVisibility(View.GONE);
            mView2.setVisibility(View.VISIBLE);
            etThird.setText(thirdAttributes.get(0).name);
        }
        // Snapshots are taken after the adapters are filled, so an unedited screen compares equal
        // in attributesChanged.
        snapshot.value = snapshot.toJson(firstAttributes);
        snapshot.extra = snapshot.toJson(secondAttributes);
        snapshot.picUrl = snapshot.toJson(thirdAttributes);
        // Earlier stock data from the publish screen seeds productStocks, so rebuilt combinations
        // with the same value flag keep their price and quantity.
        ArrayMap<String, ProductStockWithStockImagesBean> stockMap = PublishProductFragment.stockMap;
        if (stockMap != null) {
            productStocks.putAll((Map<String, ProductStockWithStockImagesBean>) stockMap);
        }
        // The starting map is pruned the same way as in skuChanged, so an unedited screen
        // compares equal.
        ArrayMap<String, ProductStockWithStockImagesBean> initialStocks = new ArrayMap<>(productStocks);
        for (int i = initialStocks.size() - 1; i >= 0; i--) {
            if (initialStocks.valueAt(i).isEmpty()) {
                initialStocks.removeAt(i);
            }
        }
        snapshot.picPath = snapshot.toJson(initialStocks);
    }

    /**
     * Builds a group header. The append action runs only after focus moves to the root, so pending
     * text is committed before items change.
     */
    private View createAttributeHeader(@Nullable View.OnClickListener deleteClickListener,
                                       final View.OnClickListener action) {
        // Inflated against the RecyclerViews' parent for layout params only, not attached, because
        // the adapter owns the header view.
        View headerView = LayoutInflater.from(activity)
                .inflate(R.layout.head_publish_product, (ViewGroup) mRvSecondAttributes.getParent(),
                        false);
        View ivDelete = headerView.findViewById(R.id.iv_delete_attributes);
        EditText etAttributes = headerView.findViewById(R.id.et_attributes);
        ivDelete.setOnClickListener(deleteClickListener);
        headerView.findViewById(R.id.fl_append_item_first)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestRootFocus();
                        action.onClick(v);
                    }
                });
        return headerView;
    }

    @OnClick({R.id.btn_next, R.id.btn_add_sales_attributes, R.id.iv_first_add})
    public void onViewClicked(View view) {
        // Repeated taps inside the guard's window are ignored, so one tap cannot open the next
        // screen twice.
        if(RapidClickGuard.getInstance().isRapidClick()){
            return;
        }
        super.hideSoftInput(mEtFirst);
        switch (view.getId()) {
            case R.id.iv_first_add:
                requestRootFocus();
                // Appends a first-group item after the current last position, subject to the
                // adapter's duplicate check.
                firstAdapter.checkDuplicateAndAdd(firstAdapter.getItemCount() - 1);
                break;
            case R.id.btn_add_sales_attributes:
                requestRootFocus();
                showNextAttributeSection();
                break;
            case R.id.btn_next:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The order is:
     * pending edits, combination cap, then names, where each visible group needs a non-empty name
     * that differs from the others.
     */
    private void validateAndSubmit() {
        canProceed = true;
        // Clearing focus can trigger adapter callbacks that call setCanProceed(false); the flag
        // must be read after this call, not before.
        requestRootFocus();
        if (!canProceed) {
            return;
        }
        // Flag 0 counts every group at its current size with no extra slot, e.g. 5 × 4 × 3 = 60,
        // which is over 50 and is rejected.
        if (checkCombinationLimit(0)) {
            return;
        }
        String firstName = mEtFirst.getText().toString().trim();
        if (TextUtils.isEmpty(firstName)) {
            ToastUtils.showToast("请输入属性名称");
            return;
        }
        // A group's name is only checked while its list is visible; hidden groups are ignored here
        // and in getSelectedAttributes.
        if (mRvSecondAttributes.getVisibility() == View.VISIBLE) {
            String secondName = etSecond.getText().toString().trim();
            if (TextUtils.isEmpty(secondName)) {
                ToastUtils.showToast("请输入第二项属性名称");
                return;
            }
            if (TextUtils.equals(firstName, secondName)) {
                ToastUtils.showToast("第一项和第二项属性名称不能相同");
                return;
            }
        }
        if (mRvThirdAttributes.getVisibility() == View.VISIBLE) {
            String thirdName = etThird.getText().toString().trim();
            if (TextUtils.isEmpty(thirdName)) {
                ToastUtils.showToast("请输入第三项属性名称");
                return;
            }
            if (TextUtils.equals(firstName, thirdName)) {
                ToastUtils.showToast("第一项和第三项属性名称不能相同");
                return;
            }
            String secondName = etSecond.getText().toString().trim();
            if (TextUtils.equals(secondName, thirdName)) {
                ToastUtils.showToast("第二项和第三项属性名称不能相同");
                return;
            }
        }
        // Combination building runs inside the Flowable chain handed to rxManager; a success goes to
        // navigateToAttributes, and a thrown error shows its message as a toast.
        Flowable<ArrayList<ProductStockWithStockImagesBean>> attributes =
                Flowable.just(1).map(this::buildCombinations);
        showProgress("");
        rxManager.subscribe(attributes, this::navigateToAttributes, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideProgress();
                showError(throwable);
            }

            public void showError(Throwable e) throws Exception {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * The integer passed in is only a trigger and is unused.
     */
    private ArrayList<PublishProductRequest.ProductStockWithStockImagesBean> buildCombinations(Integer integer) throws Exception {
        ArrayList<PublishProductRequest.ProductStockWithStockImagesBean> stocks;
        // If the publish screen already holds stocks and no attribute changed, a copy of those
        // stocks is returned so edited values survive a round trip. In that case the progress
        // indicator is never shown.
        if (PublishProductFragment.stocks != null && !PublishProductFragment.stocks.isEmpty()
                && !attributesChanged()) {
            return new ArrayList<>(PublishProductFragment.stocks);
        }
        ArrayList<ProductAttributes> firstList = firstAdapter.getSelectedAttributes();
        ArrayList<ProductAttributes> secondList =
                secondAdapter.getSelectedAttributes(mRvSecondAttributes.getVisibility());
        ArrayList<ProductAttributes> thirdList =
                thirdAdapter.getSelectedAttributes(mRvThirdAttributes.getVisibility());
        // Paired with hideProgress in navigateToAttributes.
        stocks = buildStocks(firstList, secondList, thirdList);
        return stocks;
    }

    /**
     * An empty result means no group had selected values, so the user is asked to fill in sales
     * attributes instead of opening the next screen.
     */
    private void navigateToAttributes(Object o) throws Exception {
        ArrayList<PublishProductRequest.ProductStockWithStockImagesBean> arrayList =
                (ArrayList<PublishProductRequest.ProductStockWithStockImagesBean>) o;
        hideProgress();
        Bundle bundle = new Bundle();
        if (arrayList == null || arrayList.size() == 0) {
            ToastUtils.showToast("请填写销售属性");
            return;
        }
        bundle.putParcelableArrayList("attributes", arrayList);
        Bundle arguments = getArguments();
        // Passes the market flag through unchanged when the caller set arguments.
        if (arguments != null) {
            bundle.putBoolean(IS_MARKET_KEY, arguments.getBoolean(IS_MARKET_KEY));
        }
        openFragment(getString(R.string.product_specification), AttributesFragment.class,
                bundle, attributesRequestCode);
    }

    /**
     * Reveals the second section first, then the third; once the third is shown the add button
     * disappears, so at most three groups exist.
     */
    private void showNextAttributeSection() {
        if (mRvSecondAttributes.getVisibility() == View.GONE) {
            mRvSecondAttributes.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
        } else if (mRvThirdAttributes.getVisibility() == View.GONE) {
            mRvThirdAttributes.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
            mBtnAddSalesAttributes.setVisibility(View.GONE);
        }
        // Posted so the scroll runs after the newly shown section has been laid out.
        mScrollView.post(this::scrollToBottom);
    }

    private void scrollToBottom() {
        mScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Builds the Cartesian product of up to three value lists, first group outermost, and gives
     * each combination its group names and any earlier price and quantities.
     */
    private ArrayList<ProductStockWithStockImagesBean> buildStocks(ArrayList<ProductAttributes> firstList,
                                                                   ArrayList<ProductAttributes> secondList,
                                                                   ArrayList<ProductAttributes> thirdList) {
        String firstName = mEtFirst.getText().toString().trim();
        String secondName = etSecond.getText().toString().trim();
        String thirdName = etThird.getText().toString().trim();
        boolean secondEmpty = isNullOrEmpty(secondList);
        ArrayList<ProductAttributes> lastList = null;
        // Shift non-empty attribute lists forward so that empty ones are skipped
        if (!secondEmpty && isNullOrEmpty(firstList)) {
            firstList = secondList;
            firstName = secondName;
            secondList = null;
            secondName = null;
        }
        // If the third has values but the second is empty, the third moves into the first or
        // second slot. lastList then stays null, so only two levels remain.
        if (!isNullOrEmpty(thirdList) && isNullOrEmpty(secondList)) {
            if (isNullOrEmpty(firstList)) {
                firstList = thirdList;
                firstName = thirdName;
            } else {
                secondList = thirdList;
                secondName = thirdName;
            }
            thirdName = null;
        } else {
            lastList = thirdList;
        }
        // For example, first [S, M], second [Red, Blue, Green] and an empty third give 2 × 3 × 1 =
        // 6 stocks.
        int totalStocks = countCombinations(firstList, secondList, lastList);
        ArrayList<PublishProductRequest.ProductStockWithStockImagesBean> stocks = new ArrayList<>();
        for (int i = 0; i < totalStocks; i++) {
            ProductStockWithStockImagesBean stockBean =
                    new PublishProductRequest.ProductStockWithStockImagesBean();
            // Stride of one first-level value. With the example above it is 1 × 3 = 3, so i = 4
            // gives firstIndex 4 / 3 = 1 (M).
            int totalThird = sizeOrOne(lastList) * sizeOrOne(secondList);
            int firstIndex = i / totalThird;
            // The group name is also written back into the selected attribute item itself, not
            // only into the new SKU bean.
            firstList.get(firstIndex).name = firstName;
            // appTag records which first-level value the stock belongs to.
            stockBean.appTag = firstIndex;
            ArrayList<ProductStockSkuWithSpecificationsBean> skus = new ArrayList<>();
            ProductStockSkuWithSpecificationsBean skuBean1 =
                    new ProductStockSkuWithSpecificationsBean();
            skuBean1.value = firstList.get(firstIndex).value;
            SpecificationsBean specification1 = new SpecificationsBean();
            specification1.name = firstName;
            skuBean1.specification = specification1;
            skus.add(skuBean1);
            if (!isNullOrEmpty(secondList)) {
                // Continuing the example, remain = 4 % 3 = 1 and secondIndex = 1 / 1 = 1 (Blue);
                // the third index is remain modulo the third size.
                int remain = i % totalThird;
                int secondIndex = remain / sizeOrOne(lastList);
                secondList.get(secondIndex).name = secondName;
                ProductStockSkuWithSpecificationsBean skuBean2 =
                        new ProductStockSkuWithSpecificationsBean();
                skuBean2.value = secondList.get(secondIndex).value;
                SpecificationsBean specification2 = new SpecificationsBean();
                specification2.name = secondName;
                skuBean2.specification = specification2;
                skus.add(skuBean2);
                if (!isNullOrEmpty(lastList)) {
                    int thirdIndex = remain % sizeOrOne(lastList);
                    lastList.get(thirdIndex).name = thirdName;
                    ProductStockSkuWithSpecificationsBean skuBean3 =
                            new ProductStockSkuWithSpecificationsBean();
                    skuBean3.value = lastList.get(thirdIndex).value;
                    SpecificationsBean specification3 = new SpecificationsBean();
                    specification3.name = thirdName;
                    skuBean3.specification = specification3;
                    skus.add(skuBean3);
                }
            }
            stockBean.productStockSkuWithSpecifications = skus;
            // Matches by value flag so a stock that existed before keeps its prices. qty and
            // usableQty both come from the old usableQty, and negative values are clamped to 0
            // first.
            if (productStocks != null) {
                String valueFlag = stockBean.getValueFlag();
                ProductStockWithStockImagesBean oldData = productStocks.get(valueFlag);
                if (oldData != null) {
                    if (oldData.usableQty <= 0) {
                        oldData.usableQty = 0;
                    }
                    stockBean.buyingPrice = oldData.buyingPrice;
                    stockBean.price = oldData.price;
                    stockBean.qty = oldData.usableQty;
                    stockBean.usableQty = oldData.usableQty;
                }
            }
            stocks.add(stockBean);
        }
        return stocks;
    }

    /**
     * Returns 0 when the first list is empty; the shifting in buildStocks ensures that only
     * happens when every group is empty.
     */
    private int countCombinations(List list1, List list2, List list3) {
        if (isNullOrEmpty(list1)) {
            return 0;
        }
        return sizeOrOne(list1) * sizeOrOne(list2) * sizeOrOne(list3);
    }

    /**
     * Empty or missing lists count as 1, so they do not zero out the product.
     */
    private int sizeOrOne(List list) {
        if (isNullOrEmpty(list)) {
            return 1;
        }
        return list.size();
    }

    /**
     * The flag picks a group, 1 to 3, whose size is counted one higher so a pending append can be
     * tested before it happens. For example, 5 × 4 × 2 = 40 passes, but flag 3 gives 5 × 4 × 3 =
     * 60 and is rejected. Returns true and shows a toast when over 50.
     */
    private boolean checkCombinationLimit(int flag) {
        ArrayList<ProductAttributes> firstList = firstAdapter.getAttributes();
        ArrayList<ProductAttributes> secondList = secondAdapter.getAttributes();
        ArrayList<ProductAttributes> thirdList = thirdAdapter.getAttributes();
        int total = 1;
        // Uses every item the adapters hold, not just the selected ones, and skips empty groups.
        total = multiplyCount(total, firstList, flag == 1);
        total = multiplyCount(total, secondList, flag == 2);
        total = multiplyCount(total, thirdList, flag == 3);
        if (total > 50) {
            ToastUtils.showToast("组合数量不能超过50条");
            return true;
        }
        return false;
    }

    private int multiplyCount(int total, List list, boolean include) {
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            if (include) {
                size++;
            }
            total = total * size;
        }
        return total;
    }

    @Override
    public boolean exceedsLimit(int combinationCount) {
        return checkCombinationLimit(combinationCount);
    }

    @Override
    public void setCanProceed(boolean canProceed) {
        this.canProceed = canProceed;
    }

    private boolean isNullOrEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Detaches the layout listener and drops a pending delayed task so neither runs against a
        // destroyed view.
        mBtnNext.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mBtnNext.removeCallbacks(hideButtonTask);
        // The static map is emptied and released, so the next instance starts over in initData.
        if (productStocks != null) {
            productStocks.clear();
        }
        productStocks = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 with data carries picked images; the first image's path goes to the row
        // saved in pickImages.
        if (data != null && resultCode == 1004) {
            ArrayList<ImageItem> images =
                    (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            firstAdapter.setItemPicture(pendingPosition, images.get(0).path);
        }
        // When the attributes screen confirms, its list and this screen's current groups are
        // returned to the host activity, which is then closed. Hidden groups are passed through
        // getValidAttributes along with their visibility.
        if (resultCode == Activity.RESULT_OK && requestCode == attributesRequestCode) {
            Intent intent = new Intent();
            if (data != null) {
                intent.putParcelableArrayListExtra("attributes", data
                        .getParcelableArrayListExtra("attributes"));
            }
            intent.putParcelableArrayListExtra("firstAttributes",
                    firstAdapter.getAttributes());
            intent.putParcelableArrayListExtra("secondAttributes",
                    secondAdapter.getValidAttributes(mRvSecondAttributes.getVisibility()));
            intent.putParcelableArrayListExtra("thirdAttributes",
                    thirdAdapter.getValidAttributes(mRvThirdAttributes.getVisibility()));
            super.getActivity().setResult(Activity.RESULT_OK, intent);
            super.getActivity().finish();
        }
    }

    /**
     * 检测键盘输入法显示和隐藏
     */
    @Override
    public void onGlobalLayout() {
        // Compares against the first recorded height. Any difference is treated as the keyboard
        // being open, and a match as it being closed.
        int currentHeight = mRootLayout.getHeight();
        if (lastLayoutHeight == 0) {
            lastLayoutHeight = currentHeight;
        }
        if (currentHeight != lastLayoutHeight) {
            // 输入法显示
            ViewExtKt.setGone(true, mBtnNext, mLine);
        } else {
            // 输入法隐藏
            if (mBtnNext.getVisibility() != View.VISIBLE) {
                // Restoring the button is delayed 100 ms and is only scheduled while the button is
                // not visible.
                mBtnNext.postDelayed(hideButtonTask, 100);
            }
        }
    }

    /**
     * Passes false to setGone for the next button and the divider. onDestroyView removes it if it
     * is still pending.
     */
    private Runnable hideButtonTask = new Runnable() {
        @Override
        public void run() {
            ViewExtKt.setGone(false, mBtnNext, mLine);
        }
    };

    @Override
    public void requestRootFocus() {
        mRootLayout.requestFocus();
    }

    @Override
    public boolean handleBack() {
        boolean changed = skuChanged();
        if (changed) {
            new SelectDialog(activity)
                    .setTitleText("是否放弃本次已编辑的内容？")
                    .setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDiscardConfirmed(v);
                        }
                    })
                    .show();
        }
        return changed;
    }

    private void onDiscardConfirmed(View view) {
        super.finishActivity();
    }

    /**
     * Attribute changes are checked first. Otherwise, empty stock entries are pruned before the
     * map is compared with the starting JSON, so untouched rows do not count as edits.
     */
    private boolean skuChanged() {
        if (attributesChanged()) {
            return true;
        }
        for (int i = 0; i < productStocks.size(); i++) {
            if (productStocks.valueAt(i).isEmpty()) {
                // The index is stepped back after removeAt because the following entries shift
                // down by one.
                productStocks.removeAt(i);
                i--;
            }
        }
        // Compared as JSON text, so differing entry order or formatting also counts as a change.
        String newValue = snapshot.toJson(productStocks);
        Logger.d((Object) ("sku 原先的数据: " + snapshot.picPath + "\n" + "    现在的数据: " + newValue));
        if (!TextUtils.equals(newValue, snapshot.picPath)) {
            Logger.d((Object) "sku 数据不一致");
            return true;
        }
        return false;
    }

    /**
     * Each group's name is pushed into its adapter before serializing, so a renamed header alone
     * counts as a change. Groups are checked in order and the first mismatch returns true.
     */
    private boolean attributesChanged() {
        firstAdapter.setDefaultValue(mEtFirst.getText().toString().trim());
        String newFirst = snapshot.toJson(firstAdapter.getAttributesIfValid());
        Logger.d((Object) ("first 原先的数据: " + snapshot.value + "\n" + "      现在的数据:  " + newFirst));
        if (!TextUtils.equals(newFirst, snapshot.value)) {
            Logger.d((Object) "first 数据不一致");
            return true;
        }

        secondAdapter.setDefaultValue(etSecond.getText().toString().trim());
        String newSecond = snapshot.toJson(
                secondAdapter.getValidAttributes(mRvSecondAttributes.getVisibility()));
        Logger.d((Object) ("second 原先的数据: " + snapshot.extra + "\n" + "      现在的数据:  " + newSecond));
        if (!TextUtils.equals(newSecond, snapshot.extra)) {
            Logger.d((Object) "second 数据不一致");
            return true;
        }

        thirdAdapter.setDefaultValue(etThird.getText().toString().trim());
        String newThird = snapshot.toJson(
                thirdAdapter.getValidAttributes(mRvThirdAttributes.getVisibility()));
        Logger.d((Object) ("third 原先的数据: " + snapshot.picUrl + "\n" + "      现在的数据:  " + newThird));
        if (!TextUtils.equals(newThird, snapshot.picUrl)) {
            Logger.d((Object) "third 数据不一致");
            return true;
        }
        return false;
    }

}
