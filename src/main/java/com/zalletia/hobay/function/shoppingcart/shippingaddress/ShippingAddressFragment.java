/*
 * Screen that lists the user's shipping addresses and hands the tapped one back to the calling
 * activity. createPresenter builds the presenter and attaches this view, and initViews wires
 * adapter clicks to returnSelectedAddress. onStart reloads the list every time the fragment
 * starts, so changes made in the screens opened by the two buttons appear on return. showAddresses
 * passes only non-null lists to the adapter.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.function.me.accountsetting.address.AddressLauncher;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.List;

/**
 * @description 选择购物地址/置换地址
 */
public class ShippingAddressFragment extends BaseFragment implements ShippingAddressContract.View2 {
    @BindView(R.id.rv_address_list) RecyclerView mRvAddressList;

    private ShippingAddressPresenter2 presenter221;

    private ShippingAddressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_select_shopping_address;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is kept in a field because onStart calls it. createPresenter therefore has
        // to run before onStart.
        presenter221 = new ShippingAddressPresenter2();
        presenter221.attachView(this);
        return presenter221;
    }

    @Override
    public void initViews() {
        adapter = new ShippingAddressAdapter();
        adapter.setOnAddressClickListener(this::returnSelectedAddress);
        mRvAddressList.setAdapter(adapter);
        mRvAddressList.addItemDecoration(new DIYItemDecoration(0));
    }

    private void returnSelectedAddress(AddressResponse address) {
        Intent intent = new Intent();
        // The caller reads the result under the key "shippingAddress", so the key must match on
        // both sides.
        intent.putExtra("shippingAddress", address);
        // The result is set before finish so the host activity returns it as RESULT_OK.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onStart() {
        super.onStart();
        presenter221.getAddressList();
    }

    @OnClick({R.id.tv_manage_address, R.id.tv_new_address}) public void onViewClicked(View view) {
        // Taps that the guard sees as too rapid are dropped, so a double tap cannot open two
        // screens.
        if(RapidClickGuard.getInstance().isRapidClick()) return;
        switch(view.getId()) {
            case R.id.tv_manage_address:
                AddressLauncher.openAddressSelect(activity, false);
                break;
            case R.id.tv_new_address:
                AddressLauncher.openAddressList(activity, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAddresses(List<AddressResponse> addresses) {
        // A null list leaves the rows already shown unchanged.
        if(addresses != null) {
            adapter.setAddresses(addresses);
        }
    }
}
