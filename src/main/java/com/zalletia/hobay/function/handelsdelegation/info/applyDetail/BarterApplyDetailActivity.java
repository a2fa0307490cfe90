/*
 * Shows one application to join a barter group and lets the viewer agree to it or refuse it. start
 * puts the barter id, apply id and list position into the intent, and createPresenter reads the
 * two ids back to build the presenter that loadData then asks for the detail. showDetail keeps the
 * first list item as mInfo, and the agree and refuse dialogs need it before they open. A confirmed
 * choice goes to the presenter, whose success callback returns RESULT_CODE_UPDATED with the
 * launching intent and closes the screen.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.barter.RspApplyDetailInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.BarterArgs;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class BarterApplyDetailActivity extends BaseActivity implements BarterApplyDetailContract.View2 {

    /**
     * Public extra keys: the title reads the barter name from the intent, and the position is
     * carried through to the result intent.
     */
    public static final String ARGS_BARTER_NAME = "args_barter_name";
    public static final String ARGS_POSITION = "args_position";
    private static final String ARGS_APPLY_ID = "args_apply_id";

    /**
     * start launches with this request code, and both success callbacks set RESULT_CODE_UPDATED,
     * so the launching fragment can tell that this application was handled.
     */
    public static final int REQUEST_CODE = 101;
    public static final int RESULT_CODE_UPDATED = 102;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private BarterApplyDetailAdapter mAdapter;
    private BarterApplyDetailPresenter presenter;
    private SelectDialog selectDialog;
    private RspApplyDetailInfo mInfo;

    /**
     * The barter id key is written here as a literal, so it has to match the literal that
     * createPresenter reads back.
     */
    public static void start(BaseFragment fragment, long barterId, long applyId, int position) {
        Intent intent = new Intent(fragment.getActivity(), BarterApplyDetailActivity.class);
        intent.putExtra("args_barter_id", barterId);
        intent.putExtra(ARGS_APPLY_ID, applyId);
        intent.putExtra(ARGS_POSITION, position);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_barter_apply_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        Intent intent = getIntent();
        // -1 is the fallback when an extra is absent, so a missing id in either extra shows an
        // error toast, finishes the screen and returns no presenter.
        long barterId = intent.getLongExtra("args_barter_id", -1);
        long applyId = intent.getLongExtra(ARGS_APPLY_ID, -1);
        if (barterId == -1 || applyId == -1) {
            ToastUtils.showToast("获取数据失败, 请重试");
            finish();
            return null;
        }
        presenter = new BarterApplyDetailPresenter(barterId, applyId);
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String barterName = intent.getStringExtra(ARGS_BARTER_NAME);
        // Temporary title built from the intent's name; showDetail replaces it with the group
        // title from the server once the detail arrives.
        mTvCenter.setText(BarterArgs.ellipsize(barterName)+getString(R.string.apply_join_barter));
        initRecyclerView();
        
    }

    private void initRecyclerView() {
        mAdapter = new BarterApplyDetailAdapter(null);
        mAdapter.setSpanSizeLookup(this::getSpanSize);
        mAdapter.setOnItemClickListener(this::onItemClick);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Adapter position of the first item after the latest tips row. It is found again on
            // every call by looking back from the item, so that column numbering restarts at 0 in
            // each category block whatever order the items get their offsets in.
            private int headerPosition = 0;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                int spanCount;
                if (layoutManager instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                } else {
                    spanCount = 1;
                }
                int itemPos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                
                // An item directly after a tips row begins a new category block, so the column
                // count restarts from here.
                headerPosition = itemPos;
                while (headerPosition > 0 && adapter.getItemViewType(headerPosition - 1) != BarterApplyDetailAdapter.ITEM_TYPE_TIPS) {
                    headerPosition--;
                }
                int itemType = adapter.getItemViewType(itemPos);
                int itemPosInCategory = itemPos - headerPosition;
                // Adding 0.5 before the int cast rounds a positive pixel value to the nearest
                // whole pixel, e.g. 30.6 becomes 31 and 30.2 becomes 30.
                int leftAndRight = (int) (DisplayUtils.dpToPx(11.0F) + 0.5);
                if (itemType == BarterApplyDetailAdapter.ITEM_TYPE_CATEGORY) {
                    // Example with 4 spans and a tips row at 5: item 6 sets headerPosition to 6
                    // and is column 0, so it gets left padding. Item 9 is column 3 and gets right
                    // padding, items 7 and 8 get none, and item 10 starts again at column 0.
                    int column = itemPosInCategory % spanCount;
                    if (column == 0) {
                        outRect.set(leftAndRight, 0, 0, 0);
                    } else if (column == spanCount - 1) {
                        outRect.set(0, 0, leftAndRight, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            }
        });
        // Four spans: getSpanSize gives each category one span, so four fit in a row, while every
        // other item type takes a full row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(mAdapter);
    }

    private int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        int itemType = ((MultiItemEntity) mAdapter.getItem(position)).getItemType();
        if (itemType == BarterApplyDetailAdapter.ITEM_TYPE_CATEGORY) {
            return 1;
        }
        return 4;
    }

    /**
     * Only product rows open something, the product detail screen for their id; other types ignore
     * the click.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) mAdapter.getItem(position);
        if (item instanceof RspApplyDetailInfo.ProductsBean) {
            ProductDetailAct.start(this, ((RspApplyDetailInfo.ProductsBean) item).id);
        } else if (item instanceof RspApplyDetailInfo.CategoriesBean) {
            // Categories have no click target
        }
    }

    /**
     * Child clicks are registered only on header views in bindHeader, so the item here is always
     * the header RspApplyDetailInfo, and both branches use its userId.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) mAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.civ_head:
                if (item != null) {
                    ShopHomeAct.start(this, ((RspApplyDetailInfo) item).userId);
                }
                break;
            case R.id.iv_dialog:
            case R.id.tv_user_name:
            case R.id.tv_company:
                ChatAct.start(this, String.valueOf(((RspApplyDetailInfo) item).userId));
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        presenter.loadDetail();
    }

    @OnClick({R.id.iv_back, R.id.tv_refuse, R.id.tv_agree})
    public void onViewClicked(View view) {
        // Clicks that the guard reports as too rapid are dropped, so one tap cannot open the
        // dialog twice.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_refuse:
                // mInfo is set only by showDetail, so the dialog needs the applicant's name from a
                // loaded detail.
                if (mInfo == null) {
                    ToastUtils.showToast("获取数据失败, 请重试");
                    return;
                }
                // One dialog is created on first use and shared by refuse and agree; only the
                // cancel text is set once.
                if (selectDialog == null) {
                    selectDialog = new SelectDialog(this).setNegativeText(R.string.cancel);
                }
                // The content, positive text and listener are reset on every open, so the positive
                // button runs the action of whichever button opened the dialog last.
                selectDialog.setContent("拒绝" + mInfo.headName + "的入团申请?")
                        .setPositiveText(R.string.refuse)
                        .setOnPositiveClickListener(this::onRefuseConfirm)
                        .show();
                break;
            case R.id.tv_agree:
                if (mInfo == null) {
                    ToastUtils.showToast("获取数据失败, 请重试");
                    return;
                }
                if (selectDialog == null) {
                    selectDialog = new SelectDialog(this).setNegativeText(R.string.cancel);
                }
                selectDialog.setContent("同意" + mInfo.headName + "的入团申请?")
                        .setPositiveText(R.string.agree)
                        .setOnPositiveClickListener(this::onAgreeConfirm)
                        .show();
                break;
        }
    }

    private void onRefuseConfirm(View view) {
        presenter.refuseApply();
    }

    /**
     * Agreeing goes through loadApplyStatus, which sends the agree request to the server.
     */
    private void onAgreeConfirm(View view) {
        presenter.loadApplyStatus();
    }

    @Override
    public void showDetail(List<MultiItemEntity> items) {
        // The first item is the application header; the cast depends on the presenter's list
        // always starting with the response object itself.
        mInfo = (RspApplyDetailInfo) items.get(0);
        
        mTvCenter.setText(BarterArgs.ellipsize(mInfo.barterGroupTitle)+getString(R.string.apply_join_barter));
        mAdapter.setNewData(items);
    }

    @Override
    public void onAgreeSuccess() {
        // The launching intent is handed back as the result data, so the caller gets its own
        // extras again, including ARGS_POSITION, to find the row that changed.
        setResult(RESULT_CODE_UPDATED, getIntent());
        finish();
    }

    @Override
    public void onRefuseSuccess() {
        setResult(RESULT_CODE_UPDATED, getIntent());
        finish();
    }

    public void initOthers() {}

}
