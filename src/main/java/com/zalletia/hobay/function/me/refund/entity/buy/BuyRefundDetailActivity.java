/*
 * Shows the buyer's view of a refund for one order. It reads the order id from the launching
 * intent, asks the presenter to load the refund detail, and swaps in a detail fragment picked from
 * the order type and refund status. The same presenter instance is handed to that fragment. A
 * receiver for push broadcasts reloads the detail when a push of type 16 arrives, and a successful
 * cancel does the same. The order id is kept across state restore and can be replaced by a later
 * intent.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.refund.detail.status.RefundFailFragment;
import com.zalletia.hobay.function.me.refund.detail.status.RefundSuccessFragment;
import com.zalletia.hobay.function.me.refund.detail.status.RefusedRefundFragment;
import com.zalletia.hobay.function.me.refund.detail.status.ReturnPendingFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.state.BothUnhandledDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.state.RefundFailedDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.state.RefundSuccessDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.state.RefuseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.state.RefuseReturnDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.state.ReturnAddressFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.state.ReturnedGoodsDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.state.SellerUnhandledDetailFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class BuyRefundDetailActivity extends BaseActivity implements BuyRefundContract.RefundDetailView {

    /**
     * Arguments key under which the loaded detail is passed, as a Parcelable, to the chosen
     * fragment.
     */
    public static final String ARG_REFUND_INFO = "args_refund_info";

    @BindView(R.id.tv_center)
    TextView mTvCenter;

    /**
     * Created in createPresenter and shared with every fragment built in showDetail, so those
     * fragments' calls report back to this activity.
     */
    private RefundBuyEntity presenter;

    /**
     * Holds -1 when the launching intent carried no "order_id". It is still sent to loadDetail in
     * that case.
     */
    private long orderId;

    /**
     * Null until initEvents registers it; onDestroy checks for that.
     */
    private MyReceiver receiver;

    public interface OnPushTypeListener {
        void onReceive(int type);
    }

    /**
     * A null id starts nothing. The id is stored as a long extra under "order_id", the key that
     * initView and onNewIntent read.
     */
    public static void start(Activity act, Long orderId) {

        if (orderId == null) return;

        Intent intent = new Intent(act, BuyRefundDetailActivity.class);
        intent.putExtra("order_id", orderId);
        act.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new RefundBuyEntity();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("order_id", orderId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        orderId = outState.getLong("order_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_refund_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mTvCenter.setText(R.string.refund_detail);

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getLongExtra("order_id", -1);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long id = intent.getLongExtra("order_id", -1);
        orderId = id == -1 ? orderId : id;
        presenter.loadDetail(orderId);

    }

    @Override
    public void initEvents() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.jpush.android.intent.REGISTRATION");
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION");
        filter.addAction("cn.jpush.android.intent.CONNECTION");
        filter.addCategory("com.zalletia.hobay");

        receiver =
                new MyReceiver(
                        (type) -> handlePushType(type)
                );
        registerReceiver(receiver, filter);

        presenter.loadDetail(orderId);
    }

    // Push type 16 triggers a refresh of the refund detail
    private void handlePushType(int type) {
        if (type == 16) {
            RxBus.getInstance().post(14, true);
            presenter.loadDetail(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void showDetail(RspRefundDetailInfo.RefundApplyDetail detail) {

        // The detail page depends on the order type and then on the refund status
        BaseRefundDetailFragment<RefundBuyEntity> fm;
        // For example, orderType 3 with status 2 gives RefundSuccessFragment. orderType 1 with
        // status 1 and type 2 gives BothUnhandledDetailFragment. Any orderType other than 2 or 3
        // falls to the status-based choice.
        switch (detail.orderType) {
            case 3:
                fm = createFragmentForType3(detail);
                break;
            case 2:
                fm = createFragmentForType2(detail);
                break;
            case 1:
            default:
                fm = createFragmentByStatus(detail);
                break;
        }

        // Each fragment gets the detail and the fixed user type 101. The presenter is set directly
        // on it rather than placed in the Bundle.
        Bundle args = new Bundle();
        args.putParcelable(ARG_REFUND_INFO, detail);
        args.putInt("args_user_type", 101);
        fm.setArguments(args);
        fm.setPresenter(presenter);

        // replace() with a single tag keeps only one detail fragment in the container. Each reload
        // puts in a fresh one built from the newest data.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.fl_container,
                        fm,
                        BaseRefundDetailFragment.class.getName()
                )
                .commitAllowingStateLoss();

    }

    @NonNull
    private BaseRefundDetailFragment<RefundBuyEntity> createFragmentByStatus(RspRefundDetailInfo.RefundApplyDetail detail) {
        BaseRefundDetailFragment fm;
        switch (detail.status) {
            case -1:
                fm = new RefuseRefundDetailFragment();
                break;
            case 1:
                if (detail.type == 2) {
                    fm = new BothUnhandledDetailFragment();
                } else {
                    fm = new SellerUnhandledDetailFragment();
                }
                break;
            case 2:
                fm = new RefundSuccessDetailFragment();
                break;
            case 3:
                fm = new RefundFailedDetailFragment();
                break;
            case 4:
                fm = new ReturnAddressFragment();
                break;
            case 5:
                fm = new ReturnedGoodsDetailFragment();
                break;
            case 6:
                fm = new RefuseReturnDetailFragment();
                break;
            default:
                fm = new ReturnedGoodsDetailFragment();
                break;
        }
        return fm;
    }

    /**
     * Uses the same status mapping as createFragmentForType2. Statuses -1, 2 and 3 get their own
     * fragments; 1 and every unlisted status give ReturnPendingFragment.
     */
    private BaseRefundDetailFragment<RefundBuyEntity> createFragmentForType3(RspRefundDetailInfo.RefundApplyDetail detail) {
        BaseRefundDetailFragment fm;
        switch (detail.status) {
            case -1:
                fm = new RefusedRefundFragment();
                break;
            case 1:
                 fm = new ReturnPendingFragment();
                break;
            case 2:
                fm = new RefundSuccessFragment();
                break;
            case 3:
                fm = new RefundFailFragment();
                break;
            default:
                fm = new ReturnPendingFragment();
                break;
        }
        return fm;
    }

    /**
     * Same table as for order type 3; for example, status 3 gives RefundFailFragment and status 9
     * gives ReturnPendingFragment.
     */
    private BaseRefundDetailFragment<RefundBuyEntity> createFragmentForType2(RspRefundDetailInfo.RefundApplyDetail detail) {
        BaseRefundDetailFragment fm;
        switch (detail.status) {
            case -1:
                fm = new RefusedRefundFragment();
                break;
            case 1:
                fm = new ReturnPendingFragment();
                break;
            case 2:
                fm = new RefundSuccessFragment();
                break;
            case 3:
                fm = new RefundFailFragment();
                break;
            default:
                fm = new ReturnPendingFragment();
                break;
        }
        return fm;
    }

    @Override
    public void onCancelSuccess() {
        RxBus.getInstance().post(14, true);
        presenter.loadDetail(orderId);
    }

    /**
     * Static, so it holds no reference to the activity. It reaches the activity only through the
     * listener it is given.
     */
    public static class MyReceiver extends BroadcastReceiver {

        private OnPushTypeListener listener;

        public MyReceiver(OnPushTypeListener listener) {
            this.listener = listener;
        }

        // Reads the "type" field of the pushed message and hands it to the listener
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Broadcasts with any other action in the filter are ignored.
            if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                if (null == bundle) {
                    // A received notification with no extras sends the user to HomeActivity rather
                    // than being parsed.
                    Intent comeBackIntent = new Intent(context, HomeActivity.class);
                    comeBackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(comeBackIntent);
                } else {
                    // The payload is nested JSON: the extra is an object whose "messageJson" field
                    // is itself a JSON string, and that string holds "type".
                    String json = bundle.getString("cn.jpush.android.EXTRA");
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    JsonParser parser = new JsonParser();
                    JsonObject extraObj = parser.parse(json).getAsJsonObject();
                    if (!extraObj.has("messageJson") || extraObj.get("messageJson").isJsonNull()) {
                        return;
                    }
                    String messageJson = extraObj.get("messageJson").getAsString();
                    // An empty inner message ends handling with no callback.
                    if (TextUtils.isEmpty(messageJson)) {
                        return;
                    }
                    JsonPrimitive typeJsonObj = parser.parse(messageJson).getAsJsonObject().getAsJsonPrimitive("type");
                    // A message without a "type" field also ends here, so the listener only ever
                    // sees a parsed int.
                    if (typeJsonObj == null) {
                        return;
                    }
                    int type = typeJsonObj.getAsInt();
                    if (listener != null) {
                        listener.onReceive(type);
                    }
                }
            }
        }
    }
}
