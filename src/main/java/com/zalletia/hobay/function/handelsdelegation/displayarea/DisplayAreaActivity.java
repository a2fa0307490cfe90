/*
 * A barter group's display area with two tabs: the products its members show (TYPE_PRODUCTS) and
 * the categories they want (TYPE_DESIRED; opened from a discussion floor it shows that floor's
 * wants). Each tab pages through its list, with an empty text when the first page is empty. The
 * bottom button fits the user: a member of a running group publishes a need, a non-member applies
 * to join, and for a group that is over it is hidden.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.data.response.barter.RspShowDesired;
import com.zalletia.hobay.function.handelsdelegation.BarterArgs;
import com.zalletia.hobay.function.handelsdelegation.info.applyOrPublish.ApplyOrPublishHelper;
import com.zalletia.hobay.function.handelsdelegation.info.applyOrPublish.ApplyPublishLauncher;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.List;

/**
 * initView reads the extras and wires the listeners, and initData selects the starting tab.
 * Selecting a tab loads page 1, and the presenter calls back showProducts or showDesired with the
 * page number. The type field decides which of these callbacks is shown.
 */
public class DisplayAreaActivity extends BaseActivity implements DisplayAreaContract.DisplayAreaView {

    public static final int TYPE_PRODUCTS = 0;
    public static final int TYPE_DESIRED = 1;
    public static final int REQUEST_PUBLISH = 201;

    private static final String ARG_TYPE = "args_display_type";
    private static final String ARG_FLOOR = "args_display_floor";
    private static final String ARG_IS_MEMBER = "args_is_member";

    /**
     * Each field is read from the intent in initView; type then changes with each tab the user
     * selects.
     */
    private long barterId;
    private long floor;
    private int type;
    /**
     * 0 means not joined, and any other value counts as a member. It defaults to 1 when the extra
     * is missing.
     */
    private int isMember;
    private boolean isOver;

    private DisplayAreaPresenter presenter;
    /**
     * Both adapters live as long as the activity, and switching tabs only swaps which one the
     * RecyclerView shows.
     */
    private final DisplayProductAdapter productAdapter = new DisplayProductAdapter();
    private final DisplayDesiredAdapter desiredAdapter = new DisplayDesiredAdapter();

    private RecyclerView rvList;
    private TextView tvEmpty;
    private TextView tvTabProducts;
    private TextView tvTabDesired;

    /**
     * Opens the products tab with floor 0, as a member of a running group.
     */
    public static void start(BaseActivity activity, String title, long barterId) {
        start(activity, title, barterId, TYPE_PRODUCTS, 0L);
    }

    public static void start(BaseActivity activity, String title, long barterId, int type, long floor) {
        // Passes isMember 1 and isOver false, so the bottom button offers to publish a need.
        start(activity, title, barterId, type, floor, 1, false);
    }

