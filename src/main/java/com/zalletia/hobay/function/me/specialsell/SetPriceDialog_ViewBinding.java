/*
 * Connects SetPriceDialog to its content view. It stores the title, input and two discount labels
 * in the dialog's fields and routes taps on the cancel icon and the confirm button to
 * onViewClicked. unbind clears those fields and listeners once.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SetPriceDialog_ViewBinding implements Unbinder {
  private SetPriceDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public SetPriceDialog_ViewBinding(SetPriceDialog target) {
    // Uses the dialog window's decor view as the search root, so it only works after
    // setContentView has attached the layout, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPriceDialog_ViewBinding(final SetPriceDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, so dialog_all_setting must
    // contain all six ids.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.etDialogInputPrice = Utils.findRequiredViewAsType(source, R.id.et_dialog_input_price, "field 'etDialogInputPrice'", EditText.class);
    target.tvDefeat = Utils.findRequiredViewAsType(source, R.id.tv_defeat, "field 'tvDefeat'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    // The cancel icon and confirm button are bound only for clicks; the dialog keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
    // Debouncing drops a quick second tap on confirm, so the listener is not called twice for one
    // entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException.
    SetPriceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.etDialogInputPrice = null;
    target.tvDefeat = null;
    target.tvZhe = null;

    // Clearing the listeners stops taps from reaching the dialog after its fields are nulled.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
