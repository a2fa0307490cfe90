/*
 * Shows a seller's order detail screen. The order id comes from the intent under "order_id" and is
 * loaded with presenter.loadOrderDetail(orderId, 2). The result flows into showOrderDetail, which
 * stores orderBean, binds the SaleOrderHeadHolder header and SaleOrderFootHolder footer, fills the
 * item list and sets up to four bottom buttons according to orderStatus. Button and holder clicks
 * go through one onViewClicked switch. Their meaning depends on the stored status: shipping,
 * refusing, confirming, extending receipt, refund detail or logistics. Each completed action, a
 * finished header countdown, or an RxBus event on channel 14 causes a reload. Most actions require
 * orderBean to have been loaded first.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.sale;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag;
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailFootHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailHeadHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.OrderDetailAdapter;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailContract;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailPresenter;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct.SendProductFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity;
import com.zalletia.hobay.rxbus.RxBus;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * 实体销售人订单详情
 */
public class HaggleSalesEntityOrderDetailActivity extends BaseOrderDetailActivity implements SalesEntityOrderDetailContract.View2 {

    /**
     * The item list of the order. It is hidden while a new intent's order is loading and shown
     * again by showOrderDetail.
     */
    @BindView(R.id.web_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.btn_container)
    ConstraintLayout mBtnContainer;
    @BindView(R.id.btn_detail_first)
    Button mBtnDetailFirst;
    @BindView(R.id.btn_detail_second)
    Button mBtnDetailSecond;
    @BindView(R.id.btn_detail_third)
    Button mBtnDetailThird;
    @BindView(R.id.btn_detail_fourth)
    Button mBtnDetailFourth;

    /**
     * This is created and attached in createPresenter. Every reload in this class passes 2 as the
     * second argument to loadOrderDetail.
     */
    private SalesEntityOrderDetailPresenter presenter;
    private OrderDetailAdapter orderAdapter;

    /**
     * Both holders receive onViewClicked as their listener, so their clicks reach the same switch
     * as the bottom buttons. They are released in onDestroy.
     */
    private BaseOrderDetailHeadHolder headHolder;
    private BaseOrderDetailFootHolder footHolder;

    /**
     * The id is stored under "order_id", the key that initData and onNewIntent read back.
     */
    public static void start(BaseActivity popFrom, long orderId) {
        Intent intent = new Intent(popFrom, HaggleSalesEntityOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        popFrom.startActivity(intent);
    }

    @Override
    public void initData() {
        // The id falls back to -1 when the extra is missing.
        orderId = getIntent().getLongExtra("order_id", -1);
        mTvCenter.setText(R.string.order_detail);
        setupRecycler();
    }

    private void setupRecycler() {
        // The adapter starts with no items; showOrderDetail supplies them through setNewData. The
        // header and footer are added only once, here.
        orderAdapter = new OrderDetailAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(this::onItemClicked);
        addHeader();
        addFooter();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof OrderDetailAdapter) {

            // The target page depends on the loaded order type, checked in order: auction, then
            // the tgthr flag, then haggle. When orderBean is not loaded yet, every click falls
            // through to the ordinary product page.
            OrdersDetailBean.OrdersDetailsForShowsBean forShowsBean = (OrdersDetailBean.OrdersDetailsForShowsBean) ((OrderDetailAdapter) adapter).getItem(position);

            // A null item, for example a position with no data, is ignored.
            if (forShowsBean == null) {
                return;
            }
            //拍卖的跳转拍卖详情页面
            if (orderBean != null && orderBean.isAuction()) {
                AuctionDetailFrag.start(this,forShowsBean.productId);
            } else if (orderBean != null && orderBean.isTgthr()) { // 同城跳转到普通商品详情
                ProductDetailAct.start(this, forShowsBean.productId);
            } else if (orderBean != null && orderBean.isHaggle()) { // 砍价
                HaggleProductDetailFrag.start(forShowsBean.productId, this);
            } else { // 普通商品跳转 普通商品详情页面
                ProductDetailAct.start(this, forShowsBean.productId);
            }

        }
    }

    private void addHeader() {
        headHolder = new SaleOrderHeadHolder(mRecyclerView, this::onViewClicked);
        orderAdapter.addHeaderView(headHolder.rootView);
    }

    private void addFooter() {
        footHolder = new SaleOrderFootHolder(mRecyclerView, this::onViewClicked);
        orderAdapter.addFooterView(footHolder.rootView);
    }

    @Override
    public void refreshOrderDetail() {
        presenter.loadOrderDetail(orderId,2);
    }

    /**
     * The event payload is ignored; any event on channel 14 reloads the order.
     */
    private void onRxEvent(Object o) throws Exception {
        refreshOrderDetail();
    }

