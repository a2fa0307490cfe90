/*
 * Shows the buyer's view of one goods order, with separate handling for haggle and auction orders.
 * The order id arrives through the intent. The presenter loads the order, and showOrderDetail
 * stores it in orderDetail, binds the header and footer holders and the product rows, and then
 * picks which of four action buttons to show from orderStatus. Clicks from the layout buttons and
 * from the holder views all go to onViewClicked, which checks the order and then dispatches by
 * status to payment, cancel, refund, logistics, review or delayed receipt. Events posted on RxBus
 * key 14 reload the order, and several actions post that key themselves.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.buy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag;
import com.zalletia.hobay.function.application.zero.commentary.PublisZeroCommentaryFragKT;
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.me.commentary.publish.PublishCommentaryFragment;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailFootHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailHeadHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.OrderDetailAdapter;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailContract;
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailPresenter;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.buy.apply.RefundApplyLauncher;
import com.zalletia.hobay.function.pay.cash.PayBean;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.view.PayPasswordEditText;

import java.util.Locale;

/**
 * Every action except back reads orderDetail, so clicks that arrive before the first successful
 * load are stopped by showErrorIfNull first.
 */
public class HaggleBuyEntityOrderDetailActivity extends BaseOrderDetailActivity implements BuyEntityOrderDetailContract.View2 {
    @BindView(R.id.btn_detail_first)
    Button mBtnDetailFirst;
    @BindView(R.id.btn_detail_second)
    Button mBtnDetailSecond;
    @BindView(R.id.btn_detail_third)
    Button mBtnDetailThird;
    @BindView(R.id.btn_detail_fourth)
    Button mBtnDetailFourth;
    @BindView(R.id.btn_container)
    ConstraintLayout mBtnContainer;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    /**
     * Despite the id, this is the list that holds the product rows, with the head and foot holder
     * views attached as header and footer.
     */
    @BindView(R.id.web_view)
    RecyclerView mRecyclerView;

    private OrderDetailAdapter adapter;
    private BuyEntityOrderDetailPresenter presenter;
    /**
     * Stays null until showOrderDetail receives a non-null order, and is replaced on each reload.
     */
    private OrdersDetailBean orderDetail;

    private BaseOrderDetailHeadHolder headHolder;
    private BaseOrderDetailFootHolder footHolder;

