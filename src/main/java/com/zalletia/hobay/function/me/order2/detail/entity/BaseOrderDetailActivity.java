/*
 * Base screen for order details. It keeps the current order id in orderId, takes it from the
 * "order_id" intent extra when the activity is reused, and saves and restores it under that same
 * key. Helpers let subclasses toast on a null result, reset a list adapter to an "order deleted"
 * empty view, or replace the screen with an empty fragment that shows the same message.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.EmptyFragKT;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.utils.ToastUtils;

public abstract class BaseOrderDetailActivity extends BaseActivity {
    public static final String ARG_ENTER_TYPE = "args_enter_type";

    /**
     * Read by subclasses. It keeps its value whenever a new intent carries no id.
     */
    public long orderId;
    private TipDialog tipDialog;
    /** Set once the first load was asked for; a later initEvents (a new intent) reloads. */
    private boolean orderLoadStarted;

    /** Loads the order shown (again): after the screen is set up, on a new intent, on events. */
    public abstract void refreshOrderDetail();

    /** Subscribes to the events that reload the order (RxBus code 14). */
    protected abstract void registerEvents();

    /** Runs after initData has read the order id. */
    @Override
    protected void loadData() {
        orderLoadStarted = true;
        refreshOrderDetail();
    }

    /** Runs again from onNewIntent, after the new id was taken. */
    @Override
    public void initEvents() {
        if (orderLoadStarted) {
            refreshOrderDetail();
        }
    }

    @Override
    public void initRxBus() {
        registerEvents();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        @SuppressWarnings("ConstantConditions")
        long id = intent.getLongExtra("order_id", -1);
        // -1 is the fallback when the extra is absent, so the current order is kept. initEvents
        // runs in both cases.
        if (id != -1) {
            orderId = id;
        }
        initEvents();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("order_id", orderId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        orderId = savedInstanceState.getLong("order_id");
    }

    /**
     * 检查返回值是否为空，为空则显示错误
     *
     * @return true空，false非空
     */
    protected <T> boolean showErrorIfNull(T t) {
        if (t == null) {
            ToastUtils.showToast("获取数据失败, 请重试");
            return true;
        }
        return false;
    }

    /**
     * Replaces this screen rather than hiding a loader. It opens EmptyFragment with the "order
     * deleted" text under the title "order detail", then finishes with zero transition animations
     * so the swap is not animated.
     */
    public void dismissLoading() {
        Bundle bundle = new Bundle();
        bundle.putString("infoType", "该订单已删除");
        super.openFragment("订单详情",
               EmptyFragKT.class, bundle);
        super.overridePendingTransition(0, 0);
        super.finish();
    }

    /**
     * A null adapter is a no-op. Otherwise it removes all headers and footers, empties the backing
     * data list in place and installs a fresh "order deleted" empty view.
     */
    public void resetAdapter(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        adapter.removeAllFooterView();
        adapter.removeAllHeaderView();
        adapter.getData().clear();
        adapter.setEmptyView(createEmptyView());
    }

    /**
     * 创建空View
     */
    public View createEmptyView() {
        View view = View.inflate(this, R.layout.empty, null);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        tvInfo.setText("该订单已删除");
        return view;
    }
}
