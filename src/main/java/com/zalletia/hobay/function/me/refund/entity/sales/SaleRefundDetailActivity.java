/*
 * Shows the seller's view of one order's refund application. Once started with an order id, it
 * asks the SalesRefundDetail presenter for the detail, picks a fragment by orderType and status,
 * and swaps that fragment into the container. The fragment receives the detail, a user-type value
 * of 102 and the same presenter, so actions taken inside it come back through showDetail,
 * onRefundAgreed or showError here. A push-broadcast receiver is registered in initData and
 * released in onDestroy. Reloads caused by a push, an agree or an error also post event 14 with
 * true on RxBus.
 */
package com.zalletia.hobay.function.me.refund.entity.sales;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.rxbus.RxBus;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.buy.state.RefundFailedDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.state.RefundSuccessDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.SalesAgreeAddressFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.SalesReceiveConfirmFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.SalesRefuseApplyFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.SalesReturnWaitingFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.SellerRefundFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.SellerReturnGoodsFragment;
import com.zalletia.hobay.function.me.refund.detail.PendingRefundFragment;
import com.zalletia.hobay.function.me.refund.detail.RefusedRefundFragment;
import com.zalletia.hobay.function.me.refund.detail.status.RefundFailFragment;
import com.zalletia.hobay.function.me.refund.detail.status.RefundSuccessFragment;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * <p>卖家退款详情</p>
 */
public class SaleRefundDetailActivity extends BaseActivity implements SaleRefundDetailContract.View2 {

    /**
     * Order whose refund is shown; read from the "order_id" extra, -1 when that extra is absent.
     */
    private long orderId;

    /**
     * Set only in createPresenter, so every loadDetail call here relies on createPresenter having
     * run first; the same instance is handed to each detail fragment.
     */
    private SalesRefundDetail presenter1;

    @BindView(R.id.tv_center)
    TextView mTvCenter;

    public static void start(Activity activity, Long orderId) {
        // A null id returns without starting anything, so the activity never opens without an
        // order.
        if (orderId == null)
            return;
        Intent intent = new Intent(activity, SaleRefundDetailActivity.class);
        // The Long is unboxed into a long extra under "order_id", the key initView and onNewIntent
        // read back with getLongExtra.
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_refund_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter1 = new SalesRefundDetail();
        presenter1.attachView(this);
        return presenter1;
    }

