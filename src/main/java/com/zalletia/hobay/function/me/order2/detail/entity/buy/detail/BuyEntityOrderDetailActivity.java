/*
 * Shows a buyer's physical-goods order and runs its actions. initData reads the order id from the
 * intent and builds the list with header and footer holders. The presenter later passes the loaded
 * order to showOrderDetail, which stores it, binds the holders and the list, and chooses which of
 * four bottom buttons to show based on orderStatus. Each button click switches on orderStatus
 * again, so what a button does depends on the status it was labelled for. Reloads come through
 * RxBus code 14, which is posted when the header countdown ends or a swap is confirmed, and
 * through reloadOnStart after the user returns from the swap payment screen.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import android.content.Context;
import android.content.DialogInterface;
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

import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.PayItem;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.flutter.FlutterConstant;
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.me.commentary.publish.PublishCommentaryFragment;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailFootHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailHeadHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.OrderDetailAdapter;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.buy.apply.RefundApplyLauncher;
import com.zalletia.hobay.function.pay.cash.PayBean;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.view.PayPasswordEditText;

import java.util.HashMap;
import java.util.Locale;

public class BuyEntityOrderDetailActivity extends BaseOrderDetailActivity implements
        BuyEntityOrderDetailContract.View2 {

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

    private BuyEntityOrderDetailPresenter presenter;

    private OrderDetailAdapter adapter;

    private OrdersDetailBean order;

    private boolean reloadOnStart = false;

    private String orderNum;

    private BaseOrderDetailHeadHolder headHolder;

    private BaseOrderDetailFootHolder footHolder;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the app has no live activities, for example when
     * the screen is opened from a non-activity context with no task to join.
     */
    public static void start(Context context, long orderId) {
        Intent i = new Intent(context, BuyEntityOrderDetailActivity.class);
        if (App.getInstance().getActivities().isEmpty() || !(context instanceof android.app.Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra("order_id", orderId);
        context.startActivity(i);
    }


    @Override
    public BasePresenter createPresenter() {
        // The presenter is also kept in a field, so the click handlers and callbacks can call it
        // directly without casting the base-class instance.
        presenter = new BuyEntityOrderDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void initData() {
        // orderId falls back to -1 when the extra is missing, and every later presenter call uses
        // this value.
        orderId = this.getIntent().getLongExtra("order_id", -1);
        mTvCenter.setText(R.string.order_detail);
        // initViews must run here so that headHolder and footHolder exist before showOrderDetail
        // binds them.
        initOrderViews();
    }

    private void initOrderViews() {
        adapter = new OrderDetailAdapter(null);
        adapter.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        addHeader();
        addFooter();
    }

    /**
     * The product page opened depends on the loaded order. Swap orders open the swap variant with
     * the stock id, auction orders open the auction detail, and all other orders, or a click
     * before the order has loaded, open the normal product page.
     */
    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        if (adapter instanceof OrderDetailAdapter) {
            OrdersDetailBean.OrdersDetailsForShowsBean entity = (OrdersDetailBean.OrdersDetailsForShowsBean) ((OrderDetailAdapter) adapter).getItem(position);
            if (null != entity) {
                if (null != order && order.isSwap()) {
                    ProductDetailAct.startSwap(this, entity.productId, entity.productStockId);
                } else if (null != order && order.isAuction()) {        // 拍卖
                    AuctionDetailFrag.start(this, entity.productId);
                } else if (null != order && order.isTgthr()) {
                    ProductDetailAct.start(this, entity.productId);
                } else {
                    ProductDetailAct.start(this, entity.productId);
                }
            }
        }
    }

    private void addHeader() {
        // The header and footer pass clicks to onViewClicked, so their store, call, chat and
        // logistics views go through the same switch as the bottom buttons.
        headHolder = new BuyEntityOrderDetailHeadHolder(mRecyclerView, this::onViewClicked);
        adapter.addHeaderView(headHolder.rootView);
    }

    private void addFooter() {
        footHolder = new BuyEntityOrderDetailFootHolder(mRecyclerView, this::onViewClicked);
        // The footer's extra view does the same as tapping call on a virtual product: it asks the
        // presenter for the apply status.
        footHolder.setExtraClickListener(this::onSupportClick);
        adapter.addFooterView(footHolder.rootView);
    }

    private void onSupportClick(View v) {
        presenter.loadApplyStatus();
    }

    @Override
    public void refreshOrderDetail() {
        presenter.loadOrderDetail(orderId, 1);
    }

    private void onRefreshEvent(Object event) throws Exception {
        refreshOrderDetail();
    }

    @Override
    protected void registerEvents() {
        // Any poster of RxBus code 14 reloads this order. That includes this screen itself,
        // through postRefreshEvent and onSwapConfirmed.
        addDisposable(RxBus.with(14)
                .onEvent(this::onRefreshEvent).subscribe());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set only before the Flutter swap payment screen opens. It triggers one
        // reload on the way back and is then cleared, so later onStart calls do not reload.
        if (reloadOnStart) {
            refreshOrderDetail();
            reloadOnStart = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The holders are released before super.onDestroy. The null checks cover a destroy that
        // happens before initViews has run.
        if (null != headHolder) {
            headHolder.release();
        }
        if (null != footHolder) {
            footHolder.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.btn_detail_first, R.id.btn_detail_second, R.id.btn_detail_third, R.id.btn_detail_fourth})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any case runs, back included.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_enter_store:   // 进入商店
                if (showErrorIfNull(order)) {
                    return;
                }
                ShopHomeAct.start(this, order.sellerUserId);
                break;
            case R.id.tv_call:      // 呼叫

                if (showErrorIfNull(order)) {
                    return;
                }
                // Calling works only once the order is paid. The first product row decides what
                // happens, so the list must not be empty here: if its virtual field is empty, the
                // dialer opens with the seller's phone number; otherwise the presenter loads the
                // apply status.
                if (order.payed()) {
                    String mobile = order.sellerPhone;
                    if (TextUtils.isEmpty(order.ordersDetailsForShows.get(0).virtual)) {
                        Intent serviceIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                        startActivity(serviceIntent);
                    } else {
                        presenter.loadApplyStatus();
                    }
                } else {
                    ToastUtils.showToast("老板，付款后才可以联系卖家哦~");
                }
                break;
            case R.id.tv_chat:  // 联系卖家

                if (showErrorIfNull(order)) {
                    return;
                }
                ChatAct.start(this, String.valueOf(order.sellerUserId));
                break;
            case R.id.tv_logistics_info:
                if (showErrorIfNull(order)) {
                    return;
                }
                LogisticsNav.showLogistics(presenter, order.id);
                break;
            case R.id.btn_detail_first:
                if (showErrorIfNull(order)) {
                    return;
                }
                payOrder();
                break;
            case R.id.btn_detail_second:
                if (showErrorIfNull(order)) {
                    return;
                }
                onSecondButtonClick();
                break;
            case R.id.btn_detail_third:
                if (showErrorIfNull(order)) {
                    return;
                }
                applyReturnGoods();
                break;
            case R.id.btn_detail_fourth:
                if (showErrorIfNull(order)) {
                    return;
                }
                delayReceive();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The first button's action depends on status. Status 1 pays, through Flutter for swaps or the
     * cash pay screen otherwise. Status 2 asks the presenter to remind the seller. Status 3 asks
     * for the pay password, or prompts the user to set one, before submitting. Other statuses do
     * nothing.
     */
    private void payOrder() {
        if (null == order) {
            return;
        }
        switch (order.orderStatus) {
            case 1:
                if (order.isSwap()) {
                    // The Flutter payment screen gives no result callback here, so the order is
                    // reloaded in onStart when the user comes back.
                    reloadOnStart = true;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("orderId", String.valueOf(order.id));
                    FlutterBoostActKT.start(this, FlutterConstant.INSTANCE.getSWAP_PAY(), params);
                } else {
                    // payProductType is set to 1 before payment and set again in onPaySuccess.
                    SpHelper2.getInstance().put("payProductType", 1);
                    this.orderNum = order.orderNum;
                    // The pay bean takes payAmount as the price, orderNum as the title and a fixed
                    // count of 1. The description uses orderQty, so orderQty 3 gives "共3件商品".
                    PayBean payBean = new PayBean();
                    payBean.price = order.payAmount;
                    payBean.payTitle = order.orderNum;
                    payBean.status = order.sepcial;
                    payBean.count = 1;
                    OrdersDetailBean.SmallCoupon smallCoupon = order.smallCoupon;
                    // A coupon's amount becomes originalPrice. For CBP coupons,
                    // restoreOriginalPrice is then called on the bean.
                    if (null != smallCoupon) {
                        payBean.originalPrice = smallCoupon.amount;
                        if (smallCoupon.isCbpCoupon()) {
                            payBean.restoreOriginalPrice();
                        }
                    }
                    payBean.payDesc = String.format(Locale.CHINA, "共%d件商品", order.orderQty);
                    CBPPayActKT.start(BuyEntityOrderDetailActivity.this, payBean, this::onPaySuccess);
                }
                break;
            case 2:
                presenter.sendOrderAction(order.id, order.sellerUserId, order.orderNum);
                break;
            case 3:
                if (UserPrefs.getInstance().isPayPasswordSet()) {
                    showPasswordDialog(order);
                } else {
                    PayPasswordDialogs.showSetPayPasswordDialog(this);
                }
                break;
        }
    }

    /**
     * When the cash payment succeeds, the success page opens and this screen finishes through
     * super.finish().
     */
    private Unit onPaySuccess(PayItem payItem) {
        SpHelper2.getInstance().put("payProductType", 1);
        PayOrderSuccessFragment.start(this, payItem);
        super.finish();
        return null;
    }

    /**
     * The second button's action also depends on status. Status 1 cancels after a confirm dialog,
     * except for auctions. Status 2 applies for a refund. Status 3 shows logistics. Status 4 opens
     * a review, except for auctions. Statuses 5, 20 and 30 open the refund detail.
     */
    private void onSecondButtonClick() {
        if (null == order) return;
        switch (order.orderStatus) {
            case 1:        // 取消订单
                if (order.isAuction()) {
                    ToastUtils.showToast("拍卖订单不能取消");
                    return;
                }
                new SelectDialog(this).setTitleRes(R.string.confirm_cancel_order).setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm).setRightListener(this::cancelOrder).show();
                break;
            case 2: {      // 申请退款
                // The refund is payAmount minus the coupon amount, using subtractPrecise. For
                // example, payAmount 100 with a coupon of 10 gives 90, and with no coupon it gives
                // the full 100. This case passes 1 as the fifth argument, where applyReturnGoods
                // passes 2.
                Double refund;
                if (null == order.smallCoupon) {
                    refund = order.payAmount.doubleValue();
                } else {
                    refund = TextFormatUtils.subtractPrecise(order.payAmount.doubleValue(), order.smallCoupon.amount);
                }
                RefundApplyLauncher.startWithOrder(this, orderId, refund, order.payType, 1, order.sepcial);
                break;
            }
            case 3:  // 物流信息
                LogisticsNav.showLogistics(presenter, order.id);
                break;
            case 4:     // 评论
                if (order.isAuction()) {
                    ToastUtils.showToast("拍卖商品不能评价");
                    return;
                }
                Bundle bundle = new Bundle();
                // The review page receives the order id and the seller's shop id in its bundle.
                bundle.putLong("orderId", order.id);
                bundle.putLong("storeId", order.sellerShopId);
                openFragment(getString(R.string.comment), PublishCommentaryFragment.class, bundle);

                break;
            case 5:
            case 20:
            case 30:

                BuyRefundDetailActivity.start(this, orderId);
                break;
        }
    }

    private void cancelOrder(View view) {
        // Confirming the cancel dialog calls presenter.loadSwapOrder with this screen's orderId.
        presenter.loadSwapOrder(orderId);
    }

    private void applyRefund() {
        if (null == order) {
            ToastUtils.showToast("获取数据失败, 请重试");
            return;
        }
        Double refund;
        if (null == order.smallCoupon) {
            refund = order.payAmount.doubleValue();
        } else {
            refund = TextFormatUtils.subtractPrecise(order.payAmount.doubleValue(), order.smallCoupon.amount) ;
        }
        RefundApplyLauncher.startWithOrder(this, orderId, refund, order.payType, 2, order.sepcial);
    }

    /**
     * The refund is worked out as in status 2 of onSecondButtonClick, but 2 is passed as the fifth
     * argument.
     */
    private void applyReturnGoods() {
        if (null == order) {
            ToastUtils.showToast("获取数据失败, 请重试");
            return;
        }
        Double refund;
        if (null == order.smallCoupon) {
            refund = order.payAmount.doubleValue();
        } else {
            refund = TextFormatUtils.subtractPrecise(order.payAmount.doubleValue(), order.smallCoupon.amount) ;
        }
        RefundApplyLauncher.startWithOrder(this, orderId, refund, order.payType, 2, order.sepcial);
    }

    private void delayReceive() {
        // When canDelayReceive returns true, the order has already been delayed, and the dialog
        // has no right listener, so confirming starts no request. Otherwise the confirm dialog
        // calls requestDelayedDelivery.
        if (canDelayReceive()) {
            SelectDialog dialog = new SelectDialog(this).setTitleRes(R.string.already_delay_receive_you_can_not_receive).setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm);
            dialog.show();
        } else {
            SelectDialog dialog = new SelectDialog(this).setTitleRes(R.string.sour_to_delay_receive)
                    .setSubtitleRes(R.string.you_can_delay_once_time_is_seven_day)
                    .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm);
            dialog.setRightListener(this::confirmDelayReceive);
            dialog.show();
        }
    }

    private void confirmDelayReceive(View view) {
        // The request uses the screen's orderId with a second argument of 1, and the presenter
        // reports back through the view callbacks.
        presenter.requestDelayedDelivery(orderId, 1);
    }

    // true when the first flow with status 6 has already been delayed
    private boolean canDelayReceive() {
        // This reads order.orderFlows, so the order and its flow list must be loaded. Only the
        // first flow with status 6 counts. If no flow has status 6, the result is false and the
        // first-time delay dialog is shown.
        for (OrdersDetailBean.OrderDataInfo info : order.orderFlows) {
            if (info.status == 6) {
                return info.delay >= 1;
            }
        }
        return false;
    }

    private boolean isPastDeadline() {
        return headHolder.getCountDownMillis(order) > (1000L * 60 * 60 * 48);
    }

    private void showPasswordDialog(OrdersDetailBean order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_pas, null);
        // The dialog is built from dialog_pas. Dismissing it in any way hides the soft keyboard
        // through onPasswordDialogDismiss.
        AlertDialog dialog = builder.setView(view).show();
        dialog.setOnDismissListener(this::onPasswordDialogDismiss);
        PayPasswordEditText editText = view.findViewById(R.id.et_password);
        // The request is sent only when the password field reports its input finished. The order
        // passed in is captured, not the field read at that time.
        editText.setInputEndListener(password -> payWithPassword(dialog, order, password));
        editText.requestFocus();
        // Showing the keyboard is posted, so it is requested after the dialog's input view is
        // attached and has focus.
        editText.post(() -> showKeyboard(editText));

    }

    private void onPasswordDialogDismiss(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(this);
    }

    private void payWithPassword(AlertDialog dialog, OrdersDetailBean order, String password) {
        // The dialog is dismissed before the request. The password goes to the presenter only
        // after CryptoUtils.encrypt.
        dialog.dismiss();
        presenter.confirmReceive(order.id, order.payType, order.sellerUserId, CryptoUtils.encrypt(password));
    }

    private void showKeyboard(PayPasswordEditText editText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    @Override
    public void showOrderDetail(OrdersDetailBean order) {
        if (null == order) {
            // A null order clears the list through the base class, and the old order field is left
            // unchanged.
            super.resetAdapter(adapter);
            return;
        }
        // Swap mode is set before setNewData, so rows bind with the right discount display.
        adapter.setSwapMode(order.isSwap());
        this.order = order;
        // The countdown listener is set only for statuses 1, 3 and 10. When the countdown ends,
        // postRefreshEvent posts code 14, which this screen's own subscription turns into a
        // reload.
        if (order.orderStatus == 1
                || order.orderStatus == 3
                || order.orderStatus == 10) {
            headHolder.setTimeOverListener(BuyEntityOrderDetailActivity::postRefreshEvent);
        }
        headHolder.bind(order);
        footHolder.bind(order);
        adapter.setNewData(order.ordersDetailsForShows);
        // All buttons are hidden first. A status that updateButtons does not match therefore
        // leaves the bar hidden instead of keeping the previous order's buttons.
        setButtonsVisible(false, false, false, false, false);
        updateButtons(this.order);
    }

    private static void postRefreshEvent() {
        RxBus.getInstance().post(14, true);
    }

    private void updateButtons(OrdersDetailBean order) {
        // The arguments to setButtonsVisible are the container, then buttons one to four. For
        // example, a non-swap order in status 1 shows the container, the first and second buttons,
        // and the third button; a swap order hides the third.
        switch (order.orderStatus) {
            case 1:
                setButtonsVisible(true, true, !order.isSwap(), false, false);
                mBtnDetailFirst.setText(R.string.go_to_pay);
                mBtnDetailSecond.setText(R.string.cancel_order);
                break;
            case 2:
                setButtonsVisible(true, true, !order.isSwap(), false, false);
                mBtnDetailFirst.setText(R.string.remind_send_product);
                mBtnDetailSecond.setText(R.string.apply_to_refund);
                break;
            case 3:
                // Here isSwap holds the negation of order.isSwap(). In status 3, the third and
                // fourth buttons show only for non-swap orders, while the first two always show.
                boolean isSwap = !order.isSwap();
                setButtonsVisible(true, true, true, isSwap, isSwap);
                mBtnDetailFirst.setText(R.string.confirm_receive_product);
                mBtnDetailSecond.setText(R.string.check_logistics);
                mBtnDetailThird.setText(R.string.apply_return_goods);
                mBtnDetailFourth.setText(R.string.extend_receive);
                break;
            case 4: {
                // In status 4, the container and the second button show only when canReview is
                // true. The first button never shows.
                boolean can = OrderUtils.canReview(this.order);
                setButtonsVisible(can, false, can, false, false);
                if (can) {
                    mBtnDetailSecond.setText(R.string.comment);
                }
                break;
            }
            case 5: {
                // In status 5, the container and the refund button show only when
                // OrderUtils.isCancelled is true. The label is set in either case.
                boolean canRemove = OrderUtils.isCancelled(this.order);
                setButtonsVisible(canRemove, false, canRemove, false, false);
                mBtnDetailSecond.setText(R.string.check_refund);
                break;
            }
            case 20:
            case 30:
                setButtonsVisible(true, false, true, false, false);
                mBtnDetailSecond.setText(R.string.check_refund);
                break;
            case 10:
            case 40:
            case 50:
                setButtonsVisible(false, false, false, false, false);
                break;
            default:
                break;
        }
    }

    private void setButtonsVisible(boolean container, boolean first, boolean second, boolean third, boolean fourth) {
        // GONE rather than INVISIBLE, so hidden buttons take no space in the container layout.
        mBtnContainer.setVisibility(container ? View.VISIBLE : View.GONE);
        mBtnDetailFirst.setVisibility(first ? View.VISIBLE : View.GONE);
        mBtnDetailSecond.setVisibility(second ? View.VISIBLE : View.GONE);
        mBtnDetailThird.setVisibility(third ? View.VISIBLE : View.GONE);
        mBtnDetailFourth.setVisibility(fourth ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        // The message text is ignored, and the list is cleared through the base class.
        super.resetAdapter(adapter);
    }

    @Override
    public void onSwapConfirmed(long orderId) {
        // Posting code 14 lets other subscribers refresh, and then this screen finishes.
        RxBus.getInstance().post(14, true);
        finish();
    }

    @Override
    public void onActionSuccess() {
        // Shown after the presenter reports that the seller reminder sent from the status-2 first
        // button succeeded.
        ToastUtils.showToast(getString(R.string.remind_send_success));
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showFailure(String errorMsg) {

    }

    @Override
    public void showLoading() {
        RxBus.getInstance().post(14, true);
        finish();
    }

    @Override
    public void showToast(String msg) {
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

    @Override
    public void onRetry() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_buy_order_detail;
    }

}
