/*
 * Lets the user enter up to three debtee entries and hands them to the host. Each entry is an
 * inflated row with name, phone, amount, due date and cause fields. Rows are added to and removed
 * from a LinearLayout inside a ScrollView. The due-date picker writes the formatted day into the
 * row's text and the epoch milliseconds into its tag. On next, collectDebtees clears the
 * presenter's list, validates each row through the presenter and keeps the rows that pass; the
 * host listener fires only if at least one debtee was kept, and the host later reads that same
 * list.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.dabt.Debtee;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.NumberUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DebtBigApplyInfoAddFragment extends BaseFragment implements DebteeContract.View2 {

    /**
     * Owns the debtee list that both this fragment and the host activity read.
     */
    private DebteePresenter presenter;
    @BindView(R.id.ll_debt_info_add_container)
    LinearLayout ll_container;
    @BindView(R.id.sv_container)
    ScrollView mSvContainer;

    private View.OnClickListener nextListener;

    /**
     * Kept in a field because the picker's own finish and cancel buttons, wired in
     * initPickerButtons, act on it.
     */
    private com.bigkoo.pickerview.view.TimePickerView timePicker;

    public void setNextListener(View.OnClickListener nextListener) {
        this.nextListener = nextListener;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new DebteePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onResume3() {

    }

    @Override
    public void initData() {
        // addDebteeItem gives every row a visible delete control and a hidden add control. The
        // first row is flipped so it shows add and cannot be deleted, which leaves add reachable
        // only from that first row.
        addDebteeItem();
        if (ll_container.getChildCount() > 0) {
            View firstItem = ll_container.getChildAt(0);
            firstItem.findViewById(R.id.ll_debt_info_add).setVisibility(View.VISIBLE);
            firstItem.findViewById(R.id.ll_debt_info_delete).setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_debt_big_apply_info_add;
    }

    public boolean validateDebtee(int index, String name, String phoneNumber, String payNum, String uePayTime, String payCause) {
        return presenter.validateDebtee(index, name, phoneNumber, payNum, uePayTime, payCause);
    }

    public List<Debtee> getDebteeList() {
        return presenter.getDebtees();
    }

    @OnClick(R.id.btn_debt_info_add_next)
    public void onViewClicked(View view) {
        KeyboardUtils.hideKeyboard(getActivity());
        submit(view);
    }

    private void addDebteeItem() {
        // New rows are allowed only while the count is zero, one or two, so the container holds
        // three rows at most. A tap on add with three rows does nothing.
        if (ll_container.getChildCount() > 2) {
            return;
        }

        View debtInfoAddItemView = LayoutInflater.from(activity).inflate(R.layout.item_debt_big_apply_info_add, null, true);
        ll_container.addView(debtInfoAddItemView);
        // Posted so the scroll runs after the new row has been laid out and its height counts.
        mSvContainer.post(this::scrollToBottom);

        TextView tv_pay_time = debtInfoAddItemView.findViewById(R.id.tv_debt_input_pay_time);
        EditText et_debt_money = debtInfoAddItemView.findViewById(R.id.et_debt_input_pay);
        TextFormatUtils.limitDecimalInput(et_debt_money);

        LinearLayout ll_delete = debtInfoAddItemView.findViewById(R.id.ll_debt_info_delete);
        LinearLayout ll_add = debtInfoAddItemView.findViewById(R.id.ll_debt_info_add);

        ll_delete.setVisibility(View.VISIBLE);
        ll_add.setVisibility(View.GONE);

        ll_add.setOnClickListener(this::onAddItemClick);
        // Each lambda captures its own row and text view, so delete removes that row and the
        // picker writes into that row's date field.
        ll_delete.setOnClickListener((v) -> onDeleteItemClick(debtInfoAddItemView, v));
        tv_pay_time.setOnClickListener((v) -> onPayTimeClick(tv_pay_time, v));
    }

    private void scrollToBottom() {
        // The null check covers a posted scroll that runs after the views were unbound.
        if (mSvContainer != null) {
            mSvContainer.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    private void onAddItemClick(View view) {
        addDebteeItem();
    }

    private void onDeleteItemClick(View debtInfoAddItemView, View view) {
        removeItem(debtInfoAddItemView);
    }

    private void onPayTimeClick(TextView tv_payTime, View view) {
        showTimePicker(tv_payTime);
    }

    private void showTimePicker(TextView tv_pay_time) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one below the month shown in
        // the picker.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), (date, data) -> onTimeSelected(tv_pay_time, date, data))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, this::initPickerButtons)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(activity, R.color.hobay_red))
                .build();
        timePicker.show();
    }

    private void onTimeSelected(TextView tv_pay_time, Date date, View data) {
        String sTime = formatDate(date);
        if (sTime == null || sTime.length() <= 0) {
            return;
        }
        // formatDate yields yyyy-MM-dd HH:mm:ss, so the first ten characters are exactly the
        // yyyy-MM-dd part.
        tv_pay_time.setText(sTime.substring(0, 10));
        // The tag keeps the selected instant as epoch milliseconds in string form. collectDebtees
        // parses it back for the Debtee, while the visible text is what gets validated.
        tv_pay_time.setTag(date.getTime() + "");
    }

    private void initPickerButtons(View customView) {
        TextView finish = customView.findViewById(R.id.tv_finish);
        TextView cancel = customView.findViewById(R.id.tv_cancel);
        finish.setOnClickListener(this::confirmTime);
        cancel.setOnClickListener(this::cancelTime);
    }

    private void confirmTime(View view) {
        timePicker.returnData();
        timePicker.dismiss();
    }

    private void cancelTime(View view) {
        timePicker.dismiss();
    }

    private String formatDate(Date date) {
        // SimpleDateFormat uses the default time zone, so the day shown is the local day of the
        // selected instant.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void removeItem(View childView) {
        ll_container.removeView(childView);
    }

    private void submit(View view) {
        // Without a host listener nothing is collected. After collecting, an empty list means
        // every row failed validation, so the flow stays on this step.
        if (nextListener != null) {
            collectDebtees();
            if (getDebteeList() != null && getDebteeList().size() > 0) {
                nextListener.onClick(view);
            }
        }
    }

    private void collectDebtees() {
        int childCount = ll_container.getChildCount();
        // Clearing first means repeated taps on next rebuild the list from the current rows
        // instead of appending duplicates.
        if (getDebteeList() != null)
            getDebteeList().clear();
        for (int i = 0; i < childCount; i++) {
            View debtInfoAddItemView = ll_container.getChildAt(i);
            EditText et_input_name = debtInfoAddItemView.findViewById(R.id.et_input_name);
            EditText et_input_phone_num = debtInfoAddItemView.findViewById(R.id.et_input_phone_num);
            EditText et_debt_money = debtInfoAddItemView.findViewById(R.id.et_debt_input_pay);
            TextView tv_pay_time = debtInfoAddItemView.findViewById(R.id.tv_debt_input_pay_time);
            EditText et_debt_cause = debtInfoAddItemView.findViewById(R.id.et_debt_input_pay_cause);

            String name = et_input_name.getText().toString().trim();
            String phoneNumber = et_input_phone_num.getText().toString().trim();
            String debtMoney = et_debt_money.getText().toString().trim();
            String payTimeString = tv_pay_time.getText().toString().trim();
            // the tag holds the selected time in milliseconds
            String payTime = tv_pay_time.getTag() == null ? "" : tv_pay_time.getTag().toString().trim();
            String debtCause = et_debt_cause.getText().toString().trim();
            // Each row is validated by its position index. A failing row is skipped while the
            // others can still be added.
            boolean isDebtees = validateDebtee(i, name, phoneNumber, debtMoney, payTimeString, debtCause);
            if (isDebtees)
                addDebtee(name, phoneNumber, debtMoney, payTime, debtCause);
        }
    }

    private void addDebtee(String name, String phoneNumber, String debtMoney, String payTime, String payCause) {
        // NumberUtils converts the amount text and the tag string. A row with no date picked
        // reaches here with an empty tag string.
        Double money = NumberUtils.toDouble(debtMoney);
        long time = NumberUtils.toLong(payTime);
        Debtee debtee = new Debtee(name, phoneNumber, money, time, payCause);
        presenter.addDebtee(debtee);
    }

    /**
     * These tip methods are this fragment's side of the view contract, showing a toast for each
     * kind of invalid row field.
     */
    @Override
    public void showNameEmptyTip() {
        ToastUtils.showToast(getString(R.string.tips_username_can_not_empty));
    }

    @Override
    public void showPhoneFormatTip() {
        ToastUtils.showToast(getString(R.string.tips_phone_number_format_error));
    }

    @Override
    public void showMoneyTip() {
        ToastUtils.showToast(getString(R.string.input_adebt_money_num));
    }

    @Override
    public void showTimeTip() {
        ToastUtils.showToast(getString(R.string.input_debt_time));
    }
}
