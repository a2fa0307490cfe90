/*
 * Lets the buyer send returned goods back for a refund by picking a logistics company and entering
 * a waybill number. initView reads the order and refund-apply ids from the fragment arguments, and
 * initData asks the presenter for the company list. That list arrives in showCompanies, which
 * fills companies and companyNames. A tap on the company field opens a picker whose chosen index
 * is stored in selectedPosition. The submit button validates the form, builds a
 * RefundReturnGoodsInfo from the chosen company and the waybill, and hands it to the presenter;
 * showSuccess then opens BuyRefundDetailActivity.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.returnGood;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.refund.RefundReturnGoodsInfo;
import com.zalletia.hobay.data.response.order.LogisticInfo;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodFragment extends BaseFragment implements ReturnGoodContract.View2 {

    private ReturnGoodPresenter presenter;
    @BindView(R.id.et_choose_company)
    CustomEditText mEtChooseCompany;
    @BindView(R.id.et_logistic_num)
    CustomEditText mEtLogisticNum;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;

    /**
     * Parallel lists, both null until the first showCompanies: entry i of companyNames is the
     * logisticsCompany of entry i of companies.
     */
    private List<LogisticInfo> companies;
    private List<String> companyNames;
    /**
     * Read from the arguments in initView, where -1 marks a missing key and makes the screen
     * close.
     */
    private long orderId, applyRefundId;
    /**
     * Index into companies of the picked company, or -1 while nothing is picked; it is also passed
     * to the picker so the current choice is pre-selected.
     */
    private int selectedPosition = -1;

    /**
     * The ids are boxed Long values, so they are checked for null before putLong unboxes them;
     * with a null id the screen is not opened and a toast is shown.
     */
    public static void start(BaseActivity activity, Long orderId, Long refundApplyId) {
        if (orderId == null || refundApplyId == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }
        Bundle data = new Bundle();
        data.putLong("order_id", orderId);
        data.putLong("apply_refund_id", refundApplyId);
        activity.openFragment(activity.getString(R.string.return_goods), ReturnGoodFragment.class, data);
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field so that initData and the click handler can call it; attachView runs
        // before the return so the presenter's callbacks have a view.
        presenter = new ReturnGoodPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            orderId = arguments.getLong("order_id", -1L);
            applyRefundId = arguments.getLong("apply_refund_id", -1L);
        }

        // Either id missing means nothing valid can be submitted, so the host activity is finished
        // instead of showing the form.
        if (orderId == -1L || applyRefundId == -1L) {
            ToastUtils.showToast(R.string.data_error);
            finishActivity();
            return;
        }

        mBtnSubmit.setText(getString(R.string.confirm_return_good));
        TextFormatUtils.limitAlphanumericInput(mEtLogisticNum);
        appendRequiredMarks(mTvCardNumber, mTvCardType);
    }

    /**
     * One star span from SpannableUtils.applyTextStyle is built once and appended to every given
     * label.
     */
    private void appendRequiredMarks(TextView... fields) {
        SpannableString mark = SpannableUtils.applyTextStyle("*", 0, -1);
        for (TextView field : fields) {
            field.append(mark);
        }
    }

    @Override
    public void initData() {
        // Starts loading early so the list is usually ready by the time the user taps the company
        // field.
        presenter.loadCompanies();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_send_product;
    }

    /**
     * Set when the company field is tapped before any list has arrived; showCompanies clears it
     * and opens the picker once.
     */
    private boolean waitingForCompanies;

    @OnClick({R.id.et_choose_company, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Taps that RapidClickGuard reports as too close to the previous one are dropped.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.et_choose_company:
                // No names yet means the list has not arrived, so it is requested again and the
                // picker is deferred to showCompanies.
                if (companyNames == null) {
                    waitingForCompanies = true;
                    presenter.loadCompanies();
                    break;
                } else {
                    CardTypePickerDialog pickerDialog = new CardTypePickerDialog(activity);
                    pickerDialog.setSelectedPosition(selectedPosition);
                    pickerDialog.showWithItemList((text, v, index) -> onCompanyChosen(text, v, index), getString(R.string.logistic_company), companyNames);
                    break;
                }
            case R.id.btn_submit:
                // Submission happens only after checkInput succeeds, so buildRefundInfo gets a
                // non-negative selectedPosition.
                if (checkInput()) {
                    presenter.submitRefund(buildRefundInfo());
                }
                break;
        }
    }

    private void onCompanyChosen(String text, View v, int index) {
        selectedPosition = index;
        mEtChooseCompany.setText(text);
    }

    private boolean checkInput() {
        // The field still reads the please_choose text when no company has been picked.
        if (mEtChooseCompany.getText().toString().equals(getString(R.string.please_choose))) {
            ToastUtils.showToast("请选择物流公司");
            return false;
        }
        if (TextUtils.isEmpty(mEtLogisticNum.getText().toString().trim())) {
            ToastUtils.showToast("请输入运单号码");
            return false;
        }
        // Guards the index used by companies.get in buildRefundInfo even if the field text was
        // changed some other way.
        if (selectedPosition < 0) {
            ToastUtils.showToast("请选择物流公司");
            return false;
        }
        return true;
    }

    /**
     * Nests a logistics bean inside the request. For example, with selectedPosition 2, the company
     * code and name come from companies.get(2), the waybill is the trimmed field text, and orderId
     * comes from the arguments.
     */
    private RefundReturnGoodsInfo buildRefundInfo() {
        RefundReturnGoodsInfo info = new RefundReturnGoodsInfo();
        info.refundApplyId = applyRefundId;
        RefundReturnGoodsInfo.RefundApplyLogisticsBean logistics = new RefundReturnGoodsInfo.RefundApplyLogisticsBean();
        LogisticInfo company = companies.get(selectedPosition);
        logistics.companyNum = company.companyNum;
        logistics.logisticsCompany = company.logisticsCompany;
        logistics.logisticsNum = mEtLogisticNum.getText().toString().trim();
        logistics.orderId = orderId;

        info.refundApplyLogistics = logistics;
        return info;
    }

    /**
     * Replaces both lists on every load. The picker is opened here only when a tap was waiting for
     * the data.
     */
    @Override
    public void showCompanies(List<LogisticInfo> list) {
        this.companies = list;
        companyNames = buildCompanyNames();

        if (waitingForCompanies) {
            waitingForCompanies = false;
            CardTypePickerDialog pickerDialog = new CardTypePickerDialog(activity);
            pickerDialog.setSelectedPosition(selectedPosition);
            pickerDialog.showWithItemList((text, v, index) -> onCompanyPicked(text, v, index), getString(R.string.logistic_company), companyNames);
        }
    }

    private void onCompanyPicked(String s, View v, int index) {
        selectedPosition = index;
        mEtChooseCompany.setText(s);
    }

    /**
     * Keeps the order of companies, so an index chosen in the picker addresses the same company in
     * companies.
     */
    private List<String> buildCompanyNames() {
        List<String> list = new ArrayList<>();
        for (LogisticInfo info : companies) {
            list.add(info.logisticsCompany);
        }
        return list;
    }

    @Override
    public void showSuccess() {
        // Opens the detail screen with no extras.
        startActivity(new Intent(activity, BuyRefundDetailActivity.class));
    }
}
