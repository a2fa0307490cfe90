/*
 * Connects AddRecruitSuccessFragment to its inflated view. The constructor looks up the title and
 * description text views and the Done button by id, and sends Done clicks through ButterKnife's
 * debouncing listener to onViewClicked. unbind undoes all of this and may run only once per
 * binding.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AddRecruitSuccessFragment_ViewBinding implements Unbinder {
  private AddRecruitSuccessFragment target;

  private View doneButton;

  @UiThread
  public AddRecruitSuccessFragment_ViewBinding(final AddRecruitSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error names the field it was filling.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRecruitSuccessFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDes = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    doneButton.setOnClickListener(null);
    doneButton = null;
  }
}
