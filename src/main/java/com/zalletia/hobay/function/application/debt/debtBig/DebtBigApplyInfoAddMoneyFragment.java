/*
 * Collects up to three property entries, each a row with a name, a value and a location chosen
 * from a region picker, and passes them to the host when next is tapped. The rows live in a
 * LinearLayout inside a ScrollView. collectProperties reads them back, validates them and adds
 * them to the presenter's list. The host listener runs only when that list is not empty, and the
 * host then reads it through getPropertyList for the final submission.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.dabt.DebtProperty;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.cityselect.OptionsPickerViewDialog;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.NumberUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class DebtBigApplyInfoAddMoneyFragment extends BaseFragment implements DebtPropertyContract.View2 {

    private DebtPropertyPresenter presenter;
    @BindView(R.id.ll_debt_info_money_add_container)
    LinearLayout mLlContainer;
    @BindView(R.id.sv_container)
    ScrollView mSvContainer;

    private View.OnClickListener nextListener;

    /**
     * Created on first use and then shared by every row.
     */
    private OptionsPickerViewDialog locationPicker;

    public void setNextListener(View.OnClickListener nextListener) {
        this.nextListener = nextListener;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new DebtPropertyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        addPropertyItem();
        if (mLlContainer.getChildCount() > 0) {
            View firstItem = mLlContainer.getChildAt(0);
            // Hiding the first row's delete control keeps at least one row in the form.
            firstItem.findViewById(R.id.ll_debt_info_delete).setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_debt_big_apply_info_add_money;
    }

    private void addPropertyItem() {
        // Same cap as the debtee form: a count of zero, one or two allows a new row, so there are
        // three rows at most.
        if (mLlContainer.getChildCount() > 2) {
            return;
        }

        View debtMoneyAddItemView = LayoutInflater.from(activity).inflate(R.layout.item_debt_big_apply_info_add_money, null, true);
        mLlContainer.addView(debtMoneyAddItemView);
        mSvContainer.post(this::scrollToBottom);

        View ll_delete = debtMoneyAddItemView.findViewById(R.id.ll_debt_info_delete);
        View ll_add = debtMoneyAddItemView.findViewById(R.id.ll_debt_info_add);

        ll_add.setOnClickListener(this::onAddItemClick);
        ll_delete.setOnClickListener((v) -> onDeleteItemClick(debtMoneyAddItemView, v));

        TextView tv_location = debtMoneyAddItemView.findViewById(R.id.tv_debt_input_location);
        tv_location.setOnClickListener((v) -> showLocationPicker(tv_location, v));
    }

    private void scrollToBottom() {
        mSvContainer.fullScroll(ScrollView.FOCUS_DOWN);
    }

    private void onAddItemClick(View view) {
        addPropertyItem();
    }
    private void onDeleteItemClick(View debtMoneyAddItemView, View view) {
        removeItem(debtMoneyAddItemView);
    }

    private void showLocationPicker(TextView tv_location, View view) {
        if (locationPicker == null) {
            locationPicker = new OptionsPickerViewDialog(activity);
        }
        // The listener is replaced on every show because the single dialog is shared, so the
        // choice lands in the row whose location was tapped.
        locationPicker.setOnOptionsSelectListener(((options1, options2, options3) -> setLocationText(tv_location, options1, options2,options3)));
        locationPicker.show();
    }

    private static void setLocationText(TextView tv, String provence, String city, String area) {
        // SimpleAddressBean builds the display text from the three parts, and collectProperties
        // later parses that same text back with parseAddress.
        tv.setText(SimpleAddressBean.generateAddress(provence, city, area));
    }
    private void removeItem(View childView) {
        mLlContainer.removeView(childView);
    }

    @OnClick(R.id.btn_debt_info_add_money_next)
    public void onViewClicked(View view) {
        KeyboardUtils.hideKeyboard(getActivity());
        submit(view);
    }

    private void submit(View view) {
        // Nothing is collected when no host listener is set. After collecting, the host is told
        // only if at least one property passed validation.
        if (nextListener != null) {
            collectProperties();
            if (getPropertyList() != null && getPropertyList().size() > 0) {
                nextListener.onClick(view);
            }
        }
    }

    private void collectProperties() {
        int childCount = mLlContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View debtMoneyAddItemView = mLlContainer.getChildAt(i);
            EditText et_money = debtMoneyAddItemView.findViewById(R.id.et_debt_input_pay);
            TextFormatUtils.limitDecimalInput(et_money);
            String moneyNum = et_money.getText().toString().trim();
            String name = ((EditText) debtMoneyAddItemView.findViewById(R.id.et_input_name)).getText().toString().trim();
            TextView tv_location = debtMoneyAddItemView.findViewById(R.id.tv_debt_input_location);
            String location = tv_location.getText().toString().trim();
            // The location is held only as the row's displayed text, so here it is split back into
            // provence, city and area.
            SimpleAddressBean sab = SimpleAddressBean.parseAddress(location);
            // Validation takes the row index and the raw strings. Only rows that pass are
            // converted and added to the presenter.
            boolean isDebtProperties = presenter.validateDebtProperty(i, name, moneyNum, location);
            if (isDebtProperties)
                addProperty(name, moneyNum, sab.provence, sab.city, sab.area);
        }
    }


    private void addProperty(String name, String moneyNum, String provence, String city, String area) {
        // The price goes from the trimmed text to a Double through NumberUtils before the
        // DebtProperty is built.
        Double price = NumberUtils.toDouble(moneyNum);
        DebtProperty property = new DebtProperty(name, price, provence, city, area);
        presenter.addDebtProperty(property);
    }

    public List<DebtProperty> getPropertyList() {
        return presenter.getDebtProperties();
    }

    @Override
    public void showNameEmptyTip() {
        ToastUtils.showToast(getString(R.string.p_input_money_name));
    }

    @Override
    public void showPriceEmptyTip() {
        ToastUtils.showToast(getString(R.string.p_input_money_price));
    }

    @Override
    public void showLocationEmptyTip() {
        ToastUtils.showToast(getString(R.string.input_select_location));
    }
}