    @Override
    protected void registerEvents() {
        // The subscription is handed to addDisposable rather than kept as a field.
        addDisposable(RxBus.register(14).onEvent(this::onRxEvent).subscribe());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without an id keeps the current order. The list stays hidden until
        // showOrderDetail makes it visible again.
        long id = intent.getLongExtra("order_id", -1);
        orderId = id == -1 ? orderId : id;
        mRecyclerView.setVisibility(View.GONE);
        presenter.loadOrderDetail(orderId,2);
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before setupRecycler has created the
        // holders.
        if (headHolder != null) {
            headHolder.release();
        }
        if (footHolder != null) {
            footHolder.release();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new SalesEntityOrderDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadFailed(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_buy_order_detail;
    }

    @OnClick({R.id.iv_back, R.id.btn_detail_first, R.id.btn_detail_second, R.id.btn_detail_third, R.id.btn_detail_fourth})
    public void onViewClicked(View view) {
        // Taps that RapidClickGuard reports as too fast are dropped before any action runs.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        // Ids outside the @OnClick list, such as the manager image, the footer's chat, logistics and call views,
        // can only arrive through the listener given to the holders. Every action except back
        // stops when showErrorIfNull reports that orderBean is missing.
        switch (view.getId()) {
            case R.id.iv_manager_img:
                if (showErrorIfNull(orderBean)) {
                    return;
                }
                FriendDataFrag.start(orderBean.userId, this);
                break;
            case R.id.tv_chat:
                if (showErrorIfNull(orderBean)) {
                    return;
                }
                //进入聊天
                ChatAct.start(this, String.valueOf(orderBean.userId));
                break;
            case R.id.btn_detail_first: // 发货
                if (showErrorIfNull(orderBean)) {
                    return;
                }
                goSendProduct();
                break;
            case R.id.btn_detail_second:
                if (showErrorIfNull(orderBean)) {
                    return;
                }
                onSecondButton();
                break;
            case R.id.btn_detail_third:

                if (showErrorIfNull(orderBean)) {
                    return;
                }
                onThirdButton();
                break;
            case R.id.btn_detail_fourth:
                if (showErrorIfNull(orderBean)) {
                    return;
                }
                onFourthButton();
                break;
            case R.id.tv_logistics_info:
                if (showErrorIfNull(orderBean)) {
                    return;
                }
                showLogistics();
                break;

            case R.id.iv_back: // 返回
                onBackPressed();
                break;

            case R.id.tv_call_phone: // 拨打电话
                if (showErrorIfNull(orderBean)) return;

                // ACTION_DIAL opens the dialer with the buyer's number filled in, so the user
                // still has to place the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + orderBean.buyerPhone));
                startActivity(phoneIntent);
                break;
        }
    }


    private void goSendProduct() {
        Bundle data = new Bundle();
        // These keys are what this code hands to SendProductFragment. payType is stored with
        // putLong.
        data.putLong("args_order_id", orderBean.id);
        data.putLong("args_pay_type", orderBean.payType);
        data.putLong("args_seller_id", orderBean.userId);
        openFragment(getString(R.string.send_product), SendProductFragment.class, data);
    }

    private void onFourthButton() {
    }

    /**
     * 第二个按钮
     */
    private void onSecondButton() {
        if (orderBean == null) {
            return;
        }
        int status = orderBean.orderStatus;
        // The meaning of the second button follows the labels set in updateButtons: refuse for
        // status 10, refund detail for 20, 30 and 5, and check logistics for 3.
        switch (status) {
            case 10: // 待确认
                // Auction orders cannot be refused. updateButtons already hides this button for
                // auction and haggle orders in status 10, so this toast is a second guard.
                if (orderBean.isAuction()) {
                    ToastUtils.showToast("拍卖订单不能拒绝");
                    return;
                }
                //拒绝订单
                new CardTypePickerDialog(this).showWithItems((s, view1, position) -> refuseOrder(s, view1, position),
                        getString(R.string.please_choose_refuse_reason), getResources().getStringArray(R.array.refuse_order_reason));
                break;
            case 20:
            case 30:
                //卖家的退款列表
                SaleRefundDetailActivity.start(this,orderId);
                break;
            case 5:
                //退款列表
                BuyRefundDetailActivity.start(this, Long.valueOf(orderId));
                break;
            case 3:
                showLogistics();
                break;

        }
    }

    /**
     * Only the chosen reason text is sent with the order id; the view and position are unused.
     */
    private void refuseOrder(String s, View view1, int i) {
        presenter.cancelOrder(orderId, s);
    }

    /**
     * 第三个按钮
     */
    private void onThirdButton() {
        if (orderBean == null) {
            return;
        }
        int status = orderBean.orderStatus;
        switch (status) {
            case 10: // 待确认
                // Confirming is handed to OrderUtils.checkPayment with the order's payType, and
                // agreeOrder is passed as the callback.
                OrderUtils.checkPayment(orderBean.payType, this, () -> agreeOrder());
                break;
            case 3: // 待收货
                // The extension request is sent only from the dialog's right button. Its success
                // arrives in onDelayReceiveSuccess, which reloads the order.
                new SelectDialog(this)
                        .setTitleRes(R.string.sour_to_delay_receive)
                        .setSubtitleRes(R.string.delay_time_is_third_day)
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(view -> confirmDelay(view))
                        .show();

                break;
        }


    }

    /**
     * Agreeing to the order is sent as presenter.confirmReceive for this orderId.
     */
    private void agreeOrder() {
        //同意订单
        presenter.confirmReceive(orderId);
    }

    private void confirmDelay(View view) {
        presenter.extendReceive(orderId,2);
    }

    private void showLogistics() {
        // This uses orderBean.id rather than orderId, so callers must have checked orderBean
        // first, as every click path above does.
        LogisticsNav.runDelayed(presenter, orderBean.id);
    }

    /**
     * This stays null until the first non-null load reaches showOrderDetail, and most click
     * handlers check for it.
     */
    private OrdersDetailBean orderBean;

    @Override
    public void showOrderDetail(OrdersDetailBean data) {
        // On null data a toast is shown and the previously shown order and buttons are kept.
        if (data == null) {
            ToastUtils.showToast("获取数据出错, 请重试");
            return;
        }
        orderBean = data;

        // This restores the list that onNewIntent hid before reloading.
        if (mRecyclerView.getVisibility() != View.VISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        // The header's time-over listener is assigned only for these timed statuses. When a
        // countdown ends, reloadOrder fetches the order again so the new status is shown.
        if (data.orderStatus == 1 || data.orderStatus == 3 || data.orderStatus == 10) { // 待支付、待收货或待确认
            // 全部设置成重新加载订单
            headHolder.setTimeOverListener(this::reloadOrder);
        }

        // The holders are bound first, then the item list, then the buttons, which read the
        // orderBean just stored.
        headHolder.bind(data);
        footHolder.bind(data);
        orderAdapter.setNewData(data.ordersDetailsForShows);

        updateButtons(data.orderStatus);

    }

    private void reloadOrder() {
        presenter.loadOrderDetail(orderId,2);
    }

    /**
     * 设置底部按钮
     */
    private void updateButtons(int status) {

        // The five flags are container, first, second, third and fourth. Example: status 3 shows
        // the container with the second and third buttons, labelled check logistics and extend
        // receive. A status not listed here leaves the buttons as they were.
        switch (status) {
            case 1: // 待支付
                setButtonsVisible(false, false, false, false, false);
                break;
            case 2: // 待发货
                setButtonsVisible(true, true, false, false, false);
                mBtnDetailFirst.setText(R.string.send_product);
                break;
            case 3: // 待收货
                setButtonsVisible(true, false, true, true, false);
                mBtnDetailSecond.setText(R.string.check_logistics);
                mBtnDetailThird.setText(R.string.extend_receive);
                break;
            case 5: // 交易取消
                // A cancelled order shows the refund-detail button only when
                // OrderUtils.isCancelled holds and the order is not a haggle. Otherwise the whole
                // container is hidden.
                boolean singleButton = OrderUtils.isCancelled(orderBean) && !orderBean.isHaggle();
                setButtonsVisible(singleButton, false, singleButton, false, false);
                mBtnDetailSecond.setText(R.string.refund_detail);
                break;
            case 4: // 交易成功
                setButtonsVisible(false, false, false, false, false);
                break;
            case 20:
            case 30: // 退款中
                setButtonsVisible(true, false, true, false, false);
                mBtnDetailSecond.setText(R.string.refund_detail);
                break;
            case 10: // 待确认
                // Ordinary orders show both refuse and confirm. Haggle and auction orders show
                // only confirm, so the second label is set only when refusing is allowed.
                boolean isSingle = !orderBean.isHaggle() && !orderBean.isAuction();
                setButtonsVisible(true, false, isSingle, true, false);
                if (isSingle)
                    mBtnDetailSecond.setText(R.string.refuse);
                mBtnDetailThird.setText(R.string.confirm_order);
                break;
        }
    }


    private void setButtonsVisible(boolean containerVisible, boolean first, boolean second, boolean third, boolean fourth) {
        mBtnContainer.setVisibility(containerVisible ? View.VISIBLE : View.GONE);
        mBtnDetailFirst.setVisibility(first ? View.VISIBLE : View.GONE);
        mBtnDetailSecond.setVisibility(second ? View.VISIBLE : View.GONE);
        mBtnDetailThird.setVisibility(third ? View.VISIBLE : View.GONE);
        mBtnDetailFourth.setVisibility(fourth ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDelayReceiveSuccess() {
        ToastUtils.showToast("延长收货成功");
        presenter.loadOrderDetail(orderId,2);
    }

    @Override
    public void hideContent() {
        // Channel 14 is also the channel this activity subscribes to in registerRxBus, so the post
        // reaches refreshOrder as well as other listeners.
        RxBus.getInstance().post(14, true);
        mRecyclerView.setVisibility(View.GONE);
        mBtnContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideContentAndNotify() {
        // This has the same effect as hideContent, but the views are hidden before the event is
        // posted.
        mRecyclerView.setVisibility(View.GONE);
        mBtnContainer.setVisibility(View.GONE);
        RxBus.getInstance().post(14, true);
    }
}