    @Override
    public void initView() {
        mTvCenter.setText(R.string.refund_detail);
        Intent intent = getIntent();
        if (intent != null) {
            // With no extra, orderId becomes -1 and initData still calls loadDetail with it.
            orderId = intent.getLongExtra("order_id", -1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long newOrderId = intent.getLongExtra("order_id", -1);
        // Example: a new intent carrying 42 switches the page to order 42, while one without the
        // extra gives -1, so the previous id is kept and the same order reloads.
        orderId = newOrderId == -1 ? orderId : newOrderId;
        presenter1.loadDetail(orderId);
    }

    @Override
    public void onRetry() {
    }

    /**
     * Kept in a field so onDestroy can unregister it; it stays null if initData never ran.
     */
    private BuyRefundDetailActivity.MyReceiver receiver;

    @Override
    public void initData() {
        // 注册接收
        IntentFilter myIntentFilter = new IntentFilter();
        // Push-service broadcast actions whose arrival may mean the refund changed on the server.
        myIntentFilter.addAction("cn.jpush.android.intent.REGISTRATION"); // 极光地址注册
        myIntentFilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED"); // 接受到推送下来的消息
        myIntentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED"); // 接收到推送下来的通知
        myIntentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED"); // 用户点击打开推送消息
        myIntentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION"); // 用户接受SDK通知栏信息的intent
        myIntentFilter.addAction("cn.jpush.android.intent.CONNECTION");// 与极光推送服务器的连接状态
        myIntentFilter.addCategory("com.zalletia.hobay");
        // onRefundEvent is passed as the receiver's callback, so pushes reach this activity as int
        // events.
        receiver = new BuyRefundDetailActivity.MyReceiver(this::onRefundEvent);
        registerReceiver(receiver, myIntentFilter);

        // The first load runs after the receiver is registered, so a push arriving during the load
        // still triggers a refresh.
        presenter1.loadDetail(orderId);
    }

    private void onRefundEvent(int event) {
        // 推送过来的，刷新页面
        if (event == 17) {
            RxBus.getDefault().post(14, true);

            presenter1.loadDetail(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        // Skips unregistering when initData never registered a receiver, since Android throws
        // IllegalArgumentException for an unknown receiver.
        if (null != receiver)
            unregisterReceiver(receiver);

        super.onDestroy();
    }

    //退款详情
    @Override
    public void showDetail(RspRefundDetailInfo.RefundApplyDetail detail) {
        BaseRefundDetailFragment fragment;
        // orderType 1 and any unlisted type use the general status map; types 2 and 3 use their
        // own.
        switch (detail.orderType) {
            case 1:
                fragment = createFragmentByStatus(detail);
                break;
            case 2:
                fragment = createFragmentForType2(detail);
                break;
            case 3:
                fragment = createFragmentForType3(detail);
                break;
            default:
                fragment = createFragmentByStatus(detail);
        }
        Bundle bundle=new Bundle();
        bundle.putParcelable("args_refund_info",detail);
        // The arguments carry the whole detail under "args_refund_info" plus 102 under
        // "args_user_type" for the fragment to read.
        bundle.putInt("args_user_type",102);
        fragment.setArguments(bundle);
        fragment.setPresenter(presenter1);

        // replace removes the previous detail fragment, so each reload rebuilds the page instead
        // of stacking fragments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment, BaseRefundDetailFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private BaseRefundDetailFragment<SalesRefundDetail> createFragmentForType3(RspRefundDetailInfo.RefundApplyDetail detail) {
        // default falls through to case 1, so any status other than -1, 2 or 3 shows
        // PendingRefundFragment; for example status 5 gives the pending page.
        switch (detail.status) {
            default:
            case 1:
                return new PendingRefundFragment();
            case -1:
                return new RefusedRefundFragment();
            case 2:
                return new RefundSuccessFragment();
            case 3:
                return new RefundFailFragment();
        }
    }

    private BaseRefundDetailFragment<SalesRefundDetail> createFragmentForType2(RspRefundDetailInfo.RefundApplyDetail detail) {
        // As with type 3, unknown statuses fall through to PendingRefundFragment.
        switch (detail.status) {
            default:
            case 1:
                return new PendingRefundFragment();
            case -1:
                return new RefusedRefundFragment();
            case 2:
                return new RefundSuccessFragment();
            case 3:
                return new RefundFailFragment();
        }
    }

    private BaseRefundDetailFragment<SalesRefundDetail> createFragmentByStatus(RspRefundDetailInfo.RefundApplyDetail detail) {
        BaseRefundDetailFragment fragment;
        // Status 1 splits on detail.type: type 2 gets SellerReturnGoodsFragment, any other type
        // gets SellerRefundFragment. Statuses 4 to 6 get the return-flow pages, and any unlisted
        // status shows the same failed page as status 3.
        switch (detail.status) {
            case -1:
                fragment = new SalesAgreeAddressFragment();
                break;
            case 1:
                if (detail.type == 2) {
                    fragment = new SellerReturnGoodsFragment();
                } else {
                    fragment = new SellerRefundFragment();
                }
                break;
            case 2:
                fragment = new RefundSuccessDetailFragment();
                break;
            case 3:
                fragment = new RefundFailedDetailFragment();
                break;
            case 4:
                fragment = new SalesReturnWaitingFragment();
                break;
            case 5:
                fragment = new SalesReceiveConfirmFragment();
                break;
            case 6:
                fragment = new SalesRefuseApplyFragment();
                break;
            default:
                fragment = new RefundFailedDetailFragment();
                break;
        }
        return fragment;
    }

    /**
     * 同意退款
     */
    @Override
    public void onRefundAgreed() {
        // After a successful agree, the event is posted and the detail reloaded so the fragment
        // matches the new server status.
        RxBus.getDefault().post(14, true);
        // 刷新页面
        presenter1.loadDetail(orderId);
    }

    /**
     * @param msg 错误信息
     */
    @Override
    public void showError(String msg) {
        // The failure message is toasted, then the page reloads like a success so it shows
        // whatever status the server now holds.
        ToastUtils.showToast(msg);
        RxBus.getDefault().post(14, true);
        // 刷新页面
        presenter1.loadDetail(orderId);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // Taps that come too soon after the last one are dropped, so one press cannot trigger back
        // navigation twice.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        onBackPressed();
    }
}
