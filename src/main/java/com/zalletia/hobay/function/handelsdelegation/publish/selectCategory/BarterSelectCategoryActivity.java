/*
 * Screen for picking categories in three types (1, 2, 3), each kept in its own list that drives
 * the bottom-sheet grid, the counters and the confirm button. Selections passed in through the
 * intent are loaded first. Tab pages report their loaded categories through onCategoriesLoaded, so
 * selected objects replace their equal entries, and onSubItemClick toggles a choice. Removing an
 * item from the bottom sheet posts RxBus event 16 with that item. Confirm builds the result off
 * the UI thread and finishes with result code 103.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.source.BarterSelectedCategoryBean;
import com.zalletia.hobay.data.source.CategoryBean;
import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter.SelectedCategoryAdapter;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.adapter.SubCategoryAdapter;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper.GuideHelper;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper.OnCategoriesLoadListener;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper.OnSubItemClickListener;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.helper.TabHelper;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BarterSelectCategoryActivity extends BaseActivity implements SelectCategoryCallback, OnSubItemClickListener, OnCategoriesLoadListener {

    /**
     * The same key carries the starting selection in the launch intent and the chosen list in the
     * result intent.
     */
    public static final String EXTRA_SELECTED_CATEGORIES = "args_select_category";
    private SelectedCategoryAdapter categoryAdapter;

    @BindView(R.id.vs_first_enter)
    ViewStub mVsFirstEnter;
    @BindView(R.id.v_head)
    View mHead;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tab_category)
    TabLayout mTabCategory;
    @BindView(R.id.vp_category)
    ViewPager mVpCategory;
    @BindView(R.id.rv_bottom_sheet)
    RecyclerView mRvBottomSheet;
    @BindView(R.id.bottom_sheet)
    CustomBottomSheet mBottomSheet;
    @BindView(R.id.tv_red_count)
    TextView mTvRedCount;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * -1 means unset, in which case a limit of 60 is used; setMaxCount only accepts values above
     * 60.
     */
    private int maxCount = -1;
    /**
     * The three lists are always combined in the order product, group, service, both for the grid
     * and for the result.
     */
    private List<BarterSelectedCategoryBean> productList = new ArrayList<>();
    private List<BarterSelectedCategoryBean> groupList = new ArrayList<>();
    private List<BarterSelectedCategoryBean> serviceList = new ArrayList<>();

    /**
     * With null categories no extra is put, so the screen starts with nothing selected.
     */
    public static void start(BaseFragment fragment, int requestCode, ArrayList<ReqBarterPublishBean.CategoryParamsBean> categories) {
        Intent starter = new Intent(fragment.getActivity(), BarterSelectCategoryActivity.class);
        if (null != categories) {
            starter.putParcelableArrayListExtra(EXTRA_SELECTED_CATEGORIES, categories);
        }
        fragment.startActivityForResult(starter, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_barter_select_category;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mTvCenter.setText(R.string.choose_category);
        TabHelper tabHelper = new TabHelper(mTabCategory, mVpCategory);
        tabHelper.setupWithFragmentManager(getSupportFragmentManager());
        initAdapter();
        // Heights come from layout params, the declared sizes, rather than measured sizes.
        int headHeight = mHead.getLayoutParams().height;
        int tabHeight = mTabCategory.getLayoutParams().height;
        int bottomHeight = mRlBottom.getLayoutParams().height;
        new GuideHelper(mVsFirstEnter)
                .showGuide(mTvCount, headHeight, tabHeight, bottomHeight);
        // Must run after initAdapter, because it fills categoryAdapter.
        loadSelectedFromIntent();
    }

    private void initAdapter() {
        // Starts with no data; loadSelectedFromIntent or onSubItemClick fills it.
        categoryAdapter = new SelectedCategoryAdapter(null);
        categoryAdapter.setOnItemChildClickListener(this::removeSelected);
        mRvBottomSheet.setLayoutManager(new GridLayoutManager(this, 4));
        mRvBottomSheet.setAdapter(categoryAdapter);
    }

    /**
     * Only the row's iv_delete child removes an item. The item is removed from the grid by position
     * and from its type list by object. Its shared CategoryBean is then marked unselected, and
     * event 16 tells listeners to refresh.
     */
    private void removeSelected(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            List<BarterSelectedCategoryBean> data = categoryAdapter.getData();
            BarterSelectedCategoryBean needRemovedItem = data.get(position);
            data.remove(needRemovedItem);
            categoryAdapter.notifyItemRemoved(position);
            //从三个列表中移除
            switch (needRemovedItem.type) {
                // A type outside 1 to 3 removes the item only from the grid.
                case 1:
                    productList.remove(needRemovedItem);
                    break;
                case 2:
                    groupList.remove(needRemovedItem);
                    break;
                case 3:
                    serviceList.remove(needRemovedItem);
                    break;
            }
            updateBottomState();
            //发送事件通知状态已修改
            needRemovedItem.mCategoryBean.isSelected = false;
            RxBus.getInstance().post(16, needRemovedItem);

            // Once nothing is left, the sheet is collapsed.
            if (data.size() == 0) {
                mBottomSheet.collapse();
            }
        }
    }

    /**
     * 加载从intent中传来的已选择的分类
     */
    private void loadSelectedFromIntent() {
        ArrayList<ReqBarterPublishBean.CategoryParamsBean> selectedCompatGroups = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_CATEGORIES);
        if (null != selectedCompatGroups) {
            List<BarterSelectedCategoryBean> typeGroup;
            for (ReqBarterPublishBean.CategoryParamsBean group : selectedCompatGroups) {
                // An unknown type gets a throwaway list from getListByType, so that entry is
                // dropped.
                typeGroup = getListByType(group.type);
                // A fresh CategoryBean holding only the id, the name and the selected flag is
                // built. onCategoriesLoaded later swaps it into the loaded page when equal.
                CategoryBean tempCategory = new CategoryBean();
                tempCategory.id = group.categoryId;
                tempCategory.name = group.categoryName;
                tempCategory.isSelected = true;
                typeGroup.add(new BarterSelectedCategoryBean(group.type, tempCategory, null));
            }
            List<BarterSelectedCategoryBean> tempList = new ArrayList<>();
            tempList.addAll(productList);
            tempList.addAll(groupList);
            tempList.addAll(serviceList);
            categoryAdapter.setNewData(tempList);
        }
        // Runs even without the extra, so the bottom bar and the counts start at zero.
        updateBottomState();
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm, R.id.rl_bottom})
    public void onViewClicked(View view) {
        // 防抖动
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.rl_bottom:
                mBottomSheet.toggle();
                break;
            case R.id.btn_confirm:
                confirmSelection();
                break;
        }
    }

    private void confirmSelection() {
        showProgress(getString(R.string.please_wait));
        // buildResult produces the list on a worker thread, and the UI-thread callbacks get it.
        // Whatever the outcome, the progress shown above is hidden and the screen finishes.
        showCbpResult(Flowable.create(this::buildResult, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())//在工作线程准备待返回的数据
                .observeOn(AndroidSchedulers.mainThread())//切换到ui线程
                .subscribe(this::onConfirmSuccess, this::onConfirmError));
    }

    /**
     * Flattens the three lists in type order and converts each item into a CategoryParamsBean for
     * the result.
     */
    private void buildResult(FlowableEmitter<ArrayList<ReqBarterPublishBean.CategoryParamsBean>> emitter) throws Exception {
        List<BarterSelectedCategoryBean> recordList = new ArrayList<>();
        recordList.addAll(productList);
        recordList.addAll(groupList);
        recordList.addAll(serviceList);
        ArrayList<ReqBarterPublishBean.CategoryParamsBean> resultList = new ArrayList<>();
        for (BarterSelectedCategoryBean categoryBean : recordList) {
            resultList.add(new ReqBarterPublishBean.CategoryParamsBean(categoryBean));
        }
        emitter.onNext(resultList);
        emitter.onComplete();
    }

    private void onConfirmSuccess(ArrayList<ReqBarterPublishBean.CategoryParamsBean> results) throws Exception {
        hideProgress();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_CATEGORIES, results);
        // Result code 103 is returned on success and on error alike, so the caller tells them
        // apart by whether the extra is present.
        setResult(103, intent);
        finish();
    }

    private void onConfirmError(Throwable throwable) throws Exception {
        hideProgress();
        //出错时返回不带数据的结果
        setResult(103, new Intent());
        finish();
    }

    @Override
    public void onEmptyRetry() {

    }

    @Override
    public void onSubItemClick(BaseQuickAdapter adapter, View view, int type, int position, MultiItemEntity multiItem) {
        if (adapter instanceof SubCategoryAdapter) {
            SubCategoryAdapter subCategoryAdapter = (SubCategoryAdapter) adapter;
            CategoryBean currentCategoryBean = (CategoryBean) subCategoryAdapter.getData().get(position);
            // A new wrapper is built on every click, so the remove below relies on
            // BarterSelectedCategoryBean equality to find the wrapper added earlier.
            BarterSelectedCategoryBean selectedCategory = new BarterSelectedCategoryBean(type, currentCategoryBean, multiItem);
            //超过规定数量不再允许选择
            int orgMaxCount = maxCount == -1 ? 60 : maxCount;
            if (productList.size() + groupList.size() + serviceList.size() >= orgMaxCount && !currentCategoryBean.isSelected) {
                ToastUtils.showToast(String.format("最多只能选择%d个分类", orgMaxCount));
                return;
            }
            List<BarterSelectedCategoryBean> typeGroup = getListByType(type);

            // The flag is flipped only after this, so here isSelected still holds the state before
            // the click.
            if (currentCategoryBean.isSelected) {
                typeGroup.remove(selectedCategory);
            } else {
                typeGroup.add(selectedCategory);
            }
            updateBottomState();
            //修改选择状态
            currentCategoryBean.isSelected = !currentCategoryBean.isSelected;
            subCategoryAdapter.notifyItemChanged(position);
            // The whole grid is rebuilt from the combined lists rather than changed item by item.
            List<BarterSelectedCategoryBean> tempList = new ArrayList<>();
            tempList.addAll(productList);
            tempList.addAll(groupList);
            tempList.addAll(serviceList);
            categoryAdapter.setNewData(tempList);
        }
    }

    private void updateBottomState() {
        // The bottom bar is clickable when anything is chosen. Confirm needs at least two of every
        // type: for example, counts of 3, 2 and 1 keep it disabled.
        mRlBottom.setEnabled(productList.size() + groupList.size() + serviceList.size() > 0);
        mBtnConfirm.setEnabled(productList.size() >= 2 && groupList.size() >= 2 && serviceList.size() >= 2);

        // The three counts fill the string resource, which is then parsed as HTML.
        mTvCount.setText(Html.fromHtml(getString(R.string.barter_select_category_already_selected, productList.size(), groupList.size(), serviceList.size())));

        mTvRedCount.setText(String.valueOf(productList.size() + groupList.size() + serviceList.size()));
    }

    /**
     * Types 1 to 3 map to the stored lists. Any other type gets a new unstored list, so additions
     * to it are lost.
     */
    private List<BarterSelectedCategoryBean> getListByType(int type) {
        List<BarterSelectedCategoryBean> result;
        switch (type) {
            case 1:
                result = productList;
                break;
            case 2:
                result = groupList;
                break;
            case 3:
                result = serviceList;
                break;
            default:
                result = new ArrayList<>();
                break;
        }
        return result;
    }

    @Override
    public void onCategoriesLoaded(int type, List<CategoryBean> categoryBeans) {
        //从已选中的列表中匹配是否当前这页的制定分类需要被设置为选中状态
        for (BarterSelectedCategoryBean bean : getListByType(type)) {
            // Relies on CategoryBean equality. On a match the page's entry is replaced in place by
            // the selected instance, so the page shows it as selected and shares that object with
            // the lists.
            int i = categoryBeans.indexOf(bean.mCategoryBean);
            if (i != -1) {
                categoryBeans.set(i, bean.mCategoryBean);
            }
        }
    }

    @Override
    public void setMaxCount(int maxCount) {
        // Values of 60 or below, including -1, are ignored, so the limit never drops below 60.
        if (maxCount != -1 && maxCount > 60) {
            this.maxCount = maxCount;
        }
    }
}
