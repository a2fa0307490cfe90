/*
 * Shows a seller's physical-goods order and runs the seller's actions. The order id comes from the
 * intent under "order_id"; the order is loaded from the seller's side (2) when the screen starts,
 * on a new intent and on RxBus code 14. The header (status, countdown, address, buyer) and the
 * footer (prices, order info) are the sales holders; up to four bottom buttons follow orderStatus:
 * 2 ship, 10 refuse or accept, 3 check logistics or extend the receipt, 20/30 and a refunded
 * cancellation open the refund detail. The buyer's name opens the buyer's profile, "contact buyer"
 * the chat, the call row dials the buyer.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.OrderDetailAdapter;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct.SendProductFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity;
import com.zalletia.hobay.rxbus.RxBus;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

public class SalesEntityOrderDetailActivity extends BaseOrderDetailActivity implements SalesEntityOrderDetailContract.View2 {

    private RecyclerView mRecyclerView;
    private TextView mTvCenter;
    private ConstraintLayout mBtnContainer;
    private Button mBtnDetailFirst;
    private Button mBtnDetailSecond;
    private Button mBtnDetailThird;
    private Button mBtnDetailFourth;

    private SalesEntityOrderDetailPresenter presenter;
    private OrderDetailAdapter adapter;
    private SalesDetailHeadHolder headHolder;
    private SalesDetailFootHolder footHolder;
    /** Null until the first order arrived; the actions need it. */
    private OrdersDetailBean order;

    /** Adds FLAG_ACTIVITY_NEW_TASK when the app has no activity to start from (a push). */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, SalesEntityOrderDetailActivity.class);
        if (App.getInstance().getActivities().isEmpty() || !(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_buy_order_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new SalesEntityOrderDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        mRecyclerView = findViewById(R.id.web_view);
        mTvCenter = findViewById(R.id.tv_center);
        mBtnContainer = findViewById(R.id.btn_container);
        mBtnDetailFirst = findViewById(R.id.btn_detail_first);
        mBtnDetailSecond = findViewById(R.id.btn_detail_second);
        mBtnDetailThird = findViewById(R.id.btn_detail_third);
        mBtnDetailFourth = findViewById(R.id.btn_detail_fourth);
        for (View v : new View[]{findViewById(R.id.iv_back), mBtnDetailFirst, mBtnDetailSecond, mBtnDetailThird, mBtnDetailFourth}) {
            v.setOnClickListener(this::onViewClicked);
        }
        orderId = getIntent().getLongExtra("order_id", -1);
        mTvCenter.setText(R.string.order_detail);
        adapter = new OrderDetailAdapter(null);
        adapter.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        headHolder = new SalesDetailHeadHolder(mRecyclerView, this::onViewClicked);
        adapter.addHeaderView(headHolder.rootView);
        footHolder = new SalesDetailFootHolder(mRecyclerView, this::onViewClicked);
        adapter.addFooterView(footHolder.rootView);
        setButtonsVisible(false, false, false, false, false);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof OrdersDetailBean.OrdersDetailsForShowsBean) {
            ProductDetailAct.start(this, ((OrdersDetailBean.OrdersDetailsForShowsBean) item).productId);
        }
    }

    @Override
    public void refreshOrderDetail() {
        presenter.loadOrderDetail(orderId, 2);
    }

    @Override
    protected void registerEvents() {
        addDisposable(RxBus.register(14).onEvent(this::onRefreshEvent).subscribe());
    }

    private void onRefreshEvent(Object event) {
        refreshOrderDetail();
    }

    @Override
    protected void onDestroy() {
        if (headHolder != null) {
            headHolder.release();
        }
        if (footHolder != null) {
            footHolder.release();
        }
        super.onDestroy();
    }

    /** The bottom buttons, back, and the header and footer views the holders pass on. */
    public void onViewClicked(View view) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
            return;
        }
        if (showErrorIfNull(order)) {
            return;
        }
        if (id == R.id.tv_company_name) {
            FriendDataFrag.start(order.userId, this);
        } else if (id == R.id.tv_chat) {
            ChatAct.start(this, String.valueOf(order.userId));
        } else if (id == R.id.tv_customers) {
            if (!TextUtils.isEmpty(order.buyerPhone)) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.buyerPhone)));
            }
        } else if (id == R.id.tv_logistics_info) {
            LogisticsNav.showLogistics(presenter, order.id);
        } else if (id == R.id.btn_detail_first) {
            if (order.orderStatus == 2) {
                sendProduct();
            }
        } else if (id == R.id.btn_detail_second) {
            onSecondButton();
        } else if (id == R.id.btn_detail_third) {
            onThirdButton();
        }
    }

    private void sendProduct() {
        Bundle data = new Bundle();
        data.putLong(SendProductFragment.ARG_ORDER_ID, order.id);
        data.putLong(SendProductFragment.ARG_PAY_TYPE, order.payType);
        data.putLong(SendProductFragment.ARG_SELLER_ID, order.userId);
        openFragment(getString(R.string.send_product), SendProductFragment.class, data);
    }

    private void onSecondButton() {
        switch (order.orderStatus) {
            case 10:
                new CardTypePickerDialog(this).showWithItems((reason, v, position) -> presenter.cancelOrder(orderId, reason),
                        getString(R.string.please_choose_refuse_reason), getResources().getStringArray(R.array.refuse_order_reason));
                break;
            case 3:
                LogisticsNav.showLogistics(presenter, order.id);
                break;
            case 5:
            case 20:
            case 30:
                SaleRefundDetailActivity.start(this, orderId);
                break;
        }
    }

    private void onThirdButton() {
        switch (order.orderStatus) {
            case 10:
                OrderUtils.checkPayment(order.payType, this, () -> presenter.confirmReceive(orderId));
                break;
            case 3:
                new SelectDialog(this)
                        .setTitleRes(R.string.sour_to_delay_receive)
                        .setSubtitleRes(R.string.delay_time_is_third_day)
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(v -> presenter.extendReceive(orderId, 2))
                        .show();
                break;
        }
    }

    @Override
    public void showOrderDetail(OrdersDetailBean data) {
        if (data == null) {
            ToastUtils.showToast("获取数据出错, 请重试");
            return;
        }
        order = data;
        mRecyclerView.setVisibility(View.VISIBLE);
        if (data.orderStatus == 1 || data.orderStatus == 3 || data.orderStatus == 10) {
            headHolder.setTimeOverListener(this::refreshOrderDetail);
        }
        headHolder.bind(data);
        footHolder.bind(data);
        adapter.setSwapMode(data.isSwap());
        adapter.setNewData(data.ordersDetailsForShows);
        setButtonsVisible(false, false, false, false, false);
        updateButtons(data);
    }

    private void updateButtons(OrdersDetailBean data) {
        switch (data.orderStatus) {
            case 2:
                setButtonsVisible(true, true, false, false, false);
                mBtnDetailFirst.setText(R.string.send_product);
                break;
            case 3:
                setButtonsVisible(true, false, true, !data.isSwap(), false);
                mBtnDetailSecond.setText(R.string.check_logistics);
                mBtnDetailThird.setText(R.string.extend_receive);
                break;
            case 5: {
                boolean refunded = OrderUtils.isCancelled(data);
                setButtonsVisible(refunded, false, refunded, false, false);
                mBtnDetailSecond.setText(R.string.refund_detail);
                break;
            }
            case 10:
                setButtonsVisible(true, false, true, true, false);
                mBtnDetailSecond.setText(R.string.refuse);
                mBtnDetailThird.setText(R.string.confirm_order);
                break;
            case 20:
            case 30:
                setButtonsVisible(true, false, true, false, false);
                mBtnDetailSecond.setText(R.string.refund_detail);
                break;
            default:
                break;
        }
    }

    private void setButtonsVisible(boolean container, boolean first, boolean second, boolean third, boolean fourth) {
        mBtnContainer.setVisibility(container ? View.VISIBLE : View.GONE);
        mBtnDetailFirst.setVisibility(first ? View.VISIBLE : View.GONE);
        mBtnDetailSecond.setVisibility(second ? View.VISIBLE : View.GONE);
        mBtnDetailThird.setVisibility(third ? View.VISIBLE : View.GONE);
        mBtnDetailFourth.setVisibility(fourth ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void onLoadFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onDelayReceiveSuccess() {
        ToastUtils.showToast("延长收货成功");
        refreshOrderDetail();
    }

    @Override
    public void hideContent() {
        mRecyclerView.setVisibility(View.GONE);
        mBtnContainer.setVisibility(View.GONE);
        RxBus.getInstance().post(14, true);
    }

    @Override
    public void hideContentAndNotify() {
        mRecyclerView.setVisibility(View.GONE);
        mBtnContainer.setVisibility(View.GONE);
        RxBus.getInstance().post(14, true);
    }
}