    /**
     * isMember 0 means the user has not joined the group; isOver means the group's time is up.
     */
    public static void start(BaseActivity activity, String title, long barterId, int type, long floor, int isMember, boolean isOver) {
        // Each key written here is read back in initView.
        Intent intent = new Intent(activity, DisplayAreaActivity.class);
        intent.putExtra(BarterArgs.ARG_BARTER_TITLE, title);
        intent.putExtra(BarterArgs.ARG_BARTER_ID, barterId);
        intent.putExtra(ARG_TYPE, type);
        intent.putExtra(ARG_FLOOR, floor);
        intent.putExtra(ARG_IS_MEMBER, isMember);
        intent.putExtra(BarterArgs.ARG_BARTER_IS_GAMEOVER, isOver);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.credit_act_display_area;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new DisplayAreaPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The defaults for missing extras are id 0, floor 0, the products tab, a member and a
        // running group.
        barterId = intent.getLongExtra(BarterArgs.ARG_BARTER_ID, 0);
        floor = intent.getLongExtra(ARG_FLOOR, 0);
        type = intent.getIntExtra(ARG_TYPE, TYPE_PRODUCTS);
        isMember = intent.getIntExtra(ARG_IS_MEMBER, 1);
        isOver = intent.getBooleanExtra(BarterArgs.ARG_BARTER_IS_GAMEOVER, false);

        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra(BarterArgs.ARG_BARTER_TITLE));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        rvList = findViewById(R.id.rv_list);
        tvEmpty = findViewById(R.id.tv_empty);
        tvTabProducts = findViewById(R.id.tv_tab_products);
        tvTabDesired = findViewById(R.id.tv_tab_desired);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // The next page is derived from the rows already shown. It is loaded with the same barter
        // id, and for the wanted tab with the same floor.
        productAdapter.setOnLoadMoreListener(() -> presenter.loadProducts(barterId, nextPage(productAdapter.getData())), rvList);
        desiredAdapter.setOnLoadMoreListener(() -> presenter.loadDesired(barterId, floor, nextPage(desiredAdapter.getData())), rvList);
        // A null item is ignored; otherwise its id opens the product detail.
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            PspShowProduct product = productAdapter.getItem(position);
            if (product != null) {
                ProductDetailAct.start(this, product.id);
            }
        });
        tvTabProducts.setOnClickListener(v -> selectTab(TYPE_PRODUCTS));
        tvTabDesired.setOnClickListener(v -> selectTab(TYPE_DESIRED));
        // The button is set up once from the extras and is not refreshed later in this screen.
        setupAction((Button) findViewById(R.id.btn_action));
    }

    @Override
    public void initData() {
        // The starting tab comes from the intent, and selecting it loads page 1.
        selectTab(type);
    }

    /**
     * This assumes every earlier page was full. With PAGE_SIZE 10 and 20 rows shown, 20 / 10 + 1
     * gives page 3. A page shorter than PAGE_SIZE ends loading more in showPage.
     */
    private static int nextPage(List<?> shown) {
        return shown.size() / DisplayAreaPresenter.PAGE_SIZE + 1;
    }

    private void setupAction(Button action) {
        // A finished group hides the button whatever the membership.
        if (isOver) {
            action.setVisibility(View.GONE);
            return;
        }
        action.setVisibility(View.VISIBLE);
        action.setText(isMember == 0 ? "申请入团" : "发布需求");
        action.setOnClickListener(v -> {
            // A rapid repeat tap returns early, and so does a false isAvailable.
            if (RapidClickGuard.getInstance().isRapidClick() || !isAvailable()) {
                return;
            }
            if (isMember == 0) {
                ApplyOrPublishHelper.start(this, barterId);
            } else {
                // It is started for a result with REQUEST_PUBLISH, so onActivityResult can reload
                // the wanted tab.
                ApplyPublishLauncher.start(this, barterId, REQUEST_PUBLISH);
            }
        });
    }

    /**
     * type is set before loading, so a late answer for the other tab is dropped by showProducts or
     * showDesired. Every call reloads page 1, even for the tab already shown.
     */
    private void selectTab(int newType) {
        type = newType;
        boolean products = newType == TYPE_PRODUCTS;
        // The active tab is orange and the other is grey.
        tvTabProducts.setTextColor(products ? Color.parseColor("#FF7334") : Color.parseColor("#666666"));
        tvTabDesired.setTextColor(products ? Color.parseColor("#666666") : Color.parseColor("#FF7334"));
        // The empty text stays hidden until page 1 answers.
        tvEmpty.setVisibility(View.GONE);
        if (products) {
            rvList.setAdapter(productAdapter);
            presenter.loadProducts(barterId, 1);
        } else {
            rvList.setAdapter(desiredAdapter);
            presenter.loadDesired(barterId, floor, 1);
        }
    }

    @Override
    public void showProducts(int page, List<PspShowProduct> products) {
        if (type == TYPE_PRODUCTS) {
            showPage(productAdapter, page, products);
        }
    }

    @Override
    public void showDesired(int page, List<RspShowDesired> desired) {
        if (type == TYPE_DESIRED) {
            showPage(desiredAdapter, page, desired);
        }
    }

    /**
     * Page 1 replaces the rows and shows the empty text only when there are none. Later pages are
     * appended, and a null later page adds nothing. A page shorter than PAGE_SIZE, or a null one,
     * ends loading more. With PAGE_SIZE 10, page 2 with 4 rows is appended and then calls
     * loadMoreEnd(false). Page 1 with 3 rows calls loadMoreEnd(true), so the end footer is gone
     * for a list that fits one page.
     */
    private <T> void showPage(com.chad.library.adapter.base.BaseQuickAdapter<T, ?> adapter, int page, List<T> rows) {
        if (page == 1) {
            adapter.setNewData(rows);
            tvEmpty.setVisibility(rows == null || rows.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (rows != null) {
            adapter.addData(rows);
            adapter.loadMoreComplete();
        }
        if (rows == null || rows.size() < DisplayAreaPresenter.PAGE_SIZE) {
            adapter.loadMoreEnd(page == 1);
        }
    }

    @Override
    public void showLoadError(int page) {
        // A failed later page marks the current tab's load-more as failed. A failed first page
        // shows the empty text.
        if (page > 1) {
            (type == TYPE_PRODUCTS ? productAdapter : desiredAdapter).loadMoreFail();
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A published need appears among the group's wanted categories.
        if (requestCode == REQUEST_PUBLISH && resultCode == 101) {
            selectTab(TYPE_DESIRED);
        }
    }
}
