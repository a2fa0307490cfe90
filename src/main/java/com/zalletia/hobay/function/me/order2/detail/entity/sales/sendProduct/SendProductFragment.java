/*
 * Screen where a seller picks a logistics company and enters a tracking number to ship an order.
 * Without ARG_SEND_TYPE it ships directly through the presenter. With REFUND_SEND_TYPE it first
 * sends refund info, and the presenter then calls submitLogistics, which makes the same shipping
 * request. The company list loads on demand. A tap made before the list arrives is remembered, and
 * the picker opens once showLogisticCompanies delivers the list. logisticInfos, companyNames and
 * selectedCompanyIndex must stay aligned, because the picker position is used as an index into
 * logisticInfos. A successful shipment posts a bus event, returns RESULT_OK and closes the
 * activity.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;
import com.zalletia.hobay.data.response.order.LogisticInfo;
import com.zalletia.hobay.dialog.CardTypePickerDialog;
import com.zalletia.hobay.flutter.FlutterConstant;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发货
 */
public class SendProductFragment extends BaseFragment implements SendProductContract.View2 {

    public static final String ARG_ORDER_ID = "args_order_id";

    public static final String ARG_PAY_TYPE = "args_pay_type";
    public static final String ARG_SELLER_ID = "args_seller_id";

    public static final String ARG_SEND_TYPE = "args_send_type";

    /**
     * The value ARG_SEND_TYPE must hold to choose the refund path. When the argument is absent the
     * regular path runs.
     */
    public static int REFUND_SEND_TYPE = 101;
    @BindView(R.id.et_choose_company)
    CustomEditText mEtChooseCompany;
    @BindView(R.id.et_logistic_num)
    CustomEditText mEtLogisticNum;
    private long orderId;
    private SendProductPresenter mPresenter;
    /**
     * The server list of companies. companyNames holds its company names in the same order, so a
     * picker position indexes both lists.
     */
    private List<LogisticInfo> logisticInfos;
    private List<String> companyNames;
    /**
     * -1 means no company has been picked yet. validateInput rejects that value, and the picker
     * receives it as its initial selection.
     */
    private int           selectedCompanyIndex = -1;
    /**
     * Set when the user taps the company field before the list has loaded, so that the list's
     * arrival opens the picker.
     */
    private boolean       pendingCompanyPick;
    private InputFilter alphanumericFilter = (source, start, end, dest, dstart, dend) -> filterAlphanumeric(source, start, end, dest, dstart, dend);

