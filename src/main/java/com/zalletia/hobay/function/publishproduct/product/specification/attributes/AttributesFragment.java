/*
 * Lets the user edit quantity, sale price and buying price for each stock combination passed in
 * under "attributes", then checks them and returns the list. initView sets up the list and passes
 * the isMarket flag to the adapter. initData then loads the parcelable list, hands it to the
 * adapter and registers each entry in ProductSpecificationFragment.productStocks, keyed by
 * getValueFlag(). The adapter and the batch dialog change the same bean objects in place, so
 * confirm sees every edit without copying. On confirm the shared map is rebuilt from the remaining
 * entries, and the list is returned as the activity result with RESULT_OK.
 */
package com.zalletia.hobay.function.publishproduct.product.specification.attributes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.publishproduct.PublishProductRequest;
import com.zalletia.hobay.function.publishproduct.product.specification.ProductSpecificationFragment;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;

public class AttributesFragment extends BaseFragment {
    @BindView(R.id.rv_price_setting)
    RecyclerView mRvPriceSetting;
    @BindView(R.id.textview)
    TextView mTextview;

    /**
     * Built on the first batch-setting click and reused after that, so typed values stay between
     * openings. confirm sets it back to null.
     */
    private AlertDialog dialog;
    private RVPriceSettingAdapter adapter;
    private BasePresenter presenter;
    /**
     * This is the same list object the adapter holds, so rows deleted or edited in the adapter
     * show up here too.
     */
    private ArrayList<PublishProductRequest.ProductStockWithStockImagesBean> attributes;


    @Override
    public int getLayoutId() {
        return R.layout.frag_product_attributes;
    }

    @Override
    public void initView() {
        adapter = new RVPriceSettingAdapter();
        mRvPriceSetting.setAdapter(adapter);
        // Spacing decoration of 15dp between rows; isSkipped exempts the last row.
        mRvPriceSetting.addItemDecoration(new DIYItemDecoration(0, (int) DisplayUtils.dp2px(15.0F)) {
            @Override
            protected boolean isSkipped(int position) {
                return position == adapter.getItemCount() - 1;
            }
        });

        // isMarket must reach the adapter before any holder is created, because Holder reads it
        // only in its constructor. Missing arguments leave it false.
        Bundle arguments = super.getArguments();
        if (arguments != null) {
            adapter.setMarket(arguments.getBoolean("isMarket"));
        }

    }

    @Override
    public void initData() {

        attributes = getArguments().getParcelableArrayList("attributes");
        adapter.setBeans(attributes);

        // Entries already in the map with the same value flag are overwritten by these beans.
        // Nothing is removed here, unlike in confirm.
        ArrayMap<String, PublishProductRequest.ProductStockWithStockImagesBean> stocks = ProductSpecificationFragment.productStocks;
        for (PublishProductRequest.ProductStockWithStockImagesBean bean : attributes) {
            stocks.put(bean.getValueFlag(), bean);
        }

    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BasePresenter<>();
        return presenter;
    }

