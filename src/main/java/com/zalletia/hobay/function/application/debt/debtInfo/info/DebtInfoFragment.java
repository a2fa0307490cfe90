/*
 * One debt repayment record: the other party, the amount, the note, the time and the state. It is
 * opened from the debt list with the record (ARG_DEBT_INFO) or from a push message with its id
 * ("notification"), in which case the record is loaded first. While the record waits for the
 * receiver (state 3) the receiver can accept or refuse it and the sender can withdraw it; after a
 * change the record is loaded again and the page reports RESULT_OK so that the list reloads.
 */
package com.zalletia.hobay.function.application.debt.debtInfo.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.function.application.debt.debtInfo.DebtListAdapter;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

public class DebtInfoFragment extends BaseFragment implements DebtInfoContract.DebtInfoView {

    public static final String ARG_DEBT_INFO = "args_debt_info";
    /** The key under which a push message passes the record's id. */
    public static final String ARG_NOTIFICATION = "notification";
    /** The state of a record that waits for its receiver. */
    private static final int STATUS_WAITING = 3;

    private DebtInfoPresenterImpl presenter;
    /** Id of the record shown; -1 until one is known. */
    private long debtId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.apps2_frag_debt_info;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new DebtInfoPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        View root = requireView();
        root.findViewById(R.id.btn_debt_accept).setOnClickListener(v -> onAction(v));
        root.findViewById(R.id.btn_debt_refuse).setOnClickListener(v -> onAction(v));
        root.findViewById(R.id.btn_debt_cancel).setOnClickListener(v -> onAction(v));
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        DebtResponse debt = args == null ? null : args.getParcelable(ARG_DEBT_INFO);
        if (debt != null) {
            debtId = debt.id;
            showDebt(debt);
            return;
        }
        debtId = args == null ? -1 : args.getLong(ARG_NOTIFICATION, -1);
        if (debtId == -1) {
            ToastUtils.showToast("获取数据出错");
            finishActivity();
            return;
        }
        presenter.loadDebt(debtId);
    }

    private void onAction(View v) {
        if (RapidClickGuard.getInstance().isRapidClick() || debtId == -1) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_debt_accept:
                presenter.acceptDebt(debtId);
                break;
            case R.id.btn_debt_refuse:
                presenter.refuseDebt(debtId);
                break;
            case R.id.btn_debt_cancel:
                presenter.cancelDebt(debtId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showDebt(DebtResponse debt) {
        View root = getView();
        if (root == null || debt == null) {
            return;
        }
        debtId = debt.id;
        // The user is the receiver of records addressed to them, otherwise their sender.
        boolean received = debt.toUserId == UserPrefs.getInstance().getUserId();
        ((TextView) root.findViewById(R.id.tv_debt_user)).setText((received ? "来自 " : "还给 ")
                + DebtListAdapter.userName(received ? debt.sendUser : debt.toUser));
        ((TextView) root.findViewById(R.id.tv_debt_amount)).setText(TextFormatUtils.formatAmount(debt.cbp));
        ((TextView) root.findViewById(R.id.tv_debt_note)).setText(debt.note == null ? "" : debt.note);
        ((TextView) root.findViewById(R.id.tv_debt_time)).setText(DateUtils.formatTime(debt.createTime));
        ((TextView) root.findViewById(R.id.tv_debt_status)).setText(DebtListAdapter.statusText(debt.status));
        boolean waiting = debt.status == STATUS_WAITING;
        root.findViewById(R.id.btn_debt_accept).setVisibility(waiting && received ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btn_debt_refuse).setVisibility(waiting && received ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btn_debt_cancel).setVisibility(waiting && !received ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadError(String message) {
        View root = getView();
        if (root != null) {
            ((TextView) root.findViewById(R.id.tv_debt_status)).setText("加载失败");
        }
    }

    @Override
    public void showDebtChanged(String message) {
        ToastUtils.showToast(message);
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        presenter.loadDebt(debtId);
    }
}
