/*
 * Shows the payment result after checkout. start() packs the paid amount, a service charge and the
 * pay channel code into arguments. applyArguments() then shows the amount, the pay method name
 * and, for two channels, the service charge. A product type stored in shared preferences under
 * payProductType decides whether the partner-type lookup runs and which screen the look-order
 * button opens. The presenter answers through onPartnerTypeLoaded, which may show a dialog;
 * returning home posts a bus event, opens HomeActivity and finishes the current activity.
 */
package com.zalletia.hobay.function.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.view.pay.PayItem;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;
import com.zalletia.hobay.function.home.vouchercenter.me.OrderFlowNavigator;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.assets.bill.BillWebLauncher;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeContract;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargePresenter;
import com.zalletia.hobay.function.me.order2.OrderListAct;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.view.tv.PriceFormatter;

public class PayOrderSuccessFragment extends BaseFragment implements ServiceChargeContract.View2 {
    public static final String PAY_METHOD_KEY = "payMethod";
    public static final String SHOW_SERVICE_KEY = "showService";
    public static final String LOOK_ORDER_TEXT_KEY = "lookOrderText";
    public static final String SERVICE_MONEY_KEY = "serviceMoney";
    @BindView(R.id.tv_payMethod)
    TextView mTvPayMethod;
    @BindView(R.id.tv_payMoney)
    TextView mTvPayMoney;
    @BindView(R.id.btn_lookOrder)
    TextView btnLookOrder;
    @BindView(R.id.service)
    TextView mService;

    @BindView(R.id.tv_payService)
    TextView mTvPayService;

    private ServiceChargePresenter presenter220 = new ServiceChargePresenter();

    /**
     * Only the amount, balance and channel go into the bundle, so showService and lookOrderText
     * take their defaults when the fragment is opened this way.
     */
    public static void start(BaseActivity activity, PayItem payItem) {
        Bundle bundle = new Bundle();
        bundle.putDouble("confirmOrder", payItem.amount);
        bundle.putDouble(SERVICE_MONEY_KEY, payItem.balance);
        bundle.putInt(PAY_METHOD_KEY, payItem.channel.getCode());
        activity.openFragment(activity.getString(R.string.system_hint), PayOrderSuccessFragment.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_pay_order_success1;
    }

    @Override
    public void initEvents() {
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so callbacks such as
        // onPartnerTypeLoaded can reach this fragment.
        presenter220.attachView(this);
        return presenter220;
    }

    @Override
    public void initData() {
        Bundle bundle = super.getArguments();
        if (bundle == null) {
            return;
        }

        int payMethod = bundle.getInt(PAY_METHOD_KEY);
        boolean showService = bundle.getBoolean(SHOW_SERVICE_KEY, true);
        String lookOrderText = bundle.getString(LOOK_ORDER_TEXT_KEY, getActivity2().getString(R.string.look_order));
        double money = bundle.getDouble("confirmOrder");

        // This flag is passed to PriceFormatter. Any other channel code, unknown ones included, is
        // formatted as non-cash.
        boolean isCashMethod = payMethod == PayMethod.CASH.getCode() || payMethod == PayMethod.WEI_CHAT.getCode() || payMethod == PayMethod.ALIBABA.getCode();
        boolean isSumMethod = payMethod == PayMethod.CBP.getCode() || payMethod == PayMethod.SUPER.getCode();

        mTvPayMoney.setText(new PriceFormatter(money, isCashMethod).format());
        mTvPayMethod.setText(OrderUtils.getPayTypeName(payMethod));
        btnLookOrder.setText(lookOrderText);

        // The service charge lines stay hidden unless the channel is CBP or SUPER and showService
        // is on, which is the default.
        if (isSumMethod && showService) {
            mTvPayService.setVisibility(View.VISIBLE);
            mService.setVisibility(View.VISIBLE);
            TextFormatUtils.setIconAmount(bundle.getDouble(SERVICE_MONEY_KEY), mTvPayService);
        }

        int productType = getProductType();
        // The partner type is fetched only for product types 1 to 3, and the result arrives in
        // onPartnerTypeLoaded.
        if (productType == 1 || productType == 2 || productType == 3) {
            presenter220.getPartnerType();
        }
    }

    @OnClick({R.id.btn_lookOrder, R.id.return_home})
    public void onViewClicked(View view) {
        // Taps inside the guard's rapid-click window are ignored, so a double tap cannot open two
        // screens.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_lookOrder:
                goToNextPage();
                break;
            case R.id.return_home:
                RxBus.getInstance().post(4, true);
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
        }
    }

    private void goToNextPage() {
        int productType = getProductType();
        // Types 1 to 3 open the order list, and types 4 and 5 each open their own screen. Any
        // other value opens nothing, but the activity is still finished.
        switch (productType) {
            case 1:
            case 2:
            case 3:
                OrderListAct.start(activity, 1);
                break;
            case 4:
                BillWebLauncher.open(activity, 12);
                break;
            case 5:
                OrderFlowNavigator.open(activity);
                break;
        }
        super.finishActivity();
    }

    private int getProductType() {
        // This is read from shared preferences on every call rather than cached, so applyArguments
        // and goToNextPage see the same stored value unless it changes in between.
        return SpHelper2.getInstance().getInt("payProductType");
    }

    @Override
    public void onPartnerTypeLoaded(PartnerTypeRsp data) {
        if (data != null && data.isNormal()) {
            new PaySuccessDialog(activity).show();
        }
    }
}
