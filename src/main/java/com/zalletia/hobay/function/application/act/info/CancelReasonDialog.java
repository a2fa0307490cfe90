/*
 * Dialog in which the user types a free-text cancel reason. Submit trims the text and, if anything
 * remains, hands it to the CancelListener it was given. Both submit and cancel then hide the soft
 * keyboard and close the dialog.
 */
package com.zalletia.hobay.function.application.act.info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.ToastUtils;

public class CancelReasonDialog extends Dialog {

  @BindView(R.id.et_reason)
  EditText mEtReason;
  private CancelDialog.CancelListener cancelListener;

  public CancelReasonDialog(@NonNull Context context) {
    super(context, R.style.ShareStyle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.dialog_cancel_reason_act);
    // Binds mEtReason and the two click handlers once the content exists.
    ButterKnife.bind(this);
  }

  public CancelReasonDialog setCancelListener(CancelDialog.CancelListener cancelListener) {
    this.cancelListener = cancelListener;
    return this;
  }

  @OnClick({R.id.tv_cancel, R.id.tv_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_submit:
        String reason = mEtReason.getText().toString().trim();
        // Blank or whitespace-only input, such as "   " trimming to "", shows a toast and returns,
        // leaving both the dialog and the keyboard open.
        if (TextUtils.isEmpty(reason)) {
          ToastUtils.showToast("请输入原因");
          return;
        }
        if (cancelListener != null) {
          cancelListener.cancel(reason);
        }
        break;
    }
    // Reached directly by tv_cancel and by tv_submit after a valid reason; the keyboard is hidden
    // through the tapped view's window token before the dialog closes.
    InputMethodManager service = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    service.hideSoftInputFromWindow(view.getWindowToken(), 0);
    cancel();
  }
}
