/*
 * Confirms an auction enrollment. It shows the bail amount passed in its arguments, loads a
 * shipping address and lets the user change it, and requires the agreement box to be ticked before
 * asking the presenter to enroll and pay. onEnrollAndPay then either ends the flow at once for a
 * zero bail, or packs the trade into an OrderParamsBean and starts AuctionPayBailAct for a result.
 * addressId is the state shared by the address callbacks and the commit check. onActivityResult
 * handles both the payment return and the address-picker return.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.auction.submitbail.EnrollAndPayResp;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse;
import com.zalletia.hobay.function.shoppingcart.shippingaddress.ShippingAddressFragment;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

public class AuctionSubmitBailFrag extends BaseFragment implements AuctionSubmitBailContract.AuctionSubmitBailView {
    @BindView(R.id.fuhao)
    TextView fuhao;
    @BindView(R.id.cb_read_and_accept)
    CheckBox mCbReadAndAccept;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    protected AuctionSubmitBailPresenterImpl presenter;
    /**
     * Read from the arguments in initView and 0 when absent; onEnrollAndPay treats 0 as a bail
     * that needs no payment.
     */
    double securityPayment;
    long infoId;

    /**
     * Stays 0 until an address is loaded or picked, and commit is refused while it is 0.
     */
    long addressId;

    @Override
    public void initView() {
        Bundle data = getArguments();
        if (data != null) {
            securityPayment = data.getDouble("securityPayment");
            infoId = data.getLong("infoId");
            tvPrice.setText(TextFormatUtils.formatAmount(securityPayment));
        }
        // The glyph text renders only with the icon typeface set here.
        fuhao.setTypeface(TextFormatUtils.getIconTypeface());
        fuhao.setText("\ue691");
    }

    @Override
    public void initData() {
        loadAddress();
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new AuctionSubmitBailPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_submitbail;
    }

    private void loadAddress() {
        presenter.loadDefaultAddress();
    }

    @OnClick({R.id.rl_info, R.id.tv_commit, R.id.tv_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The checks run in order, address first and then agreement; each failure shows a
                // toast and skips the request.
                if (addressId == 0) {
                    ToastUtils.showToast("请选择收货地址");
                    return;
                }
                if (!mCbReadAndAccept.isChecked()) {
                    ToastUtils.showToast("请确认同意 《竞拍服务协议》");
                    return;
                }
                presenter.submitEnrollAndPay(securityPayment, infoId, addressId);
                break;
            case R.id.rl_info:
                // The picked address comes back in onActivityResult under REQ_SHIPPING_ADDRESS.
                openFragment(getString(R.string.shopping_address), ShippingAddressFragment.class, null, REQ_SHIPPING_ADDRESS);
                break;
            case R.id.tv_license:
                Bundle bundle = new Bundle();
                bundle.putString("link", AppConstants.AUCTION_AGREEMENT_URL);
                openFragment("竞拍服务协议", WebViewFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * The two request codes must differ so onActivityResult can tell the payment return from the
     * address picker's.
     */
    private static final int REQ_PAY_BAIL = 11;
    private static final int REQ_SHIPPING_ADDRESS = 273;

    @Override
    public void showEnrollAndPayResult(EnrollAndPayResp payResp) {
        // A null reply with a securityPayment of 0 goes straight to the success page and closes
        // with RESULT_OK; a null reply with a non-zero bail does nothing.
        if (payResp == null) {
            if (securityPayment == 0) {
                AuctionPayBailSuccessFrag.launch(activity, infoId);
                activity.setResult(Activity.RESULT_OK);
                finishActivity();
            }
            return;
        }
        // The bail is a single order, so orderIds and orderNums each hold one entry.
        // AuctionPayBailAct reads this bean back from "payDetailInfo" and uses infoId for its
        // success page.
        Intent intent = new Intent(activity, AuctionPayBailAct.class);
        OrderParamsBean orderParams = new OrderParamsBean();
        orderParams.totalPayAmount = payResp.payAmount;
        orderParams.tradeNum = payResp.tradeNum;

        ArrayList<Long> orderIds = new ArrayList<>();
        orderIds.add(payResp.orderId);
        orderParams.orderIds = orderIds;


        ArrayList<String> orderNums = new ArrayList<>();
        orderNums.add(payResp.orderNum);
        orderParams.orderNums = orderNums;

        intent.putExtra("infoId", infoId);
        intent.putExtra("payDetailInfo", orderParams);
        super.startActivityForResult(intent, REQ_PAY_BAIL);
    }

    @Override
    public void showDefaultAddress(DefaultAddressResponse address) {
        // If there is no default address, addressId stays 0 and commit is blocked until an address
        // is picked.
        if (address != null && address.receivingaddress != null) {
            tvConsignee.setText(address.receivingaddress.name);
            tvPhone.setText(address.receivingaddress.telephone);
            tvAddress.setText(LogisticsNav.join(new String[]{
                    address.receivingaddress.provinceName,
                    address.receivingaddress.cityName,
                    address.receivingaddress.areaName,
                    address.receivingaddress.addressDetails}));
            this.addressId = address.receivingaddress.id;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment is passed on with the same resultCode and this screen closes; any
        // other result from AuctionPayBailAct leaves the user here to try again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_PAY_BAIL) {
            activity.setResult(resultCode);
            finishActivity();
        }
        // Runs whenever the picker returns data, whatever the resultCode; the joined text matches
        // the one that showDefaultAddress builds.
        if (requestCode == REQ_SHIPPING_ADDRESS && data != null) {
            AddressResponse shippingAddress = (AddressResponse) data.getSerializableExtra("shippingAddress");
            tvConsignee.setText(shippingAddress.name);
            tvPhone.setText(shippingAddress.telephone);
            tvAddress.setText(LogisticsNav.join(new String[]{
                    shippingAddress.provinceName,
                    shippingAddress.cityName,
                    shippingAddress.areaName,
                    shippingAddress.addressDetails}));
            this.addressId = shippingAddress.id;
        }
    }
}