    /**
     * The order id goes under the "order_id" key, which initData reads back.
     */
    public static void launch(BaseActivity context, long orderId) {
        Intent intent = new Intent(context, HaggleBuyEntityOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_buy_order_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a typed field as well as returned, so view callbacks can call presenter-specific
        // requests directly.
        presenter = new BuyEntityOrderDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // A missing extra leaves orderId at -1.
        orderId = getIntent().getLongExtra("order_id", -1);
        mTvCenter.setText(R.string.order_detail);
        // Must run before any showOrderDetail call, because that method uses the adapter and both
        // holders created here.
        setupAdapter();
    }

    private void setupAdapter() {
        // Starts with no data; rows arrive later through setNewData.
        adapter = new OrderDetailAdapter(null);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(adapter, view, position);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        addHeadHolder();
        addFootHolder();
    }

    /**
     * Chooses the product screen by order kind, checking auction first, then isTgthr, then haggle.
     * If the order is not loaded yet, it falls through to ProductDetailAct.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof OrderDetailAdapter) {
            OrdersDetailBean.OrdersDetailsForShowsBean item = (OrdersDetailBean.OrdersDetailsForShowsBean) ((OrderDetailAdapter) adapter).getItem(position);
            if (item != null) {
                if (orderDetail != null && orderDetail.isAuction())
                    AuctionDetailFrag.start(this, item.productId);
                else if (orderDetail != null && orderDetail.isTgthr())
                    ProductDetailAct.start(this, item.productId);
                else if (orderDetail != null && orderDetail.isHaggle())
                    HaggleProductDetailFrag.start(item.productId, this);
                else
                    ProductDetailAct.start(this, item.productId);
            }
        }
    }

    private void addHeadHolder() {
        // The holders share onViewClicked, so their shop, chat, contact and logistics views go
        // through the same rapid-click guard and switch as the buttons.
        headHolder = new BuyOrderHeadHolder(mRecyclerView, this::onViewClicked);
        adapter.addHeaderView(headHolder.rootView);
    }

    private void addFootHolder() {
        footHolder = new BuyOrderFootHolder(mRecyclerView, this::onViewClicked);
        adapter.addFooterView(footHolder.rootView);
    }

    /**
     * 刷新订单
     */
    @Override
    public void refreshOrderDetail() {
        presenter.loadOrderDetail(orderId, 1);
    }

    @Override
    protected void registerEvents() {
        // The subscription is registered through addDisposable, so it is bound to the activity's
        // disposables. Any post on key 14, including this screen's own posts, triggers a reload.
        addDisposable(RxBus.register(14)
                .accept(o -> refreshOrderDetail())
                .build());
    }

    @Override
    protected void onDestroy() {
        // Both holders are released before super.onDestroy. The null checks cover a destroy that
        // happens before setupAdapter ran.
        if (headHolder != null) {
            headHolder.release();
        }
        if (footHolder != null) {
            footHolder.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.btn_detail_first, R.id.btn_detail_second, R.id.btn_detail_third,
            R.id.btn_detail_fourth})
    public void onViewClicked(View v) {
        // Repeated taps are dropped before the switch, so this applies to back as well.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_detail_first:
                if (showErrorIfNull(orderDetail)) return;
                payOrder();
                break;
            case R.id.btn_detail_second:
                if (showErrorIfNull(orderDetail)) return;
                handleSecondAction();
                break;
            case R.id.btn_detail_third:
                if (showErrorIfNull(orderDetail)) return;
                if (orderDetail.isHaggle()) {
                    ToastUtils.showToast("砍价订单不能申请退款");
                } else {
                    applyFullRefund();
                }
                break;
            case R.id.btn_detail_fourth:
                if (showErrorIfNull(orderDetail)) return;
                delayReceive();
                break;
            // The cases from here down are ids of views inside the holders, reached through the
            // method reference, not through the @OnClick list.
            case R.id.tv_shop_name:
                if (showErrorIfNull(orderDetail)) return;
                ShopHomeAct.start(this, orderDetail.sellerUserId);
                break;
            // This case is matched by a raw id value and opens a chat keyed by the seller user id
            // as a string.
            case 2131298231:
                if (showErrorIfNull(orderDetail)) return;
                //和卖家聊天
                ChatAct.start(this, String.valueOf(orderDetail.sellerUserId));
                break;
            case R.id.tv_contact:
                if (showErrorIfNull(orderDetail)) return;
                //联系卖家
                if (orderDetail.payed()) {
                    String phone = orderDetail.sellerPhone;
                    // Only the first product row's virtual value is checked, which assumes the row
                    // list is non-empty. A non-empty value asks the presenter for apply status
                    // instead of dialing.
                    String virtual = orderDetail.ordersDetailsForShows.get(0).virtual;
                    if (!TextUtils.isEmpty(virtual)) {
                        presenter.loadApplyStatus();
                    } else {
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                } else {
                    ToastUtils.showToast("老板，付款后才可以联系卖家哦~");
                }
                break;
            case R.id.tv_logistics_info:
                if (showErrorIfNull(orderDetail)) return;
                LogisticsNav.runDelayed(presenter, orderDetail.id);
                break;
        }
    }

    /* 该方法需要静默, 即不需要显示错误信息, 由调用方判断并显示错误信息.
     */
    private void payOrder() {
        if (orderDetail == null) return;
        // Status 1 opens payment, status 2 sends a request to the seller that ends in the
        // remind-shipping toast, and status 3 confirms receipt behind the payment password.
        switch (orderDetail.orderStatus) {
            case 1:
                // payProductType is written before the pay screen opens and again in the success
                // callback.
                SpHelper2.getInstance().saveInt("payProductType", 1);
                PayBean payBean = new PayBean();
                payBean.price = orderDetail.payAmount;
                payBean.payTitle = orderDetail.orderNum;
                payBean.status = orderDetail.sepcial;
                // The field named timestamp carries the first product's id here.
                payBean.timestamp = orderDetail.getFirstProductId();
                if (orderDetail.smallCoupon != null) {
                    payBean.originalPrice = orderDetail.smallCoupon.amount;
                    if (orderDetail.smallCoupon.isCbpCoupon()) {
                        // For CBP coupons, restoreOriginalPrice runs after originalPrice has been
                        // set from the coupon amount.
                        payBean.restoreOriginalPrice();
                    }
                }
                // Locale.CHINA fixes the number format. For example, orderQty 3 gives "共3件商品".
                payBean.payDesc = String.format(Locale.CHINA, "共%d件商品", orderDetail.orderQty);
                payBean.count = 1;
                CBPPayActKT.start(mActivity, payBean, item -> {
                    SpHelper2.getInstance().saveInt("payProductType", 1);
                    PayOrderSuccessFragment.start(HaggleBuyEntityOrderDetailActivity.this, item);
                    // The success screen is started before this screen closes. The lambda returns
                    // null because the callback expects a value.
                    HaggleBuyEntityOrderDetailActivity.super.finish();
                    return null;
                });
                break;
            case 2:
                presenter.sendOrderAction(orderDetail.id, orderDetail.sellerUserId, orderDetail.orderNum);
                break;
            case 3:
                UserPrefs prefs = UserPrefs.getInstance();
                // Without a payment password set, the user is sent to set one and receipt is not
                // confirmed.
                boolean withPayPass = prefs.isPayPasswordSet();
                if (withPayPass) {
                    showPayPasswordDialog(orderDetail);
                } else {
                    PayPasswordDialogs.showSetPayPasswordDialog(this);
                }
                break;
        }
    }

    private void handleSecondAction() {
        if (orderDetail == null) return;
        // Statuses without a case here, such as 10, do nothing.
        switch (orderDetail.orderStatus) {
            case 1://取消订单
                if (orderDetail.isAuction()) {
                    ToastUtils.showToast("拍卖订单不能取消");
                } else {
                    new SelectDialog(this)
                            .setTitleRes(R.string.confirm_cancel_order)
                            .setLeftTextRes(R.string.cancel)
                            .setRightTextRes(R.string.confirm)
                            .setRightListener(this::cancelOrder)
                            .show();
                }
                break;
            case 2://申请退款
                // Without a coupon, the refund is the full payAmount, so 58.5 paid gives 58.5.
                // With a coupon, payAmount and the coupon amount go to subtractPrecise. The same
                // calculation appears in both refund methods.
                Double refundAmount = orderDetail.smallCoupon == null ?
                        orderDetail.payAmount.doubleValue() :
                        TextFormatUtils.subtractPrecise(orderDetail.payAmount.doubleValue(), orderDetail.smallCoupon.amount);
                // The fifth argument is 1 here and 2 in the refund methods below.
                RefundApplyLauncher.startWithOrder(this,
                        orderId,
                        refundAmount,
                        orderDetail.payType,
                        1,
                        orderDetail.sepcial);
                break;
            case 3://查询物流
                LogisticsNav.runDelayed(presenter, orderDetail.id);
                break;
            case 4://待评价
                if (orderDetail.isAuction()) {
                    ToastUtils.showToast("拍卖商品不能评价");
                } else if (orderDetail.isHaggle()) {
                    PublisZeroCommentaryFragKT.start(HaggleBuyEntityOrderDetailActivity.this, orderDetail.id, orderDetail.sellerShopId);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", orderDetail.id);
                    bundle.putLong("storeId", orderDetail.sellerShopId);
                    openFragment(getString(R.string.comment), PublishCommentaryFragment.class, bundle);
                }
                break;
            case 5:
            case 20:
            case 30:
                // Statuses 5, 20 and 30 all open the refund detail for this order id.
                BuyRefundDetailActivity.start(this, Long.valueOf(orderId));
                break;
        }
    }

    private void cancelOrder(View v) {
        // onSwapConfirmed posts the refresh event and closes this screen.
        presenter.loadSwapOrder(orderId);
    }

    private void applyPartialRefund() {
        if (orderDetail == null) {
            ToastUtils.showToast("获取数据失败, 请重试");
            return;
        }
        Double refundAmount =
                orderDetail.smallCoupon == null ?
                        orderDetail.payAmount.doubleValue() :
                        TextFormatUtils.subtractPrecise(orderDetail.payAmount.doubleValue(), orderDetail.smallCoupon.amount);
        RefundApplyLauncher.startWithOrder(this,
                orderId,
                refundAmount,
                orderDetail.payType,
                2,
                orderDetail.sepcial);
    }

    private void applyFullRefund() {
        if (orderDetail == null) {
            ToastUtils.showToast("获取数据失败, 请重试");
            return;
        }
        Double refundAmount =
                orderDetail.smallCoupon == null ?
                        orderDetail.payAmount.doubleValue() :
                        TextFormatUtils.subtractPrecise(orderDetail.payAmount.doubleValue(), orderDetail.smallCoupon.amount);
        RefundApplyLauncher.startWithOrder(this,
                orderId,
                refundAmount,
                orderDetail.payType,
                2,
                orderDetail.sepcial);
    }

    /**
     * 延期收货
     */
    private void delayReceive() {
        // Receipt can be delayed once. After that, only an information dialog appears, with no
        // confirm listener.
        if (hasDelayedOnce()) {
            new SelectDialog(this)
                    .setTitleRes(R.string.already_delay_receive_you_can_not_receive)
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm)
                    .show();
        } else {
            new SelectDialog(this)
                    .setTitleRes(R.string.sour_to_delay_receive)
                    .setSubtitleRes(R.string.you_can_delay_once_time_is_seven_day)
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm)
                    .setRightListener(this::confirmDelayReceive)
                    .show();
        }
    }

    private void confirmDelayReceive(View v) {
        presenter.requestDelayedDelivery(orderId, 1);
    }

    private boolean hasDelayedOnce() {
        // The first flow entry with status 6 decides the answer. For example, status 6 with delay
        // 0 returns false, and with delay 1 returns true. orderFlows must not be null.
        for (OrdersDetailBean.OrderDataInfo info : orderDetail.orderFlows) {
            if (info.status == 6) {
                return info.delay >= 1L;
            }
        }
        return false;
    }

    private boolean isWithinReturnWindow() {
        long countDownMillis = headHolder.getCountDownMillis(orderDetail);
        return countDownMillis > 172800000L;
    }

    /**
     * 显示输入密码对话框
     */
    private void showPayPasswordDialog(OrdersDetailBean order) {
        // show() is called on the builder before the listeners are attached, so the dialog is
        // already visible when they are set.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.dialog_pas, null);
        AlertDialog dialog = builder.setView(v).show();

        // The keyboard is opened by hand below, so it is hidden by hand on every dismiss path.
        dialog.setOnDismissListener(d -> KeyboardUtils.hideKeyboard(this));

        PayPasswordEditText etPass2 = v.findViewById(R.id.et_password);
        // The listener gets the complete password once input ends, then hands it on with the
        // dialog and order.
        etPass2.setInputEndListener(pass -> confirmPayment(dialog, order, pass));
        etPass2.requestFocus();
        // Posting delays the keyboard request until after the dialog's view is attached and
        // focused.
        etPass2.post(() -> showKeyboard(etPass2));
    }

    private void confirmPayment(AlertDialog dialog, OrdersDetailBean order, String rawPass) {
        // Dismissing first also triggers the keyboard-hiding listener before the request is sent.
        dialog.dismiss();
        //加密
        String encryptPass = CryptoUtils.encrypt(rawPass);
        // The encrypted password travels with the order id, pay type and seller id.
        presenter.confirmReceive(order.id, order.payType, order.sellerUserId, encryptPass);
    }

    private void showKeyboard(PayPasswordEditText etPass2) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etPass2, 0);
    }

    /**
     * The first flag controls the container. For example, status 3 on a haggle order shows first,
     * second and fourth and hides the refund/return button. Status 4 shows the container only when
     * the order can be reviewed and is not an auction.
     */
    private void updateActionButtons(int orderStatus) {
        switch (orderStatus) {
            case 1:
                boolean shouldShowSecondButtonUnpay = !orderDetail.isAuction();
                setButtonsVisible(true, true, shouldShowSecondButtonUnpay, false, false);
                mBtnDetailFirst.setText(R.string.go_to_pay);
                if (shouldShowSecondButtonUnpay) {
                    mBtnDetailSecond.setText(R.string.cancel_order);
                }
                break;
            case 2:
                boolean shouldShowSecondButtonToDeliver = !orderDetail.isHaggle();
                setButtonsVisible(true, true, shouldShowSecondButtonToDeliver, false, false);
                mBtnDetailFirst.setText(R.string.remind_send_product);
                if (shouldShowSecondButtonToDeliver) {
                    mBtnDetailSecond.setText(R.string.apply_to_refund);
                }
                break;
            case 3:
                boolean showExpand = !orderDetail.isHaggle();
                setButtonsVisible(true, true, true, showExpand, true);
                mBtnDetailFirst.setText(R.string.confirm_receive_product);
                mBtnDetailSecond.setText(R.string.check_logistics);
                //砍价订单没有退货按钮
                if (showExpand) {
                    mBtnDetailThird.setText(R.string.apply_return_goods);
                }
                mBtnDetailFourth.setText(R.string.extend_receive);
                break;
            case 4:
                boolean shouldShowSecondButtonCompleted = OrderUtils.canReview(orderDetail) && !orderDetail.isAuction();
                setButtonsVisible(shouldShowSecondButtonCompleted, false, shouldShowSecondButtonCompleted, false, false);
                if (shouldShowSecondButtonCompleted) {
                    mBtnDetailSecond.setText(R.string.comment);
                }
                break;
            case 20:
            case 30:
                setButtonsVisible(true, false, true, false, false);
                mBtnDetailSecond.setText(R.string.check_refund);
                break;
            case 5:
                // Status 5 shows the refund button only when OrderUtils.isCancelled holds and the
                // order is not a haggle order.
                boolean shouldShowSecondButtonRefund = OrderUtils.isCancelled(orderDetail) && !orderDetail.isHaggle();
                setButtonsVisible(shouldShowSecondButtonRefund, false, shouldShowSecondButtonRefund, false, false);
                if (shouldShowSecondButtonRefund) {
                    mBtnDetailSecond.setText(R.string.check_refund);
                }
                break;
            case 10:
                setButtonsVisible(false, false, false, false, false);
                break;
        }
    }

    /**
     * Hiding the container with group false hides every button, whatever the other flags say.
     */
    private void setButtonsVisible(boolean group, boolean btnFirst, boolean btnSecond, boolean btnThird, boolean btnFourth) {
        mBtnContainer.setVisibility(group ? View.VISIBLE : View.GONE);
        mBtnDetailFirst.setVisibility(btnFirst ? View.VISIBLE : View.GONE);
        mBtnDetailSecond.setVisibility(btnSecond ? View.VISIBLE : View.GONE);
        mBtnDetailThird.setVisibility(btnThird ? View.VISIBLE : View.GONE);
        mBtnDetailFourth.setVisibility(btnFourth ? View.VISIBLE : View.GONE);
    }

    /**
     * 订单详情
     */
    @Override
    public void showOrderDetail(OrdersDetailBean orderDetail) {
        if (orderDetail == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }
        this.orderDetail = orderDetail;

        // Only statuses 1, 3 and 10 get a countdown end listener. When it fires, it posts key 14,
        // and the subscription reloads the order.
        if (orderDetail.orderStatus == 1
                || orderDetail.orderStatus == 3
                || orderDetail.orderStatus == 10) {
            // A static method reference, so the listener keeps no reference to this activity.
            headHolder.setTimeOverListener(HaggleBuyEntityOrderDetailActivity::postRefreshEvent);
        }
        headHolder.bind(orderDetail);
        footHolder.bind(orderDetail);
        adapter.setNewData(orderDetail.ordersDetailsForShows);

        // Everything is hidden first, so a status not handled in updateActionButtons leaves no
        // buttons visible.
        setButtonsVisible(false, false, false, false, false);
        updateActionButtons(this.orderDetail.orderStatus);
    }

    private static void postRefreshEvent() {
        RxBus.getInstance().post(14, true);//发出刷新订单事件
    }

    @Override
    public void onSwapConfirmed(long returnOrderId) {
        // Other screens listening on key 14 reload before this one closes.
        RxBus.getInstance().post(14, true);
        finish();
    }

    @Override
    public void onSwapAccepted() {
    }

    @Override
    public void onSwapRejected() {
    }

    @Override
    public void onDelayApplied() {
    }

    @Override
    public void onDelayRejected() {
        ToastUtils.showToast("延长收货成功");
        presenter.loadOrderDetail(orderId, 1);
    }

    /**
     * 提醒发货
     */
    @Override
    public void onActionSuccess() {
        ToastUtils.showToast(getString(R.string.remind_send_success));
    }

    @Override
    public void showLoading() {
        RxBus.getInstance().post(14, true);
        finish();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showFailure(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