    /**
     * Checks only the inserted text: returning null accepts it and returning "" drops it. A whole
     * paste such as "AB-12" is rejected because one character fails, while a deletion passes
     * because the replacement is already empty.
     */
    private static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern compile = Pattern.compile("^[0-9A-Za-z]+$");
        Matcher matcher = compile.matcher(source);
        if (matcher.matches()) {
            return null;
        } else {
            return "";
        }
    }

    @Override
    public BasePresenter createPresenter() {
        mPresenter = new SendProductPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_send_product;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_ORDER_ID, orderId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        orderId = savedInstanceState.getLong(ARG_ORDER_ID, -1L);
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getLong(ARG_ORDER_ID, -1L);
        }
        // The filter is added after any filters the field already has, so those keep working
        // alongside it.
        InputFilter[] filters = mEtLogisticNum.getFilters();
        if (filters == null || filters.length == 0) {
            mEtLogisticNum.setFilters(new InputFilter[]{alphanumericFilter});
        } else {
            InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
            newFilters[newFilters.length - 1] = alphanumericFilter;
            mEtLogisticNum.setFilters(newFilters);
        }
    }

    @Override
    public void loadData() {
        mPresenter.fetchLogisticCompanies();
    }

    @OnClick({R.id.et_choose_company, R.id.btn_submit})
    public void onViewClicked(View view) {
        // A tap close behind an earlier one is ignored for both the company field and the submit
        // button.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_choose_company:
                // companyNames stays null until a fetch answers, so a tap at that point triggers a
                // fetch and defers the picker.
                if (companyNames == null) {
                    pendingCompanyPick = true;
                    mPresenter.fetchLogisticCompanies();
                    return;
                }
                CardTypePickerDialog selector = new CardTypePickerDialog(activity);
                selector.setSelectedPosition(selectedCompanyIndex);
                selector.showWithItemList((title, v, position) -> {
                    onCompanyPicked(title, v, position);
                }, this.getString(R.string.logistic_company), companyNames);
                break;
            case R.id.btn_submit:
                if (!validateInput()) {
                    return;
                }

                // validateInput has already ensured the index is not negative. The index comes
                // from the picker built over companyNames, which matches logisticInfos in order.
                LogisticInfo logisticInfo = logisticInfos.get(selectedCompanyIndex);
                Bundle arguments = getArguments();
                int sendType = arguments.getInt(ARG_SEND_TYPE, -1);
                if (sendType == -1) {//普通发货
                    // The freight argument is always 1 here. The order id, pay type and seller id
                    // come from the fragment arguments, not from the saved orderId field.
                    mPresenter.sendProduct(arguments.getLong(ARG_ORDER_ID, -1L), (int) arguments.getLong(ARG_PAY_TYPE, -1L), 1,
                            arguments.getLong(ARG_SELLER_ID, -1L), mEtLogisticNum.getText().toString(),
                            logisticInfo.logisticsCompany, logisticInfo.companyNum);
                } else if (sendType == REFUND_SEND_TYPE) {//退货

                    // The refund path sends only the id stored under "apply_refund_id". The
                    // tracking data is sent later, from submitLogistics.
                    ReqRefuseRefundInfo info = buildRefuseRefundInfo(arguments.getLong("apply_refund_id"));

                    mPresenter.sendRefundInfo(info);
                }


                break;
        }
    }

    private void onCompanyPicked(String title, View v, int position) {
        selectedCompanyIndex = position;
        mEtChooseCompany.setText(title);
    }

    private ReqRefuseRefundInfo buildRefuseRefundInfo(long id) {
        ReqRefuseRefundInfo info = new ReqRefuseRefundInfo();
        info.id = id;
        return info;
    }

    private boolean validateInput() {
        // The checks run in order and the first failure shows its toast. The company check
        // compares the field with the please_choose placeholder, and the tracking-number check
        // ignores whitespace-only input.
        if (mEtChooseCompany.getText().toString().equals(this.getString(R.string.please_choose))) {
            ToastUtils.showToast("请选择物流公司");
            return false;
        } else if (TextUtils.isEmpty(mEtLogisticNum.getText().toString().trim())) {
            ToastUtils.showToast("请输入运单号码");
            return false;
        } else if (selectedCompanyIndex < 0) {
            ToastUtils.showToast("请选择物流公司");
            return false;
        }
        return true;
    }

    @Override
    public void onSendSuccess() {
        //发货成功
        RxBus.getInstance().post(14, true);
        activity.setResult(Activity.RESULT_OK);
        super.finishActivity();

        //卖家发货
        FlutterConstant.instance.invokeMethodClusterNotification("swap.confirm.", null);
    }

    @Override
    public void showLogisticCompanies(List<LogisticInfo> logisticInfos) {
        this.logisticInfos = logisticInfos;
        companyNames = buildCompanyNames();
        if (pendingCompanyPick) {
            pendingCompanyPick = false;
            CardTypePickerDialog selector = new CardTypePickerDialog(activity);
            selector.setSelectedPosition(selectedCompanyIndex);
            selector.showWithItemList((title, v, position) -> onCompanyChosen(title, v, position), this.getString(R.string.logistic_company), companyNames);
        }
    }

    private void onCompanyChosen(String title, View v, int position) {
        selectedCompanyIndex = position;
        mEtChooseCompany.setText(title);
    }

    private List<String> buildCompanyNames() {
        List<String> names = new ArrayList<>();
        if (logisticInfos != null) {
            for (LogisticInfo info : logisticInfos) {
                names.add(info.logisticsCompany);
            }
        }
        return names;
    }

    @Override
    public void submitLogistics() {
        if (logisticInfos == null) {
            ToastUtils.showToast("获取数据失败， 请重试");
            return;
        }
        LogisticInfo logisticInfo = logisticInfos.get(selectedCompanyIndex);
        Bundle arguments = getArguments();
        if (arguments == null) {
            ToastUtils.showToast("获取数据失败， 请重试");
            return;
        }
        //退货申请成功发货
        mPresenter.sendProduct(arguments.getLong(ARG_ORDER_ID, -1L),
                (int) arguments.getLong(ARG_PAY_TYPE, -1L),
                1,
                arguments.getLong(ARG_SELLER_ID, -1L),
                mEtLogisticNum.getText().toString(),
                logisticInfo.logisticsCompany,
                logisticInfo.companyNum);
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showWarning(String msg) {

    }
}
