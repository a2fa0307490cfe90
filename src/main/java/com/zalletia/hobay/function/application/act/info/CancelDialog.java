/*
 * Dialog offering two preset cancel reasons and a third option for a typed reason. Tapping a
 * preset sends that option's trimmed text to CancelListener. The third option opens
 * CancelReasonDialog with the same listener, so both paths end in one callback.
 */
package com.zalletia.hobay.function.application.act.info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;

public class CancelDialog extends Dialog {

  private CancelListener cancelListener;


  public CancelDialog(@NonNull Context context) {
    super(context, R.style.ShareStyle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.dialog_cancel_act);
    // Binds only the click handlers, since the dialog holds no view fields.
    ButterKnife.bind(this);
  }


  @OnClick({R.id.tv_first, R.id.tv_second, R.id.tv_three})
  public void onViewClicked(View view) {
    // Closes first, so this dialog is gone before the listener runs or the reason dialog opens.
    cancel();
    switch (view.getId()) {
      case R.id.tv_first:
      case R.id.tv_second:
        if (cancelListener != null) {
          // The reason is the tapped option's own label, with surrounding whitespace trimmed.
          cancelListener.cancel(((TextView) view).getText().toString().trim());
        }
        break;
      case R.id.tv_three:
        // The listener is passed on as it is, even when null.
        new CancelReasonDialog(getContext()).setCancelListener(cancelListener).show();
        break;
    }
  }

  public CancelDialog setCancelListener(CancelListener cancelListener) {
    this.cancelListener = cancelListener;
    return this;
  }

  public interface CancelListener {
    void cancel(String message);
  }
}
