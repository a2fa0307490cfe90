/*
 * Connects FaceBackFragment to its inflated layout. The constructor looks up the feedback EditText
 * and the save button in source, stores the first in the fragment and routes the second's clicks
 * to onViewClicked; unbind undoes both.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class FaceBackFragment_ViewBinding implements Unbinder {
  private FaceBackFragment target;

  private View viewSaveInfo;

  @UiThread
  public FaceBackFragment_ViewBinding(final FaceBackFragment target, View source) {
    this.target = target;

    View view;
    target.etInputFaceBack = Utils.findRequiredViewAsType(source, R.id.et_input_face_back, "field 'etInputFaceBack'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_info, "method 'onViewClicked'");
    viewSaveInfo = view;
    // A DebouncingOnClickListener forwards each click that passes its debounce to the fragment's
    // no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceBackFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFaceBack = null;

    viewSaveInfo.setOnClickListener(null);
    viewSaveInfo = null;
  }
}