    @OnClick({R.id.btn_last, R.id.btn_confirm, R.id.btn_batch_setting})
    public void onViewClicked(View view) {

        // Ignores a tap that comes too soon after the previous one.
        if (RapidClickGuard.getInstance().isFastClick())
            return;

        hideKeyboard(mTextview);
        switch (view.getId()) {
            case R.id.btn_last:
                super.finishActivity();
                break;
            case R.id.btn_batch_setting:
                showBatchSettingDialog();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    /**
     * Walks the rows in order and stops at the first invalid one, showing a message and scrolling
     * to that row. Example: quantities 5, 0, -1 stop at index 2, because -1 marks an empty field
     * while 0 is accepted. An empty list just goes back without setting a result.
     */
    private void confirm() {

        if (attributes.size() == 0) {
            super.finishActivity();
            return;
        }

        for (int i = 0; i < attributes.size(); i++) {

            PublishProductRequest.ProductStockWithStockImagesBean bean = attributes.get(i);
            if (bean.qty < 0) {
                ToastUtils.show(R.string.please_input_product_number);
                mRvPriceSetting.scrollToPosition(i);
                return;
            }
            // Any price at or below zero is rejected, including the -1 that marks an empty price
            // field.
            if (bean.price <= 0) {
                ToastUtils.show(R.string.product_price_not_0);
                mRvPriceSetting.scrollToPosition(i);
                return;
            }

            // A buying price may be left out, but once entered it must be positive.
            if (bean.buyingPrice != null && bean.buyingPrice <= 0) {
                ToastUtils.showMessage("进货价不能为0");
                mRvPriceSetting.scrollToPosition(i);
                return;
            }

            // In market mode every row needs a positive buying price.
            if (adapter.isMarket() && bean.getBuyingPrice() <= 0) {
                ToastUtils.showMessage("进货价必填");
                mRvPriceSetting.scrollToPosition(i);
                return;
            }

        }

        // Replace the shared stock map with the edited entries
        ArrayMap<String, PublishProductRequest.ProductStockWithStockImagesBean> stocks = ProductSpecificationFragment.productStocks;
        // Clearing first drops the entries for rows deleted on this screen, so only the remaining
        // combinations stay in the map.
        stocks.clear();
        for (PublishProductRequest.ProductStockWithStockImagesBean bean : attributes) {
            stocks.put(bean.getValueFlag(), bean);
        }

        // Drops the dialog reference, so a later batch click would build a fresh dialog.
        dialog = null;
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("attributes", attributes);
        super.getActivity().setResult(Activity.RESULT_OK, intent);
        super.getActivity().finish();
    }

    /**
     * Later openings reuse the existing dialog, which keeps whatever was last typed unless cancel
     * cleared it.
     */
    private void showBatchSettingDialog() {
        if (dialog == null) {
            createBatchSettingDialog();
        } else {
            dialog.show();
        }

    }

    private void createBatchSettingDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.dialog_attributes, null);
        builder.setView(view);
        // builder.show() creates and displays the dialog in one step and returns it for reuse.
        dialog = builder.show();

        initDialogView(view);
    }

    private void initDialogView(View view) {
        View cancel = view.findViewById(R.id.btn_cancel);
        View confirm = view.findViewById(R.id.btn_confirm);
        EditText etInputPrice = (EditText) view.findViewById(R.id.et_input_price);
        EditText etInputNumber = (EditText) view.findViewById(R.id.et_input_number);
        EditText etInputPurchase = (EditText) view.findViewById(R.id.et_purchase_price);
        // Only the two price fields get decimal input; the quantity field keeps its layout
        // settings.
        TextFormatUtils.setDecimalInput(etInputPrice);
        TextFormatUtils.setDecimalInput(etInputPurchase);

        cancel.setOnClickListener(v -> {
            onDialogCancel(etInputNumber, etInputPrice, etInputPurchase, v);
        });

        confirm.setOnClickListener(v -> {
            onDialogConfirm(etInputNumber, etInputPrice, etInputPurchase, v);
        });

    }

    /**
     * Clears all three fields so the next opening of the reused dialog starts empty.
     */
    private void onDialogCancel(EditText etInputNumber, EditText etInputPrice, EditText etInputPurchase, View v) {
        dialog.dismiss();
        hideKeyboard(etInputNumber);
        etInputNumber.setText("");
        etInputPrice.setText("");
        etInputPurchase.setText("");
    }

    /**
     * Each field is optional: an empty one becomes null and leaves that value unchanged on every
     * row. Example: price "12.5" with number and purchase empty sets only price 12.5 on all rows.
     * A parse failure, such as a number too large for an int, shows an error message and keeps the
     * dialog open.
     */
    private void onDialogConfirm(EditText etInputNumber, EditText etInputPrice, EditText etInputPurchase, View v) {
        hideKeyboard(etInputNumber);
        String sPrice = etInputPrice.getText().toString().trim();
        String sNumber = etInputNumber.getText().toString().trim();
        String sPurchase = etInputPurchase.getText().toString().trim();
        try {
            Double price = !TextUtils.isEmpty(sPrice) ? Double.valueOf(sPrice) : null;
            Double purchase = !TextUtils.isEmpty(sPurchase) ? Double.valueOf(sPurchase) : null;
            Integer number = !TextUtils.isEmpty(sNumber) ? Integer.valueOf(sNumber) : null;
            adapter.applyBatchSetting(purchase, price, number);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.please_input_product_right_number);
        }
    }

}
