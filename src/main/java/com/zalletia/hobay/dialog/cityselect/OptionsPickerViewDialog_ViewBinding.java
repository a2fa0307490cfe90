/*
 * Connects the dialog's three wheel fields and its cancel and confirm buttons to views found under
 * a root view, and sends both button clicks to onViewClicked. ButterKnife.bind in the dialog
 * creates it after setContentView, and unbind undoes every assignment.
 */
package com.zalletia.hobay.dialog.cityselect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.zalletia.hobay.R;

public class OptionsPickerViewDialog_ViewBinding implements Unbinder {
  private OptionsPickerViewDialog target;

  private View cancelView;
  private View confirmView;

  @UiThread
  public OptionsPickerViewDialog_ViewBinding(OptionsPickerViewDialog target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionsPickerViewDialog_ViewBinding(final OptionsPickerViewDialog target,
      View source) {
    this.target = target;
    // Each lookup is required: a missing id or a view of the wrong type fails here instead of
    // leaving a null field.
    target.mWvProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'mWvProvince'", WheelView.class);
    target.mWvCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'mWvCity'", WheelView.class);
    target.mWvArea = Utils.findRequiredViewAsType(source, R.id.wv_area, "field 'mWvArea'", WheelView.class);
    cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Debouncing listeners drop clicks that arrive in quick succession, in addition to the
    // dialog's own rapid-click check.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsPickerViewDialog target = this.target;
    // A second unbind fails, which is why the dialog's release may only run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvProvince = null;
    target.mWvCity = null;
    target.mWvArea = null;

    // Listeners are detached and the references dropped so the views no longer point back to the
    // dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
